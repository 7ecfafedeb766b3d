/*
 * Holds the blocked users of one page, each with id, nickname and image address.
 */
package com.ixtadex.missu.bean.response;

import java.util.List;

public class BlockListResponse {
    private List<BlackViewBean> blackViewList;

    public List<BlackViewBean> getBlackViewList() {
        return blackViewList;
    }

    /**
     * A blocked user.
     */
    public static class BlackViewBean {
        /**
         * userId is an int here, while the unblock request takes the id as a String, so it must be
         * converted.
         */
        private int userId;
        private String nickName;
        private String imageUrl;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
