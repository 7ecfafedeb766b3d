// Stand-in for the Google Sign-In SDK (play-services-auth, not served; sign-in is a service not
// rebuilt): no sign-in screen exists, so every result is "cancelled" (no account) unless a test
// has set a signed-in account with setTestAccount and delivers the screen's result Intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    /** Test hook: the account the next sign-in results carry. */
    public static void setTestAccount(String idToken) {
        testAccount = idToken == null ? null : new GoogleSignInAccount(idToken);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The signed-in account of a sign-in result; it fails as cancelled when the result has no data or no account was set. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || testAccount == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        return Tasks.forResult(testAccount);
    }
}
