/*
 * Callbacks for the Find screen's list load, greeting, country list and button-state update.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.CountryListBean;
import com.ixtadex.missu.bean.response.FindDataResponse;
import com.ixtadex.missu.bean.response.SpSayHelloResponse;

import java.util.List;

/**
 * View interface for Find screen
 */
public interface FindView extends BaseView {
    void linkFindData(FindDataResponse posts);
    void linkFindDataFailure();
    void getSayHelloData(SpSayHelloResponse posts, FindDataResponse.ListYuanfenbean yuanfenbean);
    /**
     * Unlike linkFindDataFailure, the greeting failure carries a message string.
     */
    void getSayHelloFailure(String msg);
    void reCountry(List<CountryListBean> success);
    /**
     * Receives the entry together with an int callNumber.
     */
    void getUpdateButType(FindDataResponse.ListYuanfenbean yuanfenbean, int callNumber);
}
