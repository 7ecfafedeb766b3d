/*
 * Carries the id of one user to add to the block list.
 */
package com.ixtadex.missu.bean.request;

public class UserBlackRequest {
    private String userId;

    public UserBlackRequest(String userId) {
        this.userId = userId;
    }
}
