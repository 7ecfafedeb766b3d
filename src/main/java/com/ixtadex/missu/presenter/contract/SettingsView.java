package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Settings screen
 */
public interface SettingsView extends BaseView {
    /**
     * Failure gives no reason, and the result is passed as the raw string.
     */
    void onSettingsFailed();
    void showSettingsResult(String result);
}
