// Part of the MissU backend stand-in: messages, greetings, questions and their answers, the message
// boxes, the call history and the discover list. A message box is the conversation of two users,
// computed from `messages` {id, fromId, toId, type, content, time (ms), isRead}; a question also
// carries answers and answered. Pictures and voice notes are sent as files and kept as their URL. A text
// message is pushed to its receiver.
package com.ixtadex.missu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixtadex.missu.server.MissUServer.card;
import static com.ixtadex.missu.server.MissUServer.error;
import static com.ixtadex.missu.server.MissUServer.fail;
import static com.ixtadex.missu.server.MissUServer.success;
import static com.ixtadex.missu.server.MissUServer.text;

public final class MessageEndpoints {
    static final int TEXT = 1, IMAGE = 2, VOICE = 3, GREETING = 4, QUESTION = 5, ANSWER = 6;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final MissUServer s;
    private final Map<String, Integer> boxes = new HashMap<>(); // "lowId-highId" → box id

    private MessageEndpoints(MissUServer s) {
        this.s = s;
    }

    static void register(MissUServer server) {
        MessageEndpoints e = new MessageEndpoints(server);
        e.on("/rttooaspmsg/rttooaspgetLoopMsg.do", e::loopMsg);
        e.on("/rttooaspmsg/rttooaspgetMsgBoxList.do", e::boxList);
        e.on("/rttooaspmsg/rttooaspdeleteMsg.do", e::delete);
        e.on("/rttooaspmsg/rttooaspgetMsgList.do", e::msgList);
        e.on("/rttooaspmsg/rttooaspsendMsg.do", (c, p) -> e.send(c, number(p, "userId"), TEXT, text(p, "content")));
        e.on("/rttooaspmsg/rttooaspsendImg.do", (c, p) -> e.send(c, number(p, "womanId"), IMAGE, text(p, "file")));
        e.on("/rttooaspmsg/rttooaspsendVoiceMsg.do", (c, p) -> e.send(c, number(p, "uid"), VOICE, text(p, "file")));
        e.on("/rttooaspmsg/rttooaspsayHello.do", (c, p) -> e.send(c, number(p, "userId"), GREETING, c.get("nickName").getAsString() + " says hello"));
        e.on("/rttooaspmsg/rttooaspgetMsgQA.do", e::msgQa);
        e.on("/rttooaspmsg/rttooaspsendMsgAnswer.do", e::answer);
        e.on("/rttooaspmsg/rttooaspselectCallsList.do", e::callsList);
        e.on("/rttooaspgift/rttooaspgetGifts.do", (c, p) -> {
            JsonObject r = success("OK");
            r.add("listGift", server.gifts.deepCopy());
            return r;
        });
        e.on("/rttooaspsearch/rttooaspgetCityPopularUser.do", e::cityPopularUser);
    }

    /** Seeds a question from one user to another, with the answers to pick from, as the backend sends them. */
    public static void addQuestion(MissUServer s, int fromId, int toId, String question, String... answers) {
        synchronized (s) {
            JsonObject m = new MessageEndpoints(s).message(fromId, toId, QUESTION, question);
            JsonArray list = new JsonArray();
            for (String answer : answers) list.add(answer);
            m.add("answers", list);
            m.addProperty("answered", 0);
        }
    }

    /** Seeds a call record as CallEndpoints keeps them (callType 1 video, 2 voice). */
    public static void addCall(MissUServer s, int fromId, int toId, int callType, int duration) {
        synchronized (s) {
            JsonObject call = new JsonObject();
            call.addProperty("channelId", s.randomString(16));
            call.addProperty("fromId", fromId);
            call.addProperty("toId", toId);
            call.addProperty("callType", callType);
            call.addProperty("state", CallEndpoints.ENDED);
            call.addProperty("duration", duration);
            call.addProperty("time", System.currentTimeMillis());
            s.calls.add(call);
        }
    }

    /** Every endpoint here needs a live session. */
    private void on(String path, MissUServer.Handler handler) {
        s.on(path, (caller, p) -> caller == null ? error("Please log in again.") : handler.handle(caller, p));
    }

    // ---- message boxes ----

