/*
 * Loads the charm ranking list for a view typed as SettingsView, showing a loading indicator while
 * the getCharmList request runs and passing the raw response string back.
 */
package com.ixtadex.missu.presenter;

import android.annotation.SuppressLint;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.SettingsPresenterHolder;
import com.ixtadex.missu.presenter.contract.SettingsView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

/**
 * Suppresses Android lint's NewApi check for the whole class.
 */
@SuppressLint("NewApi")
public class RankingPresenter extends BasePresenter<SettingsView> implements
        SettingsPresenterHolder {
    private ApiService apiService;

    public RankingPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadRanking(PostJsonBody postJsonBody) {
        // showLoading runs before the request with no null check, so a view must be attached
        // before loadRanking is called.
        view.showLoading();
        addSubscription(apiService.getCharmList(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // hidLoading precedes showRankingResult inside the try, so the
                            // indicator clears even if the result callback throws; the catch keeps
                            // that throw from reaching onRankingFailed.
                            view.hidLoading();
                            view.showRankingResult(s);
                            LogUtils.info("----------排行榜返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        view.onRankingFailed();
                        LogUtils.info("----------排行榜返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }
}
