package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Ranking screen
 */
public interface SettingsView extends BaseView {
    /**
     * Failure gives no reason, and the result is passed as the raw string.
     */
    void onRankingFailed();
    void showRankingResult(String result);
}
