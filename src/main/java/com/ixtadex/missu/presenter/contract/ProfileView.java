package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for CallVoice screen
 */
public interface ProfileView extends BaseView {
    /**
     * Ending and cancelling have separate failure callbacks, and their results are raw strings.
     */
    void onEndCallFailed();
    void showEndCallResult(String result);
    void onCancelCallFailed();
    void showCancelCallResult(String result);
}
