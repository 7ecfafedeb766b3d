package com.ixtadex.missu.bean.request;

/**
 * Ends a call after duration seconds: endType 0 peer offline, 1 hung up, 2 time used up, 3 forced.
 */
public class CallChatEndRequest {
    private String channelId;
    private int duration;
    private int endType;

    public CallChatEndRequest(String channelId, int duration, int endType) {
        this.channelId = channelId;
        this.duration = duration;
        this.endType = endType;
    }
}
