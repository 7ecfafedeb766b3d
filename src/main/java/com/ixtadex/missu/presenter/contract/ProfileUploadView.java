package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.FireBaseTokenResponse;
import com.ixtadex.missu.bean.response.UploadImgResponse;
import com.ixtadex.missu.bean.response.UploadMyInfoResponse;

/**
 * View interface for ProfileUpload screen
 */
public interface ProfileUploadView extends BaseView {
    /**
     * Covers three independent requests: image upload, profile info and image deletion. Each has
     * its own failure and success callback.
     */
    void onImageUploadFailed();
    void showProfileImage(UploadImgResponse response);
    void onMyInfoFailed();
    void showMyInfo(UploadMyInfoResponse response);
    void onDeleteImgFailed();
    void showDeleteImgResult(FireBaseTokenResponse response);
}
