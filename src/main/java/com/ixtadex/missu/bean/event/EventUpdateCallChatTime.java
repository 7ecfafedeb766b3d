package com.ixtadex.missu.bean.event;

/**
 * Posted every second of a call with the shown call time.
 */
public class EventUpdateCallChatTime {
    private String callTime;

    public EventUpdateCallChatTime(String callTime) {
        this.callTime = callTime;
    }

    public String getCallTime() {
        return callTime;
    }
}
