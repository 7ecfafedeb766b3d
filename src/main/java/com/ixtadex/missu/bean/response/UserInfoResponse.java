package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

/**
 * Another user's profile. albumFlag 1 lets the album open; showVideoBtn 1 video, 2 voice call.
 */
public class UserInfoResponse {
    private UserBean user;
    private int albumFlag;
    private int showVideoBtn;

    public int getAlbumFlag() {
        return albumFlag;
    }

    public int getShowVideoBtn() {
        return showVideoBtn;
    }

    public UserBean getUser() {
        return user;
    }
}
