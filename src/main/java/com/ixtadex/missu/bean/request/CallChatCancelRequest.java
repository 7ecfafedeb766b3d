package com.ixtadex.missu.bean.request;

/**
 * Cancels an unanswered call: type 1 by the user, 2 on timeout.
 */
public class CallChatCancelRequest {
    private String channelId;
    private int type;
    private String talkUserId;

    public CallChatCancelRequest(String channelId, int type, String talkUserId) {
        this.channelId = channelId;
        this.type = type;
        this.talkUserId = talkUserId;
    }
}
