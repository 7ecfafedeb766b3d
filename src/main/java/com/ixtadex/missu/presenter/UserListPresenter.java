/*
 * Issues three call-related requests for a FollowView: the remaining talk time, cancelling a video
 * call and ending one. Each builds an ApiService observable with the given body, applies
 * RxSchedulers.applySchedulers() and registers it with addSubscription. It then sends the raw
 * response string to a show method or signals a failure method. Only cancelCallChat shows a
 * loading indicator, and it hides it in both callbacks; the other two leave the indicator alone.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.FollowPresenterHolder;
import com.ixtadex.missu.presenter.contract.FollowView;

import rx.functions.Action1;

public class UserListPresenter extends BasePresenter<FollowView>
        implements FollowPresenterHolder {

    /**
     * Shared by all three requests and set once in the constructor.
     */
    private ApiService apiService;

    public UserListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }


    /**
     * No loading indicator. The result goes to showCanTalkTimeResult, and a failure calls
     * onCanTalkTimeFailed.
     */
    public void getCanTalkTime(PostJsonBody body) {
        addSubscription(apiService.getCanTalkTime(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        try {
                            // A throw from showCanTalkTimeResult is printed and goes no further.
                            view.showCanTalkTimeResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error details are dropped, and only onCanTalkTimeFailed is called.
                        view.onCanTalkTimeFailed();
                    }
                }));
    }

    public void cancelCallChat(PostJsonBody body) {
        // Shown before the request starts, and both callbacks below hide it.
        view.showLoading();
        addSubscription(apiService.cancelVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // Outside the try, so the indicator clears even if showCancelCallResult
                        // throws.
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
                        // On failure, the indicator is hidden first, then onCancelCallFailed is
                        // reported without the throwable.
                        view.hidLoading();
                        view.onCancelCallFailed();
                    }
                }));
    }

    /**
     * No loading indicator. A failure is reported through onEndCallFailed.
     */
    public void endCallChat(PostJsonBody body) {
        addSubscription(apiService.endVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        try {
                            // A throw from showEndCallResult is only printed.
                            view.showEndCallResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // There is nothing to hide here, since no loading was shown for this
                        // request.
                        view.onEndCallFailed();
                    }
                }));
    }
}
