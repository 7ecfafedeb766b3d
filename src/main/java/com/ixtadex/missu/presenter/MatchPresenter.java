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

    private ApiService apiService;

    public MatchPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Calls the same cancelVideoChat endpoint as UserListPresenter.loadFans. Loading is hidden on
     * both outcomes.
     */
    public void loadMatches(PostJsonBody body) {
        view.showLoading();
        addSubscription(apiService.cancelVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        view.hidLoading();
                        try {
                            view.showLikeResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        view.onLikeFailed();
                    }
                }));
    }

    /**
     * Calls endVideoChat with no loading indicator. The result goes to showProfile, and a failure to
     * onProfileFailed.
     */
    public void loadGifts(PostJsonBody body) {
        addSubscription(apiService.endVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // A throw from showProfile is printed and dropped.
                        try {
                            view.showProfile(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onProfileFailed();
                    }
                }));
    }
}
