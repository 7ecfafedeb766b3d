/*
 * Loads the video call history list through selectCallsList for a VideoHistoryView, returning the
 * raw response string and driving a loading indicator.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.VideoHistoryPresenterHolder;
import com.ixtadex.missu.presenter.contract.VideoHistoryView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

public class VideoHistoryPresenter extends BasePresenter<VideoHistoryView> implements
        VideoHistoryPresenterHolder{
    private ApiService apiService;

    public VideoHistoryPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * isLoad true skips showLoading, yet both outcomes still call hidLoading; isLoad false shows
     * the indicator before the request starts.
     */
    @Override
    public void getVideoHistory(PostJsonBody postJsonBody, boolean isLoad) {
        if (!isLoad) {
            view.showLoading();
        }
        addSubscription(apiService.selectCallsList(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // hidLoading runs first inside the try, and the catch keeps a throw from
                        // getVideoHistoryData out of the error action under RxJava 1.
                        try {
                            view.hidLoading();
                            view.getVideoHistoryData(s);
                            LogUtils.info("----------历史视频返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the indicator is hidden before getVideoHistoryFailure, in the
                        // same order as the success path.
                        view.hidLoading();
                        view.getVideoHistoryFailure();
                        LogUtils.info("----------历史视频返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }
}
