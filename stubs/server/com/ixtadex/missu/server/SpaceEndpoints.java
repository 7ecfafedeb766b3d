// Part of the MissU backend stand-in: profiles, photos, matching, discovery, blocks and reports.
package com.ixtadex.missu.server;

final class SpaceEndpoints {
    private SpaceEndpoints() {
    }

    static void register(MissUServer server) {
    }
}
