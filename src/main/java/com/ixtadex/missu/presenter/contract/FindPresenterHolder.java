/*
 * Declares the Find screen's requests: loading the list, saying hello, updating an entry's button
 * state and handling countries.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.bean.CountryListBean;
import com.ixtadex.missu.bean.request.FindListRequest;
import com.ixtadex.missu.bean.request.SayhelloRequest;
import com.ixtadex.missu.bean.response.FindDataResponse;

import java.util.List;

/**
 * Presenter Holder interface
 */
public interface FindPresenterHolder extends PresenterBinding<FindView> {
    void getCountryList(List<CountryListBean> list);
    void updateButType(FindDataResponse.ListYuanfenbean data);
    void loadFindData(FindListRequest body);
    /**
     * Takes the list entry beside the request; FindView.getSayHelloData receives the same entry
     * type along with its response.
     */
    void sayHello(SayhelloRequest request, FindDataResponse.ListYuanfenbean listBean);
}
