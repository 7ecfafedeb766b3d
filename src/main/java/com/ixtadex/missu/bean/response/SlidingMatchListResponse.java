/*
 * Holds a page of match cards as plain UserBean objects, together with a success flag.
 */
package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

import java.util.List;

/**
 * A page of match cards.
 */
public class SlidingMatchListResponse {
    private int isSucceed;
    private List<UserBean> listUser;

    public int getIsSucceed() {
        return isSucceed;
    }

    public List<UserBean> getListUser() {
        return listUser;
    }
}
