package com.ixtadex.missu.eventBusStatus;

/**
 * A tip to show while recording: the countdown, too short, or an error.
 */
public class RecordTipEvent {
    public String tip;

    public RecordTipEvent(String tip) {
        this.tip = tip;
    }
}
