package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for ThirdPartyPay screen
 */
public interface ThirdPartyPayView extends BaseView {
    /**
     * Receives the raw response string, and onPayFailed carries no reason.
     */
    void showPayResult(String result);
    void onPayFailed();
}
