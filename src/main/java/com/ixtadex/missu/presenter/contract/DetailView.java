package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Detail screen
 */
public interface DetailView extends BaseView {
    /**
     * Failure carries no reason, and showDetail receives the raw response string.
     */
    void onDetailFailed();
    void showDetail(String result);
}
