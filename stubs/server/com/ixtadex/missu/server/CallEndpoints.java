// Part of the MissU backend stand-in: video and voice calls. sendVideoChat opens a call in `calls`
// {channelId, fromId, toId, callType, state, duration, time, price, endType}; the callee accepts or
// refuses it, the caller cancels it, and either side ends it. The caller pays `price` diamonds a
// second talked from the "diamonds" count on the profile (VIP callers talk free, an allowance at a time).
// Pushes tell the other side: the call (its config as the callee sees it) to the callee, a refusal to the
// caller, a cancel to the callee, and an end to the side that did not end it (the end it is forced to).
package com.ixtadex.missu.server;

import com.google.gson.JsonObject;

import static com.ixtadex.missu.server.MissUServer.error;
import static com.ixtadex.missu.server.MissUServer.fail;
import static com.ixtadex.missu.server.MissUServer.success;
import static com.ixtadex.missu.server.MissUServer.text;

final class CallEndpoints {
    static final int CALLING = 0, TALKING = 1, ENDED = 2, CANCELLED = 3, MISSED = 4, REFUSED = 5;
    private static final int TIMEOUT = 30, VIP_TALK_TIME = 600;

    private CallEndpoints() {
    }

    static void register(MissUServer s) {
        s.on("/rttooaspmsg/rttooaspsendVideoChat.do", (caller, p) -> {
            if (caller == null) return error("Please log in again.");
            JsonObject callee = s.userById(number(p, "userId"));
            if (callee == null) return fail("This user does not exist.");
            int callType = number(p, "callType") == 2 ? 2 : 1;
            int price = isVip(caller) ? 0 : callType == 2 ? 1 : 2;
            int canTalkTime = canTalkTime(caller, price);
            if (canTalkTime <= 0) return fail("You need at least " + price + " diamonds to call. Please recharge.");
            JsonObject call = new JsonObject();
            call.addProperty("channelId", s.randomString(16));
            call.addProperty("fromId", id(caller));
            call.addProperty("toId", id(callee));
            call.addProperty("callType", callType);
            call.addProperty("state", CALLING);
            call.addProperty("duration", 0);
            call.addProperty("time", System.currentTimeMillis());
            call.addProperty("price", price);
            s.calls.add(call);
            JsonObject r = success("Calling " + callee.get("nickName").getAsString());
            r.addProperty("channelId", call.get("channelId").getAsString());
            r.addProperty("callType", callType);
            r.add("talkUser", talkUser(callee));
            r.addProperty("diamondPerSecond", price);
            r.addProperty("timeout", TIMEOUT);
            r.addProperty("canTalkTime", canTalkTime);
            JsonObject invite = r.deepCopy();
            invite.add("talkUser", talkUser(caller));
            s.push(id(callee), "VIDEO_CALL", "videoConfig", invite.toString());
            return r;
        });
        s.on("/rttooaspmsg/rttooaspcancelVideoChat.do", (caller, p) -> {
            if (caller == null) return error("Please log in again.");
            JsonObject call = call(s, p);
            if (call == null || call.get("fromId").getAsInt() != id(caller)) return fail("There is no such call.");
            if (state(call) == CALLING) {
                call.addProperty("state", number(p, "type") == 2 ? MISSED : CANCELLED);
                s.push(call.get("toId").getAsInt(), "VIDEO_CANCEL", "channelId", text(p, "channelId"));
            }
            return success("Call cancelled");
        });
        s.on("/rttooaspmsg/rttooaspacceptVideoChat.do", (caller, p) -> answer(s, caller, p, TALKING, "Call accepted"));
        s.on("/rttooaspmsg/rttooasprefuseVideoChat.do", (caller, p) -> answer(s, caller, p, REFUSED, "Call refused"));
        s.on("/rttooaspmsg/rttooaspgetCanTalkTime.do", (caller, p) -> {
            if (caller == null) return error("Please log in again.");
            JsonObject call = call(s, p);
            if (call == null || !party(call, caller) || state(call) != TALKING) return fail("The call has ended.");
            JsonObject payer = s.userById(call.get("fromId").getAsInt());
            if (id(payer) == id(caller)) charge(call, payer, number(p, "duration"));
            int canTalkTime = canTalkTime(payer, call.get("price").getAsInt());
            JsonObject r = success(canTalkTime > 0 ? "You can talk " + canTalkTime + " more seconds" : "Your diamonds are used up");
            r.addProperty("canTalkTime", canTalkTime);
            return r;
        });
        s.on("/rttooaspmsg/rttooaspendVideoChat.do", (caller, p) -> {
            if (caller == null) return error("Please log in again.");
            JsonObject call = call(s, p);
            if (call == null || !party(call, caller)) return fail("There is no such call.");
            if (state(call) == CALLING || state(call) == TALKING) {
                charge(call, s.userById(call.get("fromId").getAsInt()), number(p, "duration"));
                call.addProperty("state", ENDED);
                call.addProperty("endType", number(p, "endType"));
                int other = call.get("fromId").getAsInt() == id(caller) ? call.get("toId").getAsInt() : call.get("fromId").getAsInt();
                s.push(other, "FORCE_END", "channelId", text(p, "channelId"));
            }
            return success("Call ended after " + call.get("duration").getAsInt() + " s");
        });
        s.on("/rttooaspmsg/rttooaspsendCancelVideoReplyMsg.do", (caller, p) -> {
            if (caller == null) return error("Please log in again.");
            JsonObject last = null;
            for (JsonObject call : s.calls) {
                if (call.get("toId").getAsInt() == id(caller)) last = call;
            }
            if (last == null) return fail("There is no call to reply to.");
            int messageId = 0;
            for (JsonObject m : s.messages) messageId = Math.max(messageId, m.get("id").getAsInt());
            JsonObject message = new JsonObject();
            message.addProperty("id", messageId + 1);
            message.addProperty("fromId", id(caller));
            message.addProperty("toId", last.get("fromId").getAsInt());
            message.addProperty("type", MessageEndpoints.TEXT);
            message.addProperty("content", "Sorry, I can't take a video call right now.");
            message.addProperty("time", System.currentTimeMillis());
            message.addProperty("isRead", 0);
            s.messages.add(message);
            return success("Reply sent");
        });
    }

