/*
 * Runs a Facebook sign-in in three steps. init stores the callback and registers a result handler
 * with LoginManager. login(Activity) then opens Facebook's permission request, and the activity
 * must pass its results through getCallbackManager for that handler to run. On success the token
 * goes to the server to log in or to bind, and the stored callback hears onSuccess or onError. The
 * callback and CallbackManager are static, so every screen shares them and the latest init call
 * decides where results go.
 */
package com.ixtadex.missu.utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixtadex.missu.App;
import com.ixtadex.missu.bean.GgBindBean;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.login.presenter.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Facebook sign-in. The access token goes to fbLogin (type 0) or uploadFBOpenId (type 1), and the
 * outcome reaches the callback given to init.
 */
public class FacebookLoginHelper {
    /**
     * Created on the first init and reused after that; it stays null until init runs, so
     * getCallbackManager returns null before then.
     */
    private static CallbackManager callbackManager;
    /**
     * Replaced by each init call; every result path checks it for null before calling it.
     */
    private static LoginCallback loginCallback;

    public interface LoginCallback {
        void onSuccess(String accessToken);

        void onStart();

        void onError();
    }

    /**
     * type is 0 to log in and 1 to bind; bindFlag and adId (used when logging in) go with the
     * request that follows a successful sign-in.
     */
    public static void init(LoginCallback callback, int type, int bindFlag, String adId) {
        loginCallback = callback;
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // Registers a new handler on the shared LoginManager each time init runs; type, bindFlag
        // and adId are captured from that call.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                String accessToken = result.getAccessToken().getToken();
                if (type == 1) bind(bindFlag, accessToken);
                else login(accessToken, adId);
            }

            @Override
            public void onCancel() {
                // A cancelled sign-in is reported as onError, because LoginCallback has no cancel
                // method.
                if (loginCallback != null) loginCallback.onError();
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.error("FacebookLoginHelper", error.getMessage());
                if (loginCallback != null) loginCallback.onError();
            }
        });
    }

    private static void login(String accessToken, String adId) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("tokenId", accessToken);
        body.put("adverAaid", adId);
        // The map keeps insertion order, so the body is sent as tokenId then adverAaid; the login
        // counts as successful only when LoginPresenter.parseUserInfo returns non-null for the
        // reply.
        App.getInstance().getAppComponent().getApiService().fbLogin(PostJsonBody.create(JsonUtils.toJson(body)))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> {
                    if (loginCallback == null) return;
                    if (LoginPresenter.parseUserInfo(s) != null) loginCallback.onSuccess(accessToken);
                    else loginCallback.onError();
                }, e -> {
                    ToastUtils.show(e.getMessage());
                    if (loginCallback != null) loginCallback.onError();
                });
    }

    /**
     * As LoginBindActivity binds a Google account: type 1 when bindFlag is 0, otherwise 2; the
     * server's "msg" is shown.
     */
    private static void bind(int bindFlag, String accessToken) {
        App.getInstance().getAppComponent().getApiService()
                .uploadFBOpenId(PostJsonBody.create(JsonUtils.toJson(new GgBindBean(bindFlag == 0 ? 1 : 2, accessToken))))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> {
                    // The server's msg is toasted when the reply is JSON with that key; a parse
                    // failure is only printed, and onSuccess is still reported after it.
                    try {
                        ToastUtils.show(new JSONObject(s).getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (loginCallback != null) loginCallback.onSuccess(accessToken);
                }, e -> {
                    ToastUtils.show(e.getMessage());
                    if (loginCallback != null) loginCallback.onError();
                });
    }

    public static void login(Activity activity) {
        // onStart fires before Facebook's screen opens, so a caller can show progress; the outcome
        // arrives later through the handler registered in init.
        if (loginCallback != null) loginCallback.onStart();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    /**
     * Ends the Facebook session once a sign-in attempt is over.
     */
    public static void reset() {
        LoginManager.getInstance().logOut();
    }

    public static CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
