package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.ApiService;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.DetailPresenterHolder;
import com.ixtadex.missu.presenter.contract.DetailView;

import rx.k.b_2;

public class HomeDataPresenter extends BasePresenter<DetailView>
        implements DetailPresenterHolder {

    private ApiService apiService;

    public HomeDataPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Loading is shown before the request and hidden on both success and failure.
     */
    public void loadHomeData() {
        view.showLoading();
        addSubscription(apiService.getHomeData()
                .a(RxSchedulers.ioThread())
                .a(new b_2<String>() {
                    @Override
                    public void call(String string) {
                        // Outside the try, so the indicator clears even when showDetail throws.
                        view.hidLoading();
                        try {
                            view.showDetail(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        view.onDetailFailed();
                    }
                }));
    }
}
