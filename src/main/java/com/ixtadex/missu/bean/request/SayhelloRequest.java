/*
 * Names the user to greet and a greeting type, both set only in the constructor.
 */
package com.ixtadex.missu.bean.request;

public class SayhelloRequest {
    private String userId;
    private int type;

    public SayhelloRequest(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }
}
