/*
 * Bundles an image file with the chat partner's numeric id, a photo type and a locale string. All
 * four are set once in the constructor and only read afterwards, since there are no setters.
 */
package com.ixtadex.missu.bean.request;

import java.io.File;

/**
 * An image to send in the chat with user womanId.
 */
public class SendMsgImageRequest {
    private int womanId;
    private String photoType;
    private String localeLanguage;
    /**
     * The image is kept as a plain File reference, and nothing here checks that it exists or can
     * be read.
     */
    private File file;

    public SendMsgImageRequest(int womanId, String photoType, String localeLanguage, File file) {
        this.womanId = womanId;
        this.photoType = photoType;
        this.localeLanguage = localeLanguage;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }

    public String getPhotoType() {
        return photoType;
    }

    public int getWomanId() {
        return womanId;
    }
}
