package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;

/**
 * Presenter Holder interface
 */
public interface PlainPresenterHolder extends PresenterBinding<PlainView> {
}
