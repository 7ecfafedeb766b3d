/*
 * Asks for the payment config of one pay type, given as an int.
 */
package com.ixtadex.missu.bean.request;

public class PayMentConfigRequest {
    private int payType;

    public PayMentConfigRequest(int payType) {
        this.payType = payType;
    }
}
