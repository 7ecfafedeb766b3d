package com.ixtadex.missu.bean.response;

/**
 * Answer to an order check; GoogleBillingUtil only needs it to parse.
 */
public class GoogleCheckPayOrderResponse {
}
