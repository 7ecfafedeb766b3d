/*
 * Receives payment details as a parsed PaymentResponse, or a failure callback with no detail.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.PaymentResponse;

/**
 * View interface for PaymentDetail screen
 */
public interface PaymentDetailView extends BaseView {
    void onPaymentFailed();
    void showPayment(PaymentResponse response);
}
