/*
 * Declares a single request, loadLoopMessages, sent as a PostJsonBody, for presenters bound to
 * LoadView.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.http.PostJsonBody;

/**
 * Presenter Holder interface
 */
public interface LoadPresenterHolder extends PresenterBinding<LoadView> {
    void loadLoopMessages(PostJsonBody postJsonBody);
}
