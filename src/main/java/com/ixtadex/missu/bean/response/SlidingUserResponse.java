package com.ixtadex.missu.bean.response;

/**
 * Answer to a swipe: isSucceed 2 a match (the other user liked back), -1 or -2 needs VIP.
 */
public class SlidingUserResponse {
    private int isSucceed;

    public int getIsSucceed() {
        return isSucceed;
    }
}
