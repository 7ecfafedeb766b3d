// Stand-in for the Facebook SDK (com.facebook, not served; sign-in is a service not rebuilt).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
