/*
 * Holds a page of the find list, where each entry wraps one UserBean. Unlike most answers here, it
 * has setters, so code can also fill a page itself.
 */
package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

import java.util.List;

/**
 * A page of the find list.
 */
public class FindDataResponse {
    private List<ListYuanfenbean> listYuanfen;

    public List<ListYuanfenbean> getListYuanfen() {
        return listYuanfen;
    }

    public void setListYuanfen(List<ListYuanfenbean> listYuanfen) {
        this.listYuanfen = listYuanfen;
    }

    public static class ListYuanfenbean {
        private UserBean userBase;

        public UserBean getUserBase() {
            return userBase;
        }

        public void setUserBase(UserBean userBase) {
            this.userBase = userBase;
        }
    }
}
