// Part of the MissU backend stand-in: payments and VIP. The price list below is the server's; a
// Google Play order is credited (the "diamonds" count on the profile, or VIP days for payType 1)
// only when its check carries a paid purchase of that order's product. Orders live in
// server.orders as {orderId, userId, skuId, title, amount, payType, channel, state 0 unpaid /
// 1 paid / 2 cancelled, createTime, purchaseToken}.
package com.ixtadex.missu.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.ixtadex.missu.server.MissUServer.error;
import static com.ixtadex.missu.server.MissUServer.success;
import static com.ixtadex.missu.server.MissUServer.text;

final class PayEndpoints {
    private static final String NOT_LOGGED_IN = "Please log in first.";
    // skuId, title, price, payType (1 VIP, 2 diamonds), diamonds or VIP days
    private static final Object[][] PRICES = {
            {"diamond_100", "100 Diamonds", "$0.99", 2, 100},
            {"diamond_550", "550 Diamonds", "$4.99", 2, 550},
            {"diamond_1200", "1200 Diamonds", "$9.99", 2, 1200},
            {"vip_1_month", "1 Month VIP", "$9.99", 1, 30},
            {"vip_3_months", "3 Months VIP", "$24.99", 1, 90},
            {"vip_12_months", "12 Months VIP", "$79.99", 1, 365},
    };
    private static final String[][] THIRD_PARTY_CHANNELS = {{"Card", "/rttooasppay/rttooaspcreateThirdPayOrder.do"}};

    private PayEndpoints() {
    }