    /** The boxes with messages to the caller newer than lastTime, and the new lastTime/lastMsgBoxId. */
    private Object loopMsg(JsonObject caller, JsonObject p) {
        long since = text(p, "lastTime").matches("\\d+") ? Long.parseLong(text(p, "lastTime")) : 0, lastTime = since;
        String lastMsgBoxId = text(p, "lastMsgBoxId");
        Set<Integer> senders = new LinkedHashSet<>();
        for (JsonObject m : new ArrayList<>(s.messages)) {
            if (id(m, "toId") != id(caller) || time(m) <= since) continue;
            senders.add(id(m, "fromId"));
            lastTime = Math.max(lastTime, time(m));
            lastMsgBoxId = String.valueOf(boxId(id(caller), id(m, "fromId")));
        }
        JsonArray list = new JsonArray();
        for (int sender : senders) list.add(box(caller, sender));
        JsonObject r = success("OK");
        r.addProperty("code", 1);
        r.addProperty("type", 1);
        r.addProperty("lastTime", String.valueOf(lastTime));
        r.addProperty("lastMsgBoxId", lastMsgBoxId);
        r.add("listMsgBox", list);
        return r;
    }

    /** The caller's conversations, the newest first. */
    private Object boxList(JsonObject caller, JsonObject p) {
        List<Integer> others = new ArrayList<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            int other = other(s.messages.get(i), caller);
            if (other != 0 && !others.contains(other)) others.add(other);
        }
        List<JsonObject> list = new ArrayList<>();
        for (int other : others) list.add(box(caller, other));
        return page("listMsgBox", list, p);
    }

    /** msgBoxId (the message list) removes a whole conversation, msgId (the chat) one message. */
    private Object delete(JsonObject caller, JsonObject p) {
        if (p.has("msgBoxId")) {
            int boxId = number(p, "msgBoxId");
            boolean removed = s.messages.removeIf(m -> other(m, caller) != 0 && boxId(id(m, "fromId"), id(m, "toId")) == boxId);
            return removed ? success("Conversation deleted") : fail("There is no such conversation.");
        }
        int msgId = number(p, "msgId");
        boolean removed = s.messages.removeIf(m -> id(m, "id") == msgId && other(m, caller) != 0);
        return removed ? success("Message deleted") : fail("There is no such message.");
    }

    // ---- chat ----

    /** The messages with userId, oldest first; those to the caller are read from now on. */
    private Object msgList(JsonObject caller, JsonObject p) {
        int userId = number(p, "userId");
        JsonArray list = new JsonArray();
        for (JsonObject m : s.messages) {
            if (other(m, caller) != userId) continue;
            if (id(m, "toId") == id(caller)) m.addProperty("isRead", 1);
            list.add(m.deepCopy());
        }
        JsonObject r = success("OK");
        r.add("listMsg", list);
        return r;
    }

    private Object send(JsonObject caller, int toId, int type, String content) {
        JsonObject to = s.userById(toId);
        if (to == null || toId == id(caller)) return fail("This user does not exist.");
        if (content.isEmpty()) return fail("There is nothing to send.");
        message(id(caller), toId, type, content);
        if (type == TEXT) s.push(toId, "MESSAGE", "userBase", card(caller).toString(), "content", content);
        return success(type == GREETING ? "You said hello to " + to.get("nickName").getAsString() : "Sent");
    }

    /** The questions from userId the caller has not answered yet. */
    private Object msgQa(JsonObject caller, JsonObject p) {
        int userId = number(p, "userId");
        JsonArray list = new JsonArray();
        for (JsonObject m : s.messages) {
            if (id(m, "type") != QUESTION || id(m, "fromId") != userId || id(m, "toId") != id(caller) || id(m, "answered") == 1) continue;
            JsonObject qa = new JsonObject();
            qa.add("id", m.get("id"));
            qa.add("question", m.get("content"));
            qa.add("answers", m.get("answers"));
            list.add(qa);
        }
        JsonObject r = success("OK");
        r.add("listQa", list);
        return r;
    }

    /** Answers the first open question from userId that offers this answer; the answer goes to userId. */
    private Object answer(JsonObject caller, JsonObject p) {
        int userId = number(p, "userId");
        for (JsonObject m : s.messages) {
            if (id(m, "type") == QUESTION && id(m, "fromId") == userId && id(m, "toId") == id(caller)
                    && id(m, "answered") == 0 && m.getAsJsonArray("answers").contains(p.get("answer"))) {
                m.addProperty("answered", 1);
                message(id(caller), userId, ANSWER, text(p, "answer"));
                return success("Answer sent");
            }
        }
        return fail("There is no question with this answer.");
    }

    // ---- calls and the discover list ----

    /** The caller's video calls, the newest first. */
    private Object callsList(JsonObject caller, JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = s.calls.size() - 1; i >= 0; i--) {
            JsonObject call = s.calls.get(i);
            int other = other(call, caller);
            if (other == 0 || id(call, "callType") != 1) continue;
            JsonObject row = new JsonObject();
            row.addProperty("createTime", format(time(call)));
            row.add("duration", call.get("duration"));
            row.add("userBase", card(s.userById(other)));
            list.add(row);
        }
        return page("listCalls", list, p);
    }

    /**
     * Users of the other gender than the request's (as FindPresenter caches them) in country countryType
     * (0 all), less those the caller blocked; btnType 3 once the caller wrote to them, else 2 (say hello).
     */
    private Object cityPopularUser(JsonObject caller, JsonObject p) {
        int gender = number(p, "gender") == 1 ? 0 : 1, countryType = number(p, "countryType");
        Set<Integer> blocked = s.blocks.getOrDefault(id(caller), Collections.emptySet());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : s.accounts.values()) {
            int country = u.getAsJsonObject("area").get("countryId").getAsInt();
            if (id(u) == id(caller) || blocked.contains(id(u)) || id(u, "gender") != gender
                    || countryType != 0 && country != countryType) continue;
            JsonObject user = card(u);
            boolean greeted = s.messages.stream().anyMatch(m -> id(m, "fromId") == id(caller) && id(m, "toId") == id(u));
            user.addProperty("btnType", greeted ? 3 : 2);
            JsonObject item = new JsonObject();
            item.add("userBase", user);
            list.add(item);
        }
        return page("listYuanfen", list, p);
    }

    // ---- helpers ----

    /** Stores a message; times only grow, so lastTime of getLoopMsg never skips one. */
    private JsonObject message(int fromId, int toId, int type, String content) {
        int nextId = 1;
        long time = System.currentTimeMillis();
        for (JsonObject m : s.messages) {
            nextId = Math.max(nextId, id(m, "id") + 1);
            time = Math.max(time, time(m) + 1);
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId);
        m.addProperty("fromId", fromId);
        m.addProperty("toId", toId);
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("time", time);
        m.addProperty("isRead", 0);
        s.messages.add(m);
        return m;
    }

    /** The conversation of the caller with another user (MsgBoxBean). */
    private JsonObject box(JsonObject caller, int other) {
        JsonObject box = new JsonObject(), last = null;
        int unread = 0;
        for (JsonObject m : s.messages) {
            if (other(m, caller) != other) continue;
            last = m;
            if (id(m, "toId") == id(caller) && id(m, "isRead") == 0) unread++;
        }
        box.addProperty("id", boxId(id(caller), other));
        box.addProperty("unreadNum", unread);
        box.add("lastMsg", last.get("content"));
        box.addProperty("lastTime", format(time(last)));
        box.add("userBase", card(s.userById(other)));
        return box;
    }

    private int boxId(int a, int b) {
        return boxes.computeIfAbsent(Math.min(a, b) + "-" + Math.max(a, b), k -> boxes.size() + 1);
    }

    /** The other party of a message or call of the caller's, or 0 if the caller is not a party. */
    private static int other(JsonObject m, JsonObject caller) {
        return id(m, "fromId") == id(caller) ? id(m, "toId") : id(m, "toId") == id(caller) ? id(m, "fromId") : 0;
    }

    /** Page pageNum (from 1) of pageSize (default 20) items under key. */
    private static JsonObject page(String key, List<JsonObject> items, JsonObject p) {
        int size = number(p, "pageSize") > 0 ? number(p, "pageSize") : 20, from = (Math.max(1, number(p, "pageNum")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) list.add(items.get(i));
        JsonObject r = success("OK");
        r.add(key, list);
        return r;
    }

    private static String format(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).format(TIME);
    }

    private static long time(JsonObject o) {
        return o.get("time").getAsLong();
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int id(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static int number(JsonObject p, String key) {
        String value = text(p, key);
        return value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }
}
