/*
 * Wraps two video-call requests for a ProfileView: cancelling a call and ending one. Each method
 * builds an observable from ApiService, applies RxSchedulers.applySchedulers() and registers it
 * through addSubscription. The raw response string goes to a show method and any error goes to the
 * matching failure method. Only the cancel path shows and hides a loading indicator.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.ProfilePresenterHolder;
import com.ixtadex.missu.presenter.contract.ProfileView;

import rx.functions.Action1;

public class MatchPresenter extends BasePresenter<ProfileView>
        implements ProfilePresenterHolder {

    /**
     * The source of both requests, set once in the constructor.
     */
    private ApiService apiService;

    public MatchPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Calls the same cancelVideoChat endpoint as UserListPresenter.cancelCallChat. Loading is
     * hidden on both outcomes.
     */
    public void cancelCallChat(PostJsonBody body) {
        view.showLoading();
        addSubscription(apiService.cancelVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // Hidden before the try, so a throw from showCancelCallResult still leaves
                        // the indicator cleared.
                        view.hidLoading();
                        try {
                            view.showCancelCallResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is not passed on; the view only learns that the cancel
                        // failed.
                        view.hidLoading();
                        view.onCancelCallFailed();
                    }
                }));
    }

    /**
     * Calls endVideoChat with no loading indicator. The result goes to showEndCallResult, and a
     * failure to onEndCallFailed.
     */
    public void endCallChat(PostJsonBody body) {
        addSubscription(apiService.endVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // A throw from showEndCallResult is printed and dropped.
                        try {
                            view.showEndCallResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No loading was shown, so a failure only notifies the view.
                        view.onEndCallFailed();
                    }
                }));
    }
}
