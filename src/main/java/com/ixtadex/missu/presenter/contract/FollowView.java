package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for CallVideo screen
 */
public interface FollowView extends BaseView {
    /**
     * Cancelling, ending and the talk-time query report separately, each with its own failure
     * callback.
     */
    void onCancelCallFailed();
    void showCancelCallResult(String result);
    void onCanTalkTimeFailed();
    void showCanTalkTimeResult(String result);
    void showEndCallResult(String result);
    void onEndCallFailed();
}
