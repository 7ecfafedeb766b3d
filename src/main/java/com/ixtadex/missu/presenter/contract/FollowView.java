package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Follow screen
 */
public interface FollowView extends BaseView {
    /**
     * Follow and unfollow report separately. An empty list has its own callback rather than a
     * failure.
     */
    void onFollowFailed();
    void showFollowResult(String success);
    void onUnfollowFailed();
    void showUnfollowResult(String success);
    void showFollowList(String posts);
    void onFollowListEmpty();
}
