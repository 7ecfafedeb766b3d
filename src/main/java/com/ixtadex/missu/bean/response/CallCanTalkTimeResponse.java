package com.ixtadex.missu.bean.response;

public class CallCanTalkTimeResponse {
    private int isSucceed;
    private String msg;
    /**
     * Seconds the call may go on from now.
     */
    private int canTalkTime;

    public int getCanTalkTime() {
        return canTalkTime;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }
}
