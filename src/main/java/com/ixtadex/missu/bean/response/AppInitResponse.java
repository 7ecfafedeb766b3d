package com.ixtadex.missu.bean.response;

/**
 * App start-up config: the Google and Facebook login switches (1 shows the button).
 */
public class AppInitResponse {
    private int isSucceed;
    private int googleLoginFlag;
    private int fbLoginFlag;

    public int getFbLoginFlag() {
        return fbLoginFlag;
    }

    public int getGoogleLoginFlag() {
        return googleLoginFlag;
    }

    public int getIsSucceed() {
        return isSucceed;
    }
}
