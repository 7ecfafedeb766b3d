package com.ixtadex.missu.bean;

/**
 * Bind request for a third-party account: type 1 or 2 and the token from the login helper.
 */
public class GgBindBean {
    private int type;
    private String tokenId;

    public GgBindBean(int type, String tokenId) {
        this.type = type;
        this.tokenId = tokenId;
    }
}
