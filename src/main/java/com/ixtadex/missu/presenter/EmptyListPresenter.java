/*
 * Declares a presenter for PlainView with no fields or methods of its own beyond a constructor
 * whose body is empty.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.presenter.contract.PlainPresenterHolder;
import com.ixtadex.missu.presenter.contract.PlainView;

public class EmptyListPresenter extends BasePresenter<PlainView> implements PlainPresenterHolder{

    public EmptyListPresenter(ApiService apiService) {
    }
}
