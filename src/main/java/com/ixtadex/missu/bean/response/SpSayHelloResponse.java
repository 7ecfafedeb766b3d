package com.ixtadex.missu.bean.response;

/**
 * Answer to a hello: isSucceed 1 sent, 3 needs VIP.
 */
public class SpSayHelloResponse extends FireBaseTokenResponse {
}
