package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for CallMsg screen
 */
public interface DetailView extends BaseView {
    /**
     * Failure carries no reason, and showCancelReplyResult receives the raw response string.
     */
    void onCancelReplyFailed();
    void showCancelReplyResult(String result);
}
