/*
 * Serves a MsgQaView with three requests: loading Q&A data, sending an answer and sending a plain
 * message. Each posts the caller's JSON body through ApiService, registers the subscription with
 * addSubscription, and reports the raw response string or a failure callback. The answer and
 * plain-message endpoints are the same ones MessagePresenter calls, differing only in which view
 * callbacks they reach.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.MsgQaPresenterHolder;
import com.ixtadex.missu.presenter.contract.MsgQaView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

public class QaPresenter extends BasePresenter<MsgQaView> implements
        MsgQaPresenterHolder{
    private ApiService apiService;

    public QaPresenter(ApiService apiService){
        this.apiService = apiService;
    }

    @Override
    public void getQaData(PostJsonBody postJsonBody) {
        addSubscription(apiService.getMsgQA(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The try/catch keeps a throw from getMsgQaData from reaching the error
                        // action under RxJava 1, so the view is not also told getMsgQaDataFailed.
                        try {
                            view.getMsgQaData(s);
                            LogUtils.info("----------获取Qa数据返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Only request errors arrive here; a view exception on the success path is
                    // caught above.
                    @Override
                    public void call(Throwable throwable) {
                        view.getMsgQaDataFailed();
                        LogUtils.info("----------获取Qa数据返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Posts to sendMsgAnswer and reports through sendMsgAnswerData or sendMsgAnswerFailed;
     * MessagePresenter.sendMessageAnswer uses the same endpoint with different callbacks.
     */
    @Override
    public void sendAnswer(PostJsonBody postJsonBody) {
        addSubscription(apiService.sendMsgAnswer(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            view.sendMsgAnswerData(s);
                            LogUtils.info("----------发送答案返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.sendMsgAnswerFailed();
                        LogUtils.info("----------发送答案返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Posts to sendMsg, the endpoint MessagePresenter.sendOrdinaryMessage also uses; results go to
     * sendOrdinaryMsg or sendOrdinaryMsgFailed.
     */
    @Override
    public void sendOrdinary(PostJsonBody postJsonBody) {
        addSubscription(apiService.sendMsg(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            view.sendOrdinaryMsg(s);
                            LogUtils.info("----------发送普通消息返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // None of the three methods shows or hides a loading indicator.
                        view.sendOrdinaryMsgFailed();
                        LogUtils.info("----------发送普通消息返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }
}
