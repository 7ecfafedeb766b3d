package com.ixtadex.missu.eventBusStatus;

/**
 * The number of unread messages, for the message tab badge.
 */
public class UnreadCountEvent {
    private int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
