package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Visitor screen
 */
public interface ThirdPartyPayView extends BaseView {
    /**
     * Receives the raw response string, and onVisitorsFailed carries no reason.
     */
    void showVisitorsResult(String result);
    void onVisitorsFailed();
}
