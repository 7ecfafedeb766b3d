// Stand-in for the Facebook SDK's LoginManager (com.facebook, not served; sign-in is a service not
// rebuilt): no Facebook service exists here, so every log-in is cancelled unless a test has set a
// signed-in account with setTestAccount.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static String testToken;
    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new LinkedHashMap<>();

    /** Test hook: the access token the next log-ins succeed with (null: they are cancelled). */
    public static void setTestAccount(String token) {
        testToken = token;
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks.values())) {
            if (testToken == null) callback.onCancel();
            else callback.onSuccess(new LoginResult(new AccessToken(testToken)));
        }
    }

    public void logOut() {
    }
}
