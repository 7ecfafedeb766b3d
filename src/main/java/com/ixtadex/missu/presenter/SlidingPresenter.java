/*
 * Serves a SlidingView with three requests: loading the match list, loading a filtered list, and
 * sending a like or dislike. Each call shows the loading indicator, posts the body, hides the
 * indicator on the result, parses the JSON into a response object and branches on getIsSucceed to
 * pick the view callback. Any error shows a toast built by ExceptionHandle and calls
 * callBackFailed.
 */
package com.ixtadex.missu.presenter;

import cn.jzvd.JZVideoPlayer;

import com.ixtadex.missu.App;
import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.bean.response.SlidingMatchListResponse;
import com.ixtadex.missu.bean.response.SlidingUserResponse;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.ExceptionHandle;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.SlidingPresenterHolder;
import com.ixtadex.missu.presenter.contract.SlidingView;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.ToastUtils;

public class SlidingPresenter extends BasePresenter<SlidingView>
        implements SlidingPresenterHolder {

    private final ApiService apiService;

    public SlidingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadMatchList(PostJsonBody postJsonBody) {
        // Codes 1, -1 and -2 all reach callBackListSuccess with the parsed response; they differ
        // in the App foreground flag (true for 1, false otherwise) and, for -1 and -2, in
        // releasing every JZVideoPlayer video first. Any other code, or a null parse result, only
        // hides the indicator and logs.
        view.showLoading();
        addSubscription(apiService.getSlideMatchUserList(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> {
                    view.hidLoading();
                    SlidingMatchListResponse response = JsonUtils.fromJson(s, SlidingMatchListResponse.class);
                    if (response != null) {
                        switch (response.getIsSucceed()) {
                            case 1:
                                App.getInstance().setForeground(true);
                                view.callBackListSuccess(response);
                                break;
                            case -1:
                            case -2:
                                // releaseAllVideos releases every JZVideoPlayer before the view
                                // handles the -1 or -2 response.
                                JZVideoPlayer.releaseAllVideos();
                                App.getInstance().setForeground(false);
                                view.callBackListSuccess(response);
                                break;
                        }
                    }
                    LogUtils.debug("HomeFragment", "---------列表---------" + s);
                }, e -> {
                    view.hidLoading();
                    // The toast text comes from ExceptionHandle.handle(e).message and is shown
                    // before callBackFailed; all three methods share this error path.
                    ToastUtils.show(ExceptionHandle.handle(e).message);
                    view.callBackFailed();
                    LogUtils.debug("HomeFragment", "---------列表Error-----" + e.getMessage());
                }));
    }

    // 条件刷选
    @Override
    public void loadScreenedList(PostJsonBody scrPostJsonBody) {
        // Same flow as loadMatchList against searchSlideMatchUser, but -1 and -2 go to
        // callBackScrListVip without a response, and the foreground flag is not touched.
        view.showLoading();
        addSubscription(apiService.searchSlideMatchUser(scrPostJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> {
                    view.hidLoading();
                    SlidingMatchListResponse response = JsonUtils.fromJson(s, SlidingMatchListResponse.class);
                    if (response != null) {
                        switch (response.getIsSucceed()) {
                            case 1:
                                view.callBackScrListSuccess(response);
                                break;
                            case -1:
                            case -2:
                                view.callBackScrListVip();
                                break;
                        }
                    }
                    LogUtils.debug("HomeFragment", "条件筛选---------列表---------" + s);
                }, e -> {
                    view.hidLoading();
                    ToastUtils.show(ExceptionHandle.handle(e).message);
                    view.callBackFailed();
                    LogUtils.debug("HomeFragment", "---------列表Error-----" + e.getMessage());
                }));
    }

    // 喜欢 or 不喜欢
    @Override
    public void loadSlidingUsers(PostJsonBody postJsonBody) {
        view.showLoading();
        addSubscription(apiService.slideMatchUser(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> {
                    view.hidLoading();
                    SlidingUserResponse response = JsonUtils.fromJson(s, SlidingUserResponse.class);
                    if (response != null) {
                        // Success here is code 2, not 1: isSucceed 2 reaches callBackUserSuccess,
                        // -1 or -2 reaches callBackUserVip, and 1 matches no case and only logs.
                        switch (response.getIsSucceed()) {
                            case 2:
                                view.callBackUserSuccess(response);
                                break;
                            case -1:
                            case -2:
                                view.callBackUserVip();
                                break;
                        }
                    }
                    LogUtils.debug("HomeFragment", "喜欢 or 不喜欢---------列表---------" + s);
                }, e -> {
                    view.hidLoading();
                    ToastUtils.show(ExceptionHandle.handle(e).message);
                    view.callBackFailed();
                    LogUtils.debug("HomeFragment", "---------列表Error-----" + e.getMessage());
                }));
    }
}
