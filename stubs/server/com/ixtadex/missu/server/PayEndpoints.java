// Part of the MissU backend stand-in: payments and VIP.
package com.ixtadex.missu.server;

final class PayEndpoints {
    private PayEndpoints() {
    }

    static void register(MissUServer server) {
    }
}
