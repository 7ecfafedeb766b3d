/*
 * Declares one request, loadRanking, for presenters bound to SettingsView, whose ranking callbacks
 * take a raw string.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.http.PostJsonBody;

/**
 * Presenter Holder interface
 */
public interface SettingsPresenterHolder extends PresenterBinding<SettingsView> {
    void loadRanking(PostJsonBody postJsonBody);
}
