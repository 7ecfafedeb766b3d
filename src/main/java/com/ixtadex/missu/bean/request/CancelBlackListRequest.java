/*
 * Carries the id of one user to take off the block list.
 */
package com.ixtadex.missu.bean.request;

public class CancelBlackListRequest {
    private String userId;

    public CancelBlackListRequest(String userId) {
        this.userId = userId;
    }
}
