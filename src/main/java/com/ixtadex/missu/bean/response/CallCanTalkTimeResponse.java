package com.ixtadex.missu.bean.response;

public class CallCanTalkTimeResponse extends FireBaseTokenResponse {
    /**
     * Seconds the call may go on from now.
     */
    private int canTalkTime;

    public int getCanTalkTime() {
        return canTalkTime;
    }
}
