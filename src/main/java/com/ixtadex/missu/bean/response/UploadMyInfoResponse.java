/*
 * Answers a profile edit with a message and the user's profile.
 */
package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

public class UploadMyInfoResponse {
    private String msg;
    private UserBean user;

    public String getMsg() {
        return msg;
    }

    public UserBean getUser() {
        return user;
    }
}
