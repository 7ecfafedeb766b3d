package com.ixtadex.missu.bean;

/**
 * One purchasable item of the diamond/VIP config grid.
 */
public class PayMentConfigBean {
    private String title;
    private String price;
    private String skuId;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuId() {
        return skuId;
    }
}
