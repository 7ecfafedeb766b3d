/*
 * Receives an uploaded image as a parsed UploadImgResponse, or a failure callback without detail.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.UploadImgResponse;

/**
 * View interface for UploadImg screen
 */
public interface UploadImgView extends BaseView {
    void onUploadFailed();
    void showUploadImg(UploadImgResponse response);
}
