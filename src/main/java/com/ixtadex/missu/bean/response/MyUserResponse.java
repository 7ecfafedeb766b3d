package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

/**
 * The logged-in user's own data for the "me" page.
 */
public class MyUserResponse {
    private UserBean user;
    private String kukiContactEmail;
    private int fbLinked;
    private int ggLinked;
    private int unreadNoticeCount;
    /**
     * 1 asks the user to upload a head image.
     */
    private int uploadIconFlag;

    public int getFbLinked() {
        return fbLinked;
    }

    public int getGgLinked() {
        return ggLinked;
    }

    public String getKukiContactEmail() {
        return kukiContactEmail;
    }

    public int getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public int getUploadIconFlag() {
        return uploadIconFlag;
    }

    public UserBean getUser() {
        return user;
    }
}
