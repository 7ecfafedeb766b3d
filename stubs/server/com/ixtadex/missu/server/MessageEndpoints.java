// Part of the MissU backend stand-in: messages, greetings and the message boxes.
package com.ixtadex.missu.server;

final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(MissUServer server) {
    }
}
