package com.ixtadex.missu.bean.request;

/**
 * Asks how long a call may still go on; duration is the seconds talked so far.
 */
public class CallCanTalkTimeRequest {
    private String channelId;
    private int duration;

    public CallCanTalkTimeRequest(String channelId, int duration) {
        this.channelId = channelId;
        this.duration = duration;
    }
}
