package com.ixtadex.missu.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixtadex.missu.App;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.login.presenter.LoginPresenter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Google sign-in. No Google sign-in screen exists in this build, so login returns a cancelled
 * result for request code 2000 to the activity; handleResult reads the account from it.
 */
public class GoogleLoginHelper {
    private static final int REQUEST_CODE = 2000;

    public interface LoginResultListener {
        void onSuccess(String token);

        void onError();
    }

    public static void login(Activity activity) {
        PendingIntent result = activity.createPendingResult(REQUEST_CODE, new Intent(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            if (result != null) result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException e) {
            LogUtils.error("GoogleLoginHelper", e.getMessage());
        }
    }

    /**
     * type is 0 to log in (ggLogin, with the ad id in token) and 1 to hand the id token to the
     * caller for binding.
     */
    public static void handleResult(int type, Activity activity, int requestCode, Intent data,
                                    LoginResultListener listener, String token) {
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (account == null) {
            listener.onError();
        } else if (type == 1) {
            listener.onSuccess(account.getIdToken());
        } else {
            Map<String, String> body = new LinkedHashMap<>();
            body.put("tokenId", account.getIdToken());
            body.put("adverAaid", token);
            App.getInstance().getAppComponent().getApiService().ggLogin(PostJsonBody.create(JsonUtils.toJson(body)))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(s -> {
                        if (LoginPresenter.parseUserInfo(s) != null) listener.onSuccess(account.getIdToken());
                        else listener.onError();
                    }, e -> {
                        ToastUtils.show(e.getMessage());
                        listener.onError();
                    });
        }
    }

    /**
     * Nothing stays signed in here, so there is nothing to clear.
     */
    public static void reset() {
    }
}