    static void register(MissUServer s) {
        s.on("/rttooasppay/rttooaspgetServiceConfig.do", PayEndpoints::config);
        s.on("/rttooasppay/rttooasppaySelect.do", PayEndpoints::config);
        s.on("/rttooaspsetting/rttooaspgetThirdPayConfigInfo.do", (caller, p) -> {
            if (caller == null) return error(NOT_LOGGED_IN);
            JsonArray channels = new JsonArray();
            channels.add(channel("Google Play", ""));
            for (String[] c : THIRD_PARTY_CHANNELS) channels.add(channel(c[0], "http://127.0.0.1:" + s.getPort() + c[1]));
            JsonObject r = success("OK");
            r.add("channelList", channels);
            return r;
        });
        s.on("/rttooasppay/rttooaspcreateGooglePayOrder.do", (caller, p) -> {
            if (caller == null) return error(NOT_LOGGED_IN);
            JsonObject order = newOrder(s, caller, text(p, "skuId"), "Google Play");
            if (order == null) return error("Unknown product " + text(p, "skuId") + ".");
            JsonObject r = success("Order created");
            r.addProperty("orderId", order.get("orderId").getAsString());
            return r;
        });
        // A third-party channel's order: its payment page is the processor's, which the stand-in
        // does not have, so such an order stays unpaid.
        s.on(THIRD_PARTY_CHANNELS[0][1], (caller, p) -> {
            if (caller == null) return error(NOT_LOGGED_IN);
            JsonObject order = newOrder(s, caller, text(p, "skuId"), THIRD_PARTY_CHANNELS[0][0]);
            if (order == null) return error("Unknown product " + text(p, "skuId") + ".");
            JsonObject r = success("Order created");
            r.addProperty("orderId", order.get("orderId").getAsString());
            r.addProperty("payUrl", "http://127.0.0.1:" + s.getPort() + "/rttooasppay/rttooaspthirdPayPage.do?orderId="
                    + order.get("orderId").getAsString());
            return r;
        });
        s.on("/rttooasppay/rttooaspthirdPayPage.do", (caller, p) ->
                error("Payment by " + THIRD_PARTY_CHANNELS[0][0] + " is not available; order " + text(p, "orderId") + " stays unpaid."));
        s.on("/rttooasppay/rttooaspcheckGooglePayOrder.do", (caller, p) -> check(s, caller, p));
        s.on("/rttooasppay/rttooaspselectOrderList.do", (caller, p) -> {
            if (caller == null) return error(NOT_LOGGED_IN);
            int pageNum = Math.max(1, p.has("pageNum") ? p.get("pageNum").getAsInt() : 1);
            int pageSize = Math.max(1, p.has("pageSize") ? p.get("pageSize").getAsInt() : 50);
            JsonArray list = new JsonArray();
            int skip = (pageNum - 1) * pageSize;
            for (int i = s.orders.size() - 1; i >= 0 && list.size() < pageSize; i--) {
                JsonObject o = s.orders.get(i);
                if (o.get("userId").getAsInt() != caller.get("id").getAsInt() || skip-- > 0) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"orderId", "title", "amount", "createTime", "state"}) row.add(key, o.get(key));
                list.add(row);
            }
            JsonObject r = success("OK");
            r.add("orderRecordList", list);
            return r;
        });
    }

    /** The price list of the asked payType, and the caller's diamonds. */
    private static Object config(JsonObject caller, JsonObject p) {
        if (caller == null) return error(NOT_LOGGED_IN);
        int payType = p.has("payType") ? p.get("payType").getAsInt() : 2;
        JsonArray items = new JsonArray();
        for (Object[] price : PRICES) {
            if ((int) price[3] != payType) continue;
            JsonObject item = new JsonObject();
            item.addProperty("skuId", (String) price[0]);
            item.addProperty("title", (String) price[1]);
            item.addProperty("price", (String) price[2]);
            item.addProperty("payType", payType);
            items.add(item);
        }
        JsonObject r = success("OK");
        r.add("configViews", items);
        r.addProperty("usableCount", caller.has("diamonds") ? caller.get("diamonds").getAsInt() : 0);
        return r;
    }

    /**
     * A check first reports the Play answer alone (a non-OK one cancels the order), then the
     * purchase. The order is credited once, when the purchase is of its product, purchased, and
     * its token has paid for no other order.
     */
    private static Object check(MissUServer s, JsonObject caller, JsonObject p) {
        if (caller == null) return error(NOT_LOGGED_IN);
        JsonObject order = null;
        for (JsonObject o : s.orders) {
            if (o.get("orderId").getAsString().equals(text(p, "orderId"))
                    && o.get("userId").getAsInt() == caller.get("id").getAsInt()) order = o;
        }
        if (order == null) return error("No such order.");
        int state = order.get("state").getAsInt();
        int responseCode = p.has("responseCode") ? p.get("responseCode").getAsInt() : -1;
        if (responseCode != 0) {
            if (state == 0) order.addProperty("state", 2);
            return success(state == 1 ? "Order already paid" : "Payment cancelled");
        }
        if (text(p, "originalJson").isEmpty()) return success("Waiting for the purchase");
        JsonObject purchase;
        try {
            purchase = new Gson().fromJson(text(p, "originalJson"), JsonObject.class);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            return error("The purchase could not be read.");
        }
        String token = text(purchase, "purchaseToken");
        if (!text(purchase, "productId").equals(order.get("skuId").getAsString())
                || !purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() != 0 || token.isEmpty()) {
            return error("The purchase does not pay for this order.");
        }
        for (JsonObject o : s.orders) {
            if (o != order && token.equals(text(o, "purchaseToken"))) return error("The purchase already paid another order.");
        }
        if (state == 1) return success("Order already paid");
        order.addProperty("state", 1);
        order.addProperty("purchaseToken", token);
        Object[] price = price(order.get("skuId").getAsString());
        if ((int) price[3] == 1) {
            LocalDate end = LocalDate.now();
            String current = text(caller, "vipEndTime");
            if (caller.has("isVipUser") && caller.get("isVipUser").getAsInt() == 1 && !current.isEmpty()
                    && LocalDate.parse(current).isAfter(end)) end = LocalDate.parse(current);
            caller.addProperty("isVipUser", 1);
            caller.addProperty("vipEndTime", end.plusDays((int) price[4]).toString());
        } else {
            caller.addProperty("diamonds", (caller.has("diamonds") ? caller.get("diamonds").getAsInt() : 0) + (int) price[4]);
        }
        return success("Payment received");
    }

    private static JsonObject newOrder(MissUServer s, JsonObject caller, String skuId, String channel) {
        Object[] price = price(skuId);
        if (price == null) return null;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "MU" + (s.orders.size() + 1) + s.randomString(6));
        order.addProperty("userId", caller.get("id").getAsInt());
        order.addProperty("skuId", skuId);
        order.addProperty("title", (String) price[1]);
        order.addProperty("amount", (String) price[2]);
        order.addProperty("payType", (int) price[3]);
        order.addProperty("channel", channel);
        order.addProperty("state", 0);
        order.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.orders.add(order);
        return order;
    }

    private static Object[] price(String skuId) {
        for (Object[] price : PRICES) {
            if (price[0].equals(skuId)) return price;
        }
        return null;
    }

    private static JsonObject channel(String name, String url) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("url", url);
        return c;
    }
}
