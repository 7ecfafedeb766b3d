/*
 * A presenter for a HistoryBaseView that issues no requests; its constructor takes an ApiService
 * but does not keep it.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.presenter.contract.HistoryBaseView;
import com.ixtadex.missu.presenter.contract.HistoryPresenterHolder;

public class HistoryPresenter extends BasePresenter<HistoryBaseView>
        implements HistoryPresenterHolder {

    public HistoryPresenter(ApiService apiService) {
    }
}
