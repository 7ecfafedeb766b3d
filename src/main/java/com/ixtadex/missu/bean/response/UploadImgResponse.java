/*
 * Answers a photo upload with a success flag, a message and the stored image as a ListImageBean.
 */
package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.ListImageBean;

public class UploadImgResponse {
    private int isSucceed;
    private String msg;
    private ListImageBean image;

    public ListImageBean getImage() {
        return image;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }
}
