/*
 * Loads and deletes entries of the message box list for a MessageListView. Each method posts the
 * given JSON body through ApiService, registers the resulting subscription with addSubscription,
 * and passes either the raw response string or a failure callback to the view. Only
 * loadMessageList drives the loading indicator.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.MessageListPresenterHolder;
import com.ixtadex.missu.presenter.contract.MessageListView;
import com.ixtadex.missu.utils.LogUtils;

import rx.functions.Action1;

public class MessageListPresenter extends BasePresenter<MessageListView> implements
        MessageListPresenterHolder {
    private ApiService apiService;

    public MessageListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * isMove picks the indicator state before the request: true calls showLoading, false calls
     * hidLoading, so with isMove false the load runs with no indicator. Both request outcomes call
     * hidLoading again; the indicator calls here are skipped when view is null.
     */
    @Override
    public void loadMessageList(PostJsonBody postJsonBody, boolean isMove) {
        if (isMove) {
            if (view != null) {
                view.showLoading();
            }
        } else {
            if (view != null) {
                view.hidLoading();
            }
        }
        addSubscription(apiService.getMsgBoxList(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The try/catch keeps an exception from a view callback out of the error
                        // action, which RxJava 1 would otherwise invoke, so the view is not told
                        // the load failed after data arrived.
                        try {
                            // hidLoading precedes the data callback, so the indicator clears even
                            // if getMessageList throws.
                            view.hidLoading();
                            view.getMessageList(s);
                            LogUtils.info("----------消息页面返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure also hides the indicator, so a request started with isMove true
                        // does not leave it showing.
                        view.hidLoading();
                        view.getMessageFailure();
                        LogUtils.info("----------消息页面返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Deletes messages from the list through deleteMsgList. No loading indicator is shown.
     */
    @Override
    public void deleteMessages(PostJsonBody postJsonBody) {
        addSubscription(apiService.deleteMsgList(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Same guard as in loadMessageList: a throw from deleteMessageList is
                        // printed, not turned into deleteMessageFailure.
                        try {
                            view.deleteMessageList(s);
                            LogUtils.info("----------删除消息返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.deleteMessageFailure();
                        LogUtils.info("----------删除消息返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }
}
