/*
 * Sends three payment requests through the injected ApiService and reports each outcome to the
 * attached PaymentView. Every request follows the same path: the API observable passes through
 * RxSchedulers.applySchedulers(), is subscribed with a success callback and an error callback, and
 * is registered through addSubscription from BasePresenter. Each request has its own pair of
 * success and error view callbacks, and results reach the view as raw strings. Only selectPayment
 * and payByChannel touch the loading indicator; payThirdParty leaves it alone.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.PaymentPresenterHolder;
import com.ixtadex.missu.presenter.contract.PaymentView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

// Payment presenter - handles payment API calls
public class PaymentPresenter2 extends BasePresenter<PaymentView> implements PaymentPresenterHolder {

    /**
     * Set once in the constructor; every request in this presenter goes through it.
     */
    private ApiService api;

    public PaymentPresenter2(ApiService api) {
        this.api = api;
    }

    public void payThirdParty(PostJsonBody body) {
        addSubscription(api.getThirdPayConfigInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // Exceptions thrown by the view while it shows the result are caught and
                        // printed here, so they stay inside the success callback instead of
                        // propagating out of it.
                        try {
                            view.showThirdPartyResult(result);
                            LogUtils.info("----------三方支付返回数据--------" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onPayError();
                        LogUtils.info("----------三方支付返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    public void selectPayment(PostJsonBody body) {
        // Loading is shown before the request starts and is hidden on both the success path and
        // the error path.
        view.showLoading();
        addSubscription(api.paySelect(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        try {
                            view.showSelectPayResult(result);
                            view.hidLoading();
                            LogUtils.info("----------paySelect返回数据--------" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onSelectPayError();
                        view.hidLoading();
                        LogUtils.info("----------paySelect返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * channelId is passed with the body as the first argument of postToUrl. This method hides
     * loading on both paths but never shows it itself.
     */
    public void payByChannel(String channelId, PostJsonBody body) {
        addSubscription(api.postToUrl(channelId, body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        try {
                            // Because loading is hidden first, it is still hidden if
                            // showPayOrderResult throws.
                            view.hidLoading();
                            view.showPayOrderResult(result);
                            LogUtils.info("----------三方支付返回数据--------" + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        view.onPayOrderError();
                        LogUtils.info("----------三方支付返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }
}
