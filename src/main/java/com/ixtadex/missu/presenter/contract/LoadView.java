package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Load screen
 */
public interface LoadView extends BaseView {
    /**
     * onLoadFailed takes no data, and the result arrives as a raw string.
     */
    void onLoadFailed();
    void showLoadResult(String result);
}
