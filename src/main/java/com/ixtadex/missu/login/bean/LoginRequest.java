/*
 * Request body for the account login. WelcomeActivity serializes it to JSON with the saved
 * account, the password and the advertising id.
 */
package com.ixtadex.missu.login.bean;

public class LoginRequest {

    private String account;
    private String password;
    /**
     * Receives the constructor's adId argument.
     */
    private String adverAaid;

    public LoginRequest(String account, String password, String adId) {
        this.account = account;
        this.password = password;
        this.adverAaid = adId;
    }

    public String getAccount() {
        return account;
    }

    public String getAdverAaid() {
        return adverAaid;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdverAaid(String adverAaid) {
        this.adverAaid = adverAaid;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
