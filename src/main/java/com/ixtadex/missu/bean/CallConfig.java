/*
 * Holds the channel, call type, the other user, the per-second diamond price, the timeout and the
 * talk time. Only callType and canTalkTime have setters, so the other values stay as they were
 * when the object was built.
 */
package com.ixtadex.missu.bean;

import java.io.Serializable;

/**
 * A 1-to-1 call, passed to CallVideoActivity as the "videoConfig" extra. Times are in seconds.
 */
public class CallConfig implements Serializable {
    private String channelId;
    private int callType;
    private UserBean talkUser;
    /**
     * Diamonds per second of call. For example, 60 seconds at 2 comes to 120 diamonds.
     */
    private int diamondPerSecond;
    private int timeout;
    private int canTalkTime;

    public int getCallType() {
        return callType;
    }

    public int getCanTalkTime() {
        return canTalkTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getDiamondPerSecond() {
        return diamondPerSecond;
    }

    public UserBean getTalkUser() {
        return talkUser;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setCanTalkTime(int canTalkTime) {
        this.canTalkTime = canTalkTime;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }
}
