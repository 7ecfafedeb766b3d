/*
 * Asks the server to create an order for one product, by its sku id.
 */
package com.ixtadex.missu.bean.request;

public class GoogleCreateOrderRequest {
    private String skuId;

    public GoogleCreateOrderRequest(String skuId) {
        this.skuId = skuId;
    }
}
