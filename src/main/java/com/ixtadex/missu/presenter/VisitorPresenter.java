/*
 * Loads the list of visitors for a ThirdPartyPayView through the getSeeMeList endpoint.
 * loadVisitors can show a loading indicator and subscribes through addSubscription with
 * RxSchedulers.applySchedulers(). On either outcome it hides the indicator before showing the raw
 * response string or signalling failure.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.ThirdPartyPayPresenterHolder;
import com.ixtadex.missu.presenter.contract.ThirdPartyPayView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

public class VisitorPresenter extends BasePresenter<ThirdPartyPayView>
        implements ThirdPartyPayPresenterHolder {

    /**
     * Set once in the constructor.
     */
    private ApiService apiService;

    public VisitorPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * refreshing true skips showing the loading indicator. Both callbacks still call hidLoading.
     */
    public void loadVisitors(PostJsonBody body,boolean refreshing) {
        // With refreshing set to true, hidLoading is later called without a matching showLoading;
        // with false, the two calls are paired.
        if (!refreshing) {
            view.showLoading();
        }
        addSubscription(apiService.getSeeMeList(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        // hidLoading and showVisitorsResult share the try, so a throw from either
                        // is only printed.
                        try {
                            view.hidLoading();
                            view.showVisitorsResult(string);
                            LogUtils.info("----------访客返回数据--------"+string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, loading is hidden, the view is notified without the
                        // throwable, and only the throwable's message is logged.
                        view.hidLoading();
                        view.onVisitorsFailed();
                        LogUtils.info("----------访客返回数据>>>--------"+throwable.getMessage());
                    }
                }));
    }
}
