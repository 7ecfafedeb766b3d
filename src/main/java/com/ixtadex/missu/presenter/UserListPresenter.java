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

    private ApiService apiService;

    public UserListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }


    /**
     * No loading indicator. The result goes to showUnfollowResult, and a failure calls
     * onUnfollowFailed.
     */
    public void loadFollowers(PostJsonBody body) {
        addSubscription(apiService.getCanTalkTime(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        try {
                            view.showUnfollowResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onUnfollowFailed();
                    }
                }));
    }

    /**
     * The only call here that shows loading. It is hidden on both outcomes before the view gets
     * the result.
     */
    public void loadFans(PostJsonBody body) {
        view.showLoading();
        addSubscription(apiService.cancelVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // Outside the try, so the indicator clears even if showFollowResult
                        // throws.
                        view.hidLoading();
                        try {
                            view.showFollowResult(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        view.onFollowFailed();
                    }
                }));
    }

    /**
     * No loading indicator. A failure is reported through onFollowListEmpty.
     */
    public void loadLikes(PostJsonBody body) {
        addSubscription(apiService.endVideoChat(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        try {
                            view.showFollowList(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFollowListEmpty();
                    }
                }));
    }
}
