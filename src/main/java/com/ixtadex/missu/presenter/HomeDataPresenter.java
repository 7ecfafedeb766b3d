/*
 * Sends the cancel-video-reply request and reports the raw string result to a DetailView.
 * sendCancelVideoReply shows loading first and hides it in both the success and the error
 * callbacks.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.DetailPresenterHolder;
import com.ixtadex.missu.presenter.contract.DetailView;

import rx.functions.Action1;

public class HomeDataPresenter extends BasePresenter<DetailView>
        implements DetailPresenterHolder {

    private ApiService apiService;

    public HomeDataPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Takes no body, and the endpoint is called with no arguments.
     */
    public void sendCancelVideoReply() {
        view.showLoading();
        addSubscription(apiService.sendCancelVideoReplyMsg()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // Outside the try, so the indicator clears even when
                        // showCancelReplyResult throws.
                        view.hidLoading();
                        try {
                            // A throw from showCancelReplyResult is printed and does not reach
                            // onCancelReplyFailed.
                            view.showCancelReplyResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, loading is hidden before onCancelReplyFailed, and the
                        // throwable itself is dropped.
                        view.hidLoading();
                        view.onCancelReplyFailed();
                    }
                }));
    }
}
