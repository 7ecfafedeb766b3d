package com.ixtadex.missu.eventBusStatus;

/**
 * Posted when a call ends or a hello succeeds, so detail screens update the call state.
 */
public class CallEndEvent {
    public boolean isEnd;

    public CallEndEvent(boolean isEnd) {
        this.isEnd = isEnd;
    }
}
