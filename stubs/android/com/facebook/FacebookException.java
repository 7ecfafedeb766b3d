// Stand-in for the Facebook SDK (com.facebook, not served; sign-in is a service not rebuilt).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
