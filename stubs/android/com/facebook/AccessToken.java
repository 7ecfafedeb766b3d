// Stand-in for the Facebook SDK (com.facebook, not served; sign-in is a service not rebuilt).
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
