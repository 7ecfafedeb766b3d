/*
 * Receives the user's own data as a parsed MyUserResponse, or a failure with no detail.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.MyUserResponse;

/**
 * View interface for MeInfo screen
 */
public interface MeInfoView extends BaseView {
    void linkMeData(MyUserResponse response);
    void meDataFailed();
}
