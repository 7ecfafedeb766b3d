/*
 * View contract for login, told of success with the server's user reply.
 */
package com.ixtadex.missu.login.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;

public interface LoginView extends BaseView {
    void onLoginSuccess(ReturnUserInfoResponse response);

}
