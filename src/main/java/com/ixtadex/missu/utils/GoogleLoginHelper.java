/*
 * Runs Google sign-in and, when logging in, exchanges the id token with the server. login builds a
 * client that requests an id token for the app's web client id and starts the sign-in screen. The
 * activity's onActivityResult must then call handleResult with the returned Intent. The client is
 * kept static so that reset can sign it out later.
 */
package com.ixtadex.missu.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.ixtadex.missu.App;
import com.ixtadex.missu.R;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.login.presenter.LoginPresenter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Google sign-in. login starts Google's sign-in screen for request code 2000; handleResult reads
 * the account from the Intent it returns.
 */
public class GoogleLoginHelper {
    public static final int REQUEST_CODE = 2000;
    /**
     * Set by each login call and null until the first one, which is why reset checks it.
     */
    private static GoogleSignInClient client;

    public interface LoginResultListener {
        void onSuccess(String token);

        void onError();
    }

    public static void login(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .build();
        client = GoogleSignIn.getClient(activity, options);
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    /**
     * type is 0 to log in (ggLogin, with the ad id) and 1 to hand the id token to the caller for
     * binding.
     */
    public static void handleResult(int type, Activity activity, int requestCode, Intent data,
                                    LoginResultListener listener, String adId) {
        GoogleSignInAccount account;
        try {
            // getResult throws ApiException when the Intent holds no signed-in account; the
            // listener then hears onError and no request is sent.
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            listener.onError();
            return;
        }
        // When binding, the token goes straight back to the caller with no server request.
        if (type == 1) {
            listener.onSuccess(account.getIdToken());
        } else {
            Map<String, String> body = new LinkedHashMap<>();
            body.put("tokenId", account.getIdToken());
            body.put("adverAaid", adId);
            App.getInstance().getAppComponent().getApiService().ggLogin(PostJsonBody.create(JsonUtils.toJson(body)))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(s -> {
                        // onSuccess receives the id token only after LoginPresenter.parseUserInfo
                        // accepts the server's reply; a network error toasts its message first.
                        if (LoginPresenter.parseUserInfo(s) != null) listener.onSuccess(account.getIdToken());
                        else listener.onError();
                    }, e -> {
                        ToastUtils.show(e.getMessage());
                        listener.onError();
                    });
        }
    }

    /**
     * Signs the client out, so the next login asks for an account again.
     */
    public static void reset() {
        if (client != null) client.signOut();
    }
}
