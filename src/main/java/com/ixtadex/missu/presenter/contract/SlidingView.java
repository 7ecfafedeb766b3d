/*
 * Callbacks for the sliding users, the match list and the screened list.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.SlidingMatchListResponse;
import com.ixtadex.missu.bean.response.SlidingUserResponse;

/**
 * View interface for Sliding screen
 */
public interface SlidingView extends BaseView {

    void callBackUserSuccess(SlidingUserResponse posts);
    void callBackUserVip();
    /**
     * A single failure callback with no data is shared; the users and the screened list also have
     * data-less Vip callbacks.
     */
    void callBackFailed();
    void callBackListSuccess(SlidingMatchListResponse posts);
    void callBackScrListVip();
    void callBackScrListSuccess(SlidingMatchListResponse posts);
}
