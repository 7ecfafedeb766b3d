package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.FireBaseTokenResponse;

/**
 * View interface for FirebaseToken screen
 */
public interface FirebaseTokenView extends BaseView {
    /**
     * Refresh failure carries no reason, and success gets the parsed FireBaseTokenResponse.
     */
    void onTokenRefreshFailed();
    void showPushTokenData(FireBaseTokenResponse response);
}
