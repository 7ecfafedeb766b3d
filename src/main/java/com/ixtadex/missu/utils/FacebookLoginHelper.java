package com.ixtadex.missu.utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook sign-in. Results reach the callback given to init; with no Facebook service in this
 * build every attempt ends in onError.
 */
public class FacebookLoginHelper {
    private static CallbackManager callbackManager;
    private static LoginCallback loginCallback;

    public interface LoginCallback {
        void onSuccess(String accessToken);

        void onStart();

        void onError();
    }

    /**
     * type is 0 to log in and 1 to bind; bindFlag and token go with the request that would follow
     * a successful sign-in.
     */
    public static void init(LoginCallback callback, int type, int bindFlag, String token) {
        loginCallback = callback;
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (loginCallback != null) loginCallback.onSuccess(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                if (loginCallback != null) loginCallback.onError();
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.error("FacebookLoginHelper", error.getMessage());
                if (loginCallback != null) loginCallback.onError();
            }
        });
    }

    public static void login(Activity activity) {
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
