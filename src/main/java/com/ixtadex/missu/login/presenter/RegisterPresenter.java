/*
 * Runs the registration request for a RegisterView the same way LoginPresenter runs login: the
 * loading view is shown, the reply is handled on the main thread, and loading is hidden on either
 * outcome. LoginPresenter.parseUserInfo parses and stores the reply, so a successful registration
 * leaves the new user signed in and saved just as a login does. onAccountChanged resets the stored
 * message position to "0".
 */
package com.ixtadex.missu.login.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.http.ExceptionHandle;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.login.contract.RegisterView;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import rx.functions.Action1;

public class RegisterPresenter extends BasePresenter<RegisterView>
        implements com.ixtadex.missu.login.contract.RegisterPresenter {

    private ApiService apiService;

    public RegisterPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void register(PostJsonBody body) {
        view.showLoading();
        addSubscription(apiService.register(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        view.hidLoading();
                        // parseUserInfo toasts an error reply and returns null, so
                        // onRegisterSuccess is skipped.
                        ReturnUserInfoResponse rsp = LoginPresenter.parseUserInfo(s);
                        if (rsp != null) {
                            view.onRegisterSuccess(rsp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        // Failures show ExceptionHandle's text, such as the network retry hint for
                        // an IOException.
                        ToastUtils.show(ExceptionHandle.handle(throwable).message);
                    }
                }));
    }

    // The loop-message position belongs to the previous account.
    public void onAccountChanged() {
        AppPreferences.getInstance().setMessageBoxId("0");
        AppPreferences.getInstance().setMessageTime("0");
    }
}
