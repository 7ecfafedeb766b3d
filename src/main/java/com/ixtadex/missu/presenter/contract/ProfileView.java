package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Profile screen
 */
public interface ProfileView extends BaseView {
    /**
     * Profile load and like have separate failure callbacks, and their results are raw strings.
     */
    void onProfileFailed();
    void showProfile(String result);
    void onLikeFailed();
    void showLikeResult(String result);
}
