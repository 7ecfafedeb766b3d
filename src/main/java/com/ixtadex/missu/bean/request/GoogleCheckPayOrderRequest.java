package com.ixtadex.missu.bean.request;

/**
 * A Google Play purchase result sent to the server to check the order.
 */
public class GoogleCheckPayOrderRequest {
    private int responseCode;
    private String orderId;
    private String originalJson;
    private String signature;
    private String developerPayload;

    public GoogleCheckPayOrderRequest(int responseCode, String orderId, String originalJson, String signature, String developerPayload) {
        this.responseCode = responseCode;
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.signature = signature;
        this.developerPayload = developerPayload;
    }
}
