package com.ixtadex.missu.bean.request;

/**
 * A photo to upload from a local path: isMain 1 for the head image, 2 for an album photo.
 */
public class UploadImgRequest {
    private int isMain;
    private String file;
    private String localeLanguage;

    public UploadImgRequest(int isMain, String file, String localeLanguage) {
        this.isMain = isMain;
        this.file = file;
        this.localeLanguage = localeLanguage;
    }

    public String getFile() {
        return file;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getLocaleLanguage() {
        return localeLanguage;
    }
}
