/*
 * Holds a profile video's address and its preview image address, exposed through getters only.
 */
package com.ixtadex.missu.bean;

import java.io.Serializable;

public class UserVideoBean implements Serializable {
    private String videoUrl;
    private String videoImgUrl;

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
