package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.FireBaseTokenResponse;

/**
 * View interface for Setting screen (logout)
 */
public interface FirebaseTokenView extends BaseView {
    /**
     * Logout failure carries no reason, and success gets the parsed FireBaseTokenResponse.
     */
    void onLogoutFailed();
    void showLogoutResult(FireBaseTokenResponse response);
}
