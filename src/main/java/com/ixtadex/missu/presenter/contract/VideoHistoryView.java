package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for VideoHistory screen
 */
public interface VideoHistoryView extends BaseView {
    /**
     * Failure gives no reason, and data comes back as an unparsed string.
     */
    void getVideoHistoryFailure();
    void getVideoHistoryData(String posts);
}
