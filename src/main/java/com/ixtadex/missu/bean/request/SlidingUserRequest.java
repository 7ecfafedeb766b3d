package com.ixtadex.missu.bean.request;

/**
 * A swipe on a match card: type 1 like, 0 pass. One instance is reused and refilled per swipe.
 */
public class SlidingUserRequest {
    private String userId;
    private int type;

    public SlidingUserRequest getInstance(String userId, int type) {
        this.userId = userId;
        this.type = type;
        return this;
    }
}
