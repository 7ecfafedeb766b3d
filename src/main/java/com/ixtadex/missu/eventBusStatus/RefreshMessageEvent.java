package com.ixtadex.missu.eventBusStatus;

/**
 * Posted after new message boxes were saved, so message lists reload.
 */
public class RefreshMessageEvent {
}