    /** The callee's answer to a ringing call: accept (TALKING) or refuse (REFUSED). */
    private static Object answer(MissUServer s, JsonObject caller, JsonObject p, int state, String msg) {
        if (caller == null) return error("Please log in again.");
        JsonObject call = call(s, p);
        if (call == null || call.get("toId").getAsInt() != id(caller)) return fail("There is no such call.");
        if (state(call) != CALLING) return fail("The call has ended.");
        call.addProperty("state", state);
        if (state == REFUSED) s.push(call.get("fromId").getAsInt(), "VIDEO_REFUSE", "channelId", text(p, "channelId"));
        return success(msg);
    }

    /** A profile as the other side of a call sees it. */
    private static JsonObject talkUser(JsonObject user) {
        JsonObject talkUser = user.deepCopy();
        talkUser.remove("account");
        talkUser.remove("password");
        talkUser.remove("diamonds");
        return talkUser;
    }

    /** Adds seconds talked to the call and takes their price from the payer's diamonds. */
    private static void charge(JsonObject call, JsonObject payer, int seconds) {
        call.addProperty("duration", call.get("duration").getAsInt() + seconds);
        payer.addProperty("diamonds", Math.max(0, diamonds(payer) - seconds * call.get("price").getAsInt()));
    }

    /** Seconds the user's diamonds pay for at this price; a free (VIP) call gets one allowance. */
    private static int canTalkTime(JsonObject user, int price) {
        return price == 0 ? VIP_TALK_TIME : diamonds(user) / price;
    }

    private static int diamonds(JsonObject user) {
        if (!user.has("diamonds")) user.addProperty("diamonds", 0);
        return user.get("diamonds").getAsInt();
    }

    private static boolean isVip(JsonObject user) {
        return user.has("isVipUser") && user.get("isVipUser").getAsInt() == 1;
    }

    private static JsonObject call(MissUServer s, JsonObject p) {
        for (JsonObject call : s.calls) {
            if (call.get("channelId").getAsString().equals(text(p, "channelId"))) return call;
        }
        return null;
    }

    private static boolean party(JsonObject call, JsonObject user) {
        return call.get("fromId").getAsInt() == id(user) || call.get("toId").getAsInt() == id(user);
    }

    private static int state(JsonObject call) {
        return call.get("state").getAsInt();
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static int number(JsonObject p, String key) {
        try {
            return Integer.parseInt(text(p, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
