/*
 * View contract for registration, which receives the server's user reply once registration
 * succeeds.
 */
package com.ixtadex.missu.login.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;

public interface RegisterView extends BaseView {
    void onRegisterSuccess(ReturnUserInfoResponse response);

}
