package com.ixtadex.missu.bean;

import java.io.Serializable;

/**
 * A "their info" row of a user's profile.
 */
public class UserTheirInfoBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
