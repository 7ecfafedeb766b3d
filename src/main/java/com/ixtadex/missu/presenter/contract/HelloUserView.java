/*
 * Callbacks for the HelloUser screen: greeting results, user info, a greeting failure and a
 * separate empty-data case.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.SpSayHelloResponse;
import com.ixtadex.missu.bean.response.UserInfoResponse;

/**
 * View interface for HelloUser screen
 */
public interface HelloUserView extends BaseView {
    void onHelloFailed();
    void showSayHello(SpSayHelloResponse response);
    void showUserInfo(UserInfoResponse response);
    void onEmptyData();
}
