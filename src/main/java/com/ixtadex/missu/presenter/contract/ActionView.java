package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Action screen
 */
public interface ActionView extends BaseView {
    /**
     * Failure gives no reason, and the result is passed as the raw string.
     */
    void onActionFailed();
    void showActionResult(String result);
}
