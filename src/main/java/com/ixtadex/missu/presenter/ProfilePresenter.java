/*
 * Answers an incoming video chat for a ChatRoomView by refusing or accepting it. Both methods send
 * the given body to the matching ApiService endpoint through RxSchedulers.applySchedulers() and
 * addSubscription. They pass the raw response string to a show method and report errors through a
 * failure method without the throwable. Accepting is the only path with a loading indicator.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.ChatRoomPresenterHolder;
import com.ixtadex.missu.presenter.contract.ChatRoomView;

import rx.functions.Action1;

public class ProfilePresenter extends BasePresenter<ChatRoomView>
        implements ChatRoomPresenterHolder {
    /**
     * Set once in the constructor and used by both requests.
     */
    private ApiService apiService;

    public ProfilePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * No loading indicator. The response string goes to showRefuseResult, and a failure calls
     * onRefuseFailed.
     */
    public void refuseVideoChat(PostJsonBody body) {
        addSubscription(apiService.refuseVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        try {
                            // A throw from showRefuseResult is only printed.
                            view.showRefuseResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is dropped, and only the fact of failure reaches the view.
                        view.onRefuseFailed();
                    }
                }));
    }

    /**
     * Uses acceptVideoChat. Loading is shown before the request and hidden on either outcome.
     */
    public void acceptVideoChat(PostJsonBody body) {
        // Shown before subscribing, so it stays visible for the whole request.
        view.showLoading();
        addSubscription(apiService.acceptVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // Hidden outside the try, so the indicator clears even if showAcceptResult
                        // throws.
                        view.hidLoading();
                        try {
                            view.showAcceptResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hidden before onAcceptFailed, so the view handles the failure with the
                        // indicator already gone.
                        view.hidLoading();
                        view.onAcceptFailed();
                    }
                }));
    }
}
