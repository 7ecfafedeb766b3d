package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;

/**
 * Presenter Holder interface
 */
public interface PaymentDetailPresenterHolder extends PresenterBinding<PaymentDetailView> {
}
