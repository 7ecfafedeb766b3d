// Stand-in for the Google Sign-In SDK (play-services-auth, not served; sign-in is a service not rebuilt):
// what a sign-in asks for (the stand-in's sign-in screen gives a test's account whatever is asked).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
