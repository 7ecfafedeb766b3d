/*
 * Carries the order id the server created for a purchase.
 */
package com.ixtadex.missu.bean.response;

public class GoogleCreateOrderResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
