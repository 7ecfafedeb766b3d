/*
 * PaymentPresenter2 calls these in pairs: payThirdParty uses showThirdPartyResult and onPayError,
 * selectPayment uses showSelectPayResult and onSelectPayError, and payByChannel uses
 * showPayOrderResult and onPayOrderError.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Payment screen
 */
public interface PaymentView extends BaseView {
    void showThirdPartyResult(String result);
    void showSelectPayResult(String result);
    void showPayOrderResult(String result);
    void onPayError();
    void onSelectPayError();
    void onPayOrderError();
}
