package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.presenter.contract.SimpleView;
import com.ixtadex.missu.presenter.contract.SimpleViewPresenterHolder;

/**
 * Makes no requests. The ApiService argument is accepted but not kept.
 */
public class StubPresenter extends BasePresenter<SimpleView>
        implements SimpleViewPresenterHolder {
    public StubPresenter(ApiService apiService) {
    }
}
