package com.ixtadex.missu.bean.response;

import java.util.List;

/**
 * The gifts that can be sent in a chat.
 */
public class GiftListResponse {
    private List<Gift> listGift;

    public List<Gift> getListGift() {
        return listGift;
    }

    public static class Gift {
        private String name;
        private int price;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }
    }
}
