package com.ixtadex.missu.eventBusStatus;

/**
 * Posted after a purchase was checked with the server, so the user's data reloads.
 */
public class StatusEvent {
}
