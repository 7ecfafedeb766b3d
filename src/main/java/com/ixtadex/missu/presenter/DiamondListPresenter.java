/*
 * Fetches the service config and passes the raw response string to an ActionView. loadDiamonds
 * shows the loading indicator when a view is attached, then subscribes through addSubscription. On
 * either outcome it hides the indicator before handing over the result or signalling failure.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.ActionPresenterHolder;
import com.ixtadex.missu.presenter.contract.ActionView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

public class DiamondListPresenter extends BasePresenter<ActionView>
        implements ActionPresenterHolder {

    private ApiService apiService;

    public DiamondListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadDiamonds(PostJsonBody body) {
        if (view != null) {
            view.showLoading();
        }

        addSubscription(apiService.getServiceConfig(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        try {
                            // Both view calls share the try, so if hidLoading throws, the result
                            // is never shown and the exception is only printed.
                            view.hidLoading();
                            view.showActionResult(string);
                            LogUtils.info("----------钻石列表返回数据--------"+string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, only the throwable's message is logged.
                        view.hidLoading();
                        view.onActionFailed();
                        LogUtils.info("----------钻石列表返回数据>>>--------"+throwable.getMessage());
                    }
                }));
    }
}
