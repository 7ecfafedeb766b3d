// Part of the MissU backend stand-in: profiles, photos, matching, discovery, blocks and reports.
package com.ixtadex.missu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.ixtadex.missu.server.MissUServer.card;
import static com.ixtadex.missu.server.MissUServer.error;
import static com.ixtadex.missu.server.MissUServer.fail;
import static com.ixtadex.missu.server.MissUServer.success;
import static com.ixtadex.missu.server.MissUServer.text;

final class SpaceEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final MissUServer s;
    private final List<JsonObject> swipes = new ArrayList<>(); // {fromId, toId, type 1 like / 0 pass, time}
    private final List<JsonObject> visits = new ArrayList<>(); // {fromId, toId, time}
    private int nextImageId = 1;

    private SpaceEndpoints(MissUServer s) {
        this.s = s;
    }

    static void register(MissUServer server) {
        SpaceEndpoints e = new SpaceEndpoints(server);
        e.on("/rttooaspmatch/rttooaspgetSlideMatchUserList.do", e::slideList);
        e.on("/rttooaspmatch/rttooaspsearchSlideMatchUser.do", e::searchSlide);
        e.on("/rttooaspmatch/rttooaspslideMatchUser.do", e::slide);
        e.on("/rttooaspspace/rttooaspmyInfo.do", e::myInfo);
        e.on("/rttooaspspace/rttooaspuserInfo.do", e::userInfo);
        e.on("/rttooaspphoto/rttooaspuploadImg.do", e::uploadImg);
        e.on("/rttooaspphoto/rttooaspdeleteImg.do", e::deleteImg);
        e.on("/rttooaspsetting/rttooaspuploadMyInfo.do", e::uploadMyInfo);
        e.on("/rttooaspspace/rttooaspgetSeeMeList.do", e::seeMeList);
        e.on("/rttooaspcharm/rttooaspgetCharmList.do", e::charmList);
        e.on("/rttooaspspace/rttooaspdragBlackList.do", e::block);
        e.on("/rttooaspspace/rttooaspselectBlackList.do", e::blockList);
        e.on("/rttooaspspace/rttooaspcancelBlackList.do", e::unblock);
        e.on("/rttooaspuserReport/rttooaspreport.do", e::report);
        e.on("/rttooaspuserReport/rttooaspselectReportList.do", e::reportList);
    }

    /** Every endpoint here needs a live session. */
    private void on(String path, MissUServer.Handler handler) {
        s.on(path, (caller, p) -> caller == null ? error("Please log in again.") : handler.handle(caller, p));
    }

    // ---- matching ----

    private Object slideList(JsonObject caller, JsonObject p) {
        int countryId = number(p, "countryId", 0);
        return page("listUser", others(caller, u -> countryOf(u) == countryId), p);
    }

    private Object searchSlide(JsonObject caller, JsonObject p) {
        if (caller.get("isVipUser").getAsInt() != 1) {
            JsonObject r = error("Filtering is for VIP members.");
            r.addProperty("isSucceed", -1);
            return r;
        }
        JsonObject m = p.getAsJsonObject("matcherInfo");
        int countryId = number(m, "countryId", 0), minAge = number(m, "minAge", 0), maxAge = number(m, "maxAge", 200);
        return page("listUser", others(caller, u -> countryOf(u) == countryId
                && u.get("age").getAsInt() >= minAge && u.get("age").getAsInt() <= maxAge), p);
    }

    /** Records a like (type 1) or pass (type 0); a like the other user already returned answers 2, a match. */
    private Object slide(JsonObject caller, JsonObject p) {
        JsonObject target = s.userById(number(p, "userId", 0));
        if (target == null) return error("This user no longer exists.");
        int type = number(p, "type", 0);
        swipes.removeIf(w -> id(w, "fromId") == id(caller) && id(w, "toId") == id(target));
        JsonObject swipe = new JsonObject();
        swipe.addProperty("fromId", id(caller));
        swipe.addProperty("toId", id(target));
        swipe.addProperty("type", type);
        swipe.addProperty("time", now());
        swipes.add(swipe);
        boolean match = type == 1 && swipes.stream().anyMatch(w -> id(w, "fromId") == id(target)
                && id(w, "toId") == id(caller) && w.get("type").getAsInt() == 1);
        JsonObject r = success(match ? "You and " + target.get("nickName").getAsString() + " liked each other"
                : type == 1 ? "Liked" : "Passed");
        if (match) r.addProperty("isSucceed", 2);
        return r;
    }

    // ---- profiles and photos ----

    private Object myInfo(JsonObject caller, JsonObject p) {
        JsonObject r = success("OK");
        r.add("user", caller.deepCopy());
        r.addProperty("kukiContactEmail", "support@missu.example");
        r.addProperty("fbLinked", text(caller, "fbOpenId").isEmpty() ? 0 : 1);
        r.addProperty("ggLinked", text(caller, "ggOpenId").isEmpty() ? 0 : 1);
        r.addProperty("uploadIconFlag", text(caller.getAsJsonObject("image"), "imageUrl").isEmpty() ? 1 : 0);
        return r;
    }

    /** Another user's profile (isVisit 1 records the visit): album open to VIP viewers, video button while online. */
    private Object userInfo(JsonObject caller, JsonObject p) {
        JsonObject target = s.userById(number(p, "userId", 0));
        if (target == null) return error("This user no longer exists.");
        if (number(p, "isVisit", 0) == 1 && id(target) != id(caller)) {
            JsonObject visit = new JsonObject();
            visit.addProperty("fromId", id(caller));
            visit.addProperty("toId", id(target));
            visit.addProperty("time", now());
            visits.add(visit);
        }
        JsonObject user = card(target);
        JsonArray photos = new JsonArray();
        for (JsonElement i : target.getAsJsonArray("listImage")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("imageUrl", text(i.getAsJsonObject(), "imageUrl"));
            photo.addProperty("thumbnailUrl", text(i.getAsJsonObject(), "imageUrl"));
            photo.addProperty("isMain", 2);
            photos.add(photo);
        }
        user.add("privatePhotos", photos);
        JsonArray info = new JsonArray();
        info.add(infoRow("Height", target.get("height").getAsInt() + " cm"));
        info.add(infoRow("Weight", target.get("weight").getAsInt() + " kg"));
        user.add("theirInfoViews", info);
        if (!user.has("videoViews")) user.add("videoViews", new JsonArray());
        boolean greeted = s.messages.stream().anyMatch(m -> id(m, "fromId") == id(caller) && id(m, "toId") == id(target));
        user.addProperty("btnType", greeted ? 3 : 2);
        JsonObject r = success("OK");
        r.add("user", user);
        r.addProperty("albumFlag", caller.get("isVipUser").getAsInt() == 1 ? 1 : 0);
        r.addProperty("showVideoBtn", target.get("onlineState").getAsInt() == 1 ? 1 : 0);
        return r;
    }

    /** isMain 1 makes the picture the head image, 2 adds it to the album. */
    private Object uploadImg(JsonObject caller, JsonObject p) {
        String url = text(p, "file");
        if (url.isEmpty()) return error("No picture was sent.");
        JsonObject image = new JsonObject();
        image.addProperty("id", nextImageId++);
        image.addProperty("imageUrl", url);
        if (number(p, "isMain", 0) == 1) {
            JsonObject head = new JsonObject();
            head.addProperty("imageUrl", url);
            head.addProperty("thumbnailUrl", url);
            head.addProperty("isMain", 1);
            caller.add("image", head);
        } else {
            caller.getAsJsonArray("listImage").add(image.deepCopy());
        }
        JsonObject r = success("Picture uploaded");
        r.add("image", image);
        return r;
    }

    private Object deleteImg(JsonObject caller, JsonObject p) {
        int imageId = number(p, "imageId", 0);
        JsonArray album = caller.getAsJsonArray("listImage");
        for (int i = 0; i < album.size(); i++) {
            if (id(album.get(i).getAsJsonObject(), "id") == imageId) {
                album.remove(i);
                return success("Photo deleted");
            }
        }
        return fail("This photo is not in your album.");
    }

    private Object uploadMyInfo(JsonObject caller, JsonObject p) {
        if (!text(p, "nickName").isEmpty()) caller.addProperty("nickName", text(p, "nickName"));
        for (String key : new String[]{"height", "weight", "work", "maritalStatus"}) {
            if (text(p, key).matches("\\d+")) caller.addProperty(key, Integer.parseInt(text(p, key)));
        }
        if (p.has("monologue")) caller.addProperty("monologue", text(p, "monologue"));
        if (p.has("listDisposition") && p.get("listDisposition").isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement d : p.getAsJsonArray("listDisposition")) list.add(d.getAsInt());
            caller.add("listDisposition", list);
        }
        JsonObject r = success("Profile saved");
        r.add("user", caller.deepCopy());
        return r;
    }

    // ---- visitors and ranking ----

    private Object seeMeList(JsonObject caller, JsonObject p) {
        Set<Integer> visitors = new LinkedHashSet<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            if (id(visits.get(i), "toId") == id(caller)) visitors.add(id(visits.get(i), "fromId"));
        }
        List<JsonObject> users = new ArrayList<>();
        for (int visitor : visitors) {
            if (!blocked(caller, visitor)) users.add(s.userById(visitor));
        }
        return page("listUser", users, p);
    }

    /** Charm is the likes received today (type 1) or in the last 7 days (type 2). */
    private Object charmList(JsonObject caller, JsonObject p) {
        String since = LocalDateTime.now().minusDays(number(p, "type", 1) == 2 ? 7 : 1).format(TIME);
        Map<Integer, Integer> charm = new HashMap<>();
        for (JsonObject w : swipes) {
            if (w.get("type").getAsInt() == 1 && text(w, "time").compareTo(since) >= 0) charm.merge(id(w, "toId"), 1, Integer::sum);
        }
        List<JsonObject> users = new ArrayList<>();
        for (int id : charm.keySet()) users.add(s.userById(id));
        users.sort(Comparator.comparing((JsonObject u) -> -charm.get(id(u))).thenComparing(u -> id(u)));
        return page("listUser", users, p);
    }

    // ---- blocks and reports ----

    private Object block(JsonObject caller, JsonObject p) {
        JsonObject target = s.userById(number(p, "userId", 0));
        if (target == null) return error("This user no longer exists.");
        s.blocks.computeIfAbsent(id(caller), k -> new LinkedHashSet<>()).add(id(target));
        return success(target.get("nickName").getAsString() + " is blocked");
    }

    private Object blockList(JsonObject caller, JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (int blockedId : s.blocks.getOrDefault(id(caller), Collections.emptySet())) {
            JsonObject u = s.userById(blockedId), row = new JsonObject();
            row.addProperty("userId", blockedId);
            row.addProperty("nickName", u.get("nickName").getAsString());
            row.addProperty("imageUrl", text(u.getAsJsonObject("image"), "imageUrl"));
            rows.add(row);
        }
        return page("blackViewList", rows, p);
    }

    private Object unblock(JsonObject caller, JsonObject p) {
        int userId = number(p, "userId", 0);
        if (!s.blocks.getOrDefault(id(caller), new HashSet<>()).remove(userId)) return fail("This user is not blocked.");
        return success(s.userById(userId).get("nickName").getAsString() + " is unblocked");
    }

    private Object report(JsonObject caller, JsonObject p) {
        JsonObject target = s.userById(number(p, "reportedUserId", 0));
        if (target == null) return error("This user no longer exists.");
        if (text(p, "reportReason").isEmpty()) return error("Please tell us the reason.");
        JsonObject report = new JsonObject();
        report.addProperty("fromId", id(caller));
        report.addProperty("reportedUserId", id(target));
        report.addProperty("reportType", number(p, "reportType", 0));
        report.addProperty("reportReason", text(p, "reportReason"));
        report.addProperty("createTime", now());
        s.reports.add(report);
        return success("Thank you, your report was sent");
    }

    private Object reportList(JsonObject caller, JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = s.reports.size() - 1; i >= 0; i--) {
            JsonObject report = s.reports.get(i);
            if (id(report, "fromId") != id(caller)) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"reportType", "reportReason", "createTime"}) row.add(key, report.get(key));
            rows.add(row);
        }
        return page("reportViewList", rows, p);
    }

    // ---- helpers ----

    /** The other users, less those the caller blocked, that pass the filter, as cards. */
    private List<JsonObject> others(JsonObject caller, Predicate<JsonObject> filter) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : s.accounts.values()) {
            if (id(u) != id(caller) && !blocked(caller, id(u)) && filter.test(u)) users.add(u);
        }
        return users;
    }

    /** Page pageNum (from 1) of pageSize items under key; users go out as cards. */
    private static JsonObject page(String key, List<JsonObject> items, JsonObject p) {
        int size = Math.max(1, number(p, "pageSize", 20)), from = (Math.max(1, number(p, "pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            JsonObject item = items.get(i);
            list.add(item.has("account") ? card(item) : item);
        }
        JsonObject r = success("OK");
        r.add(key, list);
        return r;
    }

    private static JsonObject infoRow(String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("content", content);
        return row;
    }

    private boolean blocked(JsonObject caller, int userId) {
        return s.blocks.getOrDefault(id(caller), Collections.emptySet()).contains(userId);
    }

    private static int countryOf(JsonObject u) {
        return u.getAsJsonObject("area").get("countryId").getAsInt();
    }

    private static int id(JsonObject u) {
        return u.get("id").getAsInt();
    }

    private static int id(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static int number(JsonObject p, String key, int fallback) {
        String value = p == null ? "" : text(p, key);
        return value.matches("-?\\d+") ? Integer.parseInt(value) : fallback;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
