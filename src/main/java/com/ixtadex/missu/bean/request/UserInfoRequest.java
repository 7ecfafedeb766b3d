/*
 * Asks for one user's profile by id, with type and isVisit passed unchanged.
 */
package com.ixtadex.missu.bean.request;

public class UserInfoRequest {
    private String userId;
    private int type;
    private int isVisit;

    public UserInfoRequest(String userId, int type, int isVisit) {
        this.userId = userId;
        this.type = type;
        this.isVisit = isVisit;
    }
}
