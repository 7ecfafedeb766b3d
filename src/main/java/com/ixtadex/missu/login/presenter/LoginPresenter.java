/*
 * Runs the login request and turns its reply into a ReturnUserInfoResponse for the LoginView.
 * login shows the loading view, sends the body through ApiService on an io thread and handles the
 * reply on the main thread; both outcomes hide the loading view first. RegisterPresenter also uses
 * parseUserInfo, so both flows store a signed-in user the same way.
 */
package com.ixtadex.missu.login.presenter;

import com.ixtadex.missu.App;
import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.bean.LoginBean;
import com.ixtadex.missu.http.ExceptionHandle;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.login.contract.LoginView;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginView>
        implements com.ixtadex.missu.login.contract.LoginPresenter {

    private ApiService apiService;

    public LoginPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void login(PostJsonBody body) {
        view.showLoading();
        addSubscription(apiService.login(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        view.hidLoading();
                        ReturnUserInfoResponse rsp = parseUserInfo(s);
                        // A null result means the reply was an error, already toasted, or did not
                        // parse; in that case the view gets no success call.
                        if (rsp != null) {
                            view.onLoginSuccess(rsp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hidLoading();
                        // Failures show ExceptionHandle's text, for example "Server error 500" for
                        // an HTTP error.
                        ToastUtils.show(ExceptionHandle.handle(throwable).message);
                    }
                }));
    }

    // As in WelcomeActivity.login: an "errorMsg" body is toasted; else the session and user are kept,
    // and the account joins the saved-account list.
    public static ReturnUserInfoResponse parseUserInfo(String body) {
        // This is a substring test on the whole body. If the body parses but has no errorMsg key,
        // the JSONException is printed and no toast appears; the result is null either way.
        if (body.contains("errorMsg")) {
            try {
                ToastUtils.show(new JSONObject(body).getString("errorMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
        ReturnUserInfoResponse rsp = JsonUtils.fromJson(body, ReturnUserInfoResponse.class);
        // State is stored only when the reply has a user. A reply without a user is still
        // returned, so the caller's success path runs without any stored session.
        if (rsp != null && rsp.getUser() != null) {
            AppPreferences.getInstance().setSessionId(rsp.getSessionId());
            AppPreferences.getInstance().setCountryId(rsp.getUser().getArea().getCountryId());
            App.getInstance().setUserInfo(rsp);
            App.getInstance().getDatabase().loginBeanDao().insert(new LoginBean(rsp.getUser().getAccount(), rsp.getUser().getPassword()));
        }
        return rsp;
    }
}
