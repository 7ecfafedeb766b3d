// Stand-in for the Google Sign-In SDK (play-services-auth, not served; sign-in is a service not
// rebuilt): no sign-in screen exists, so every result is "cancelled" (no account) unless a test
// has set a signed-in account with setTestAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    /** Test hook: the account the next sign-in results carry. */
    public static void setTestAccount(String idToken) {
        testAccount = idToken == null ? null : new GoogleSignInAccount(idToken);
    }

    /** The signed-in account of a sign-in result, or null when it was cancelled. */
    public static GoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        return testAccount;
    }
}
