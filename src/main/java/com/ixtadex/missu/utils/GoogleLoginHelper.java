package com.ixtadex.missu.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Google sign-in. No Google sign-in service exists in this build, so login returns a cancelled
 * result for request code 2000 to the activity, and handleResult reports it as onError.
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
     * type is 0 to log in and 1 to bind, with token sent along; no account can be in data here.
     */
    public static void handleResult(int type, Activity activity, int requestCode, Intent data,
                                    LoginResultListener listener, String token) {
        listener.onError();
    }

    /**
     * Nothing stays signed in here, so there is nothing to clear.
     */
    public static void reset() {
    }
}
