/*
 * Requests the looping message feed for a LoadView and hands the raw response string back to it.
 * The request body is built inside the presenter from the app's language check and values held in
 * AppPreferences.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.bean.request.GetLoopMsgRequest;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.LoadPresenterHolder;
import com.ixtadex.missu.presenter.contract.LoadView;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import rx.functions.Action1;

public class LoopMsgPresenter extends BasePresenter<LoadView> implements LoadPresenterHolder{

    private ApiService apiService;

    public LoopMsgPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Message box id and time are read from AppPreferences on every call, so each request carries
     * whatever was stored last.
     */
    @Override
    public void loadLoopMessages(PostJsonBody postJsonBody) {
        // The postJsonBody argument is not used. The request is rebuilt from a language code (1
        // when ToastUtils.isChinese(), else 2) plus the stored message box id and time. Errors
        // call onLoadFailed.
        addSubscription(apiService.getLoopMsg(PostJsonBody.create(JsonUtils.toJson(new GetLoopMsgRequest(ToastUtils.isChinese()?1:2, AppPreferences.getInstance().getMessageBoxId(), AppPreferences.getInstance().getMessageTime()))))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The response string is passed on unparsed; under RxJava 1 an exception
                        // thrown by showLoadResult is routed to the error action, so the view
                        // would then also get onLoadFailed.
                        view.showLoadResult(s);
                    }
                }, throwable -> view.onLoadFailed()));
    }
}
