// Part of the MissU backend stand-in: video and voice calls.
package com.ixtadex.missu.server;

final class CallEndpoints {
    private CallEndpoints() {
    }

    static void register(MissUServer server) {
    }
}
