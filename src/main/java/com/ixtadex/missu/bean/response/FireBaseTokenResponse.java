package com.ixtadex.missu.bean.response;

/**
 * A plain ok/message answer (isSucceed 1 is success), also used for logout, unblock, photo
 * deletion and reports.
 */
public class FireBaseTokenResponse {
    private int isSucceed;
    private String msg;

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }
}
