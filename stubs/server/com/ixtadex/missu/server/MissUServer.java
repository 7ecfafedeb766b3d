// Stands in for the MissU backend, which cannot be had: a small in-memory HTTP server speaking the
// app's protocol as its requests and parsing show it (POST /rttooasp<module>/rttooasp<action>.do,
// JSON or multipart body plus query parameters, the session in the "sessionId" header, answers as
// flat JSON objects with isSucceed/msg or errorMsg; pushes go to the token a device uploaded, through
// the Firebase messaging stand-in in stubs/android). Seed users, countries and gifts come from users.json
// beside this file (path overridable with -Dmissu.users=FILE).
package com.ixtadex.missu.server;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class MissUServer {

    /** One endpoint: caller is the profile of the sessionId header's account (null without a live
     *  session), params the JSON body (if any) plus the query parameters as strings. */
    public interface Handler {
        Object handle(JsonObject caller, JsonObject params);
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, JsonObject> accounts = new LinkedHashMap<>(); // account → profile
    private final Map<String, String> sessions = new HashMap<>();           // sessionId → account
    final JsonArray countries, gifts;
    private final List<JsonObject> activations = new ArrayList<>();
    // Shared by the endpoint groups: messages {id, fromId, toId, type, content, time, isRead},
    // calls, blocks (user id → blocked user ids), reports and orders.
    public final List<JsonObject> messages = new ArrayList<>();
    public final List<JsonObject> calls = new ArrayList<>();
    final Map<Integer, java.util.Set<Integer>> blocks = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>(); // uploaded files by name, served at /files/<name>
    public final Map<Integer, String> pushTokens = new HashMap<>(); // user id → the token its device uploaded
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private int ggLoginFlag = 1, fbLoginFlag = 1;

    public MissUServer(int port) throws IOException {
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(
                Paths.get(System.getProperty("missu.users", "stubs/server/users.json"))), UTF_8), JsonObject.class);
        countries = data.getAsJsonArray("countries");
        gifts = data.getAsJsonArray("gifts");
        for (JsonElement u : data.getAsJsonArray("users")) put(u.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
        on("/rttooaspsys/rttooaspclientActivation.do", this::clientActivation);
        on("/rttooaspsys/rttooaspinitApp.do", this::initApp);
        on("/rttooaspuser/rttooasplogin.do", this::login);
        on("/rttooaspuser/rttooaspregister.do", this::register);
        on("/rttooaspuser/rttooasplogout.do", this::logout);
        on("/rttooaspuser/rttooaspuploadToken.do", this::uploadToken);
        on("/rttooaspuser/rttooaspggLogin.do", (c, p) -> openIdLogin("ggOpenId", p));
        on("/rttooaspuser/rttooaspfbLogin.do", (c, p) -> openIdLogin("fbOpenId", p));
        on("/rttooaspuser/rttooaspuploadGgOpenId.do", (c, p) -> bindOpenId("ggOpenId", c, p));
        on("/rttooaspuser/rttooaspuploadFBOpenId.do", (c, p) -> bindOpenId("fbOpenId", c, p));
        MessageEndpoints.register(this);
        SpaceEndpoints.register(this);
        PayEndpoints.register(this);
        CallEndpoints.register(this);
    }

    public static void main(String[] args) throws IOException {
        MissUServer server = new MissUServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        server.start();
        System.out.println("MissU stand-in server listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public synchronized void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public synchronized void setLoginFlags(int gg, int fb) {
        ggLoginFlag = gg;
        fbLoginFlag = fb;
    }

    /** Adds an account (null account ⇒ its numeric id, null password ⇒ random); returns {account, password}. */
    public synchronized String[] addAccount(String account, String password, int gender, int age, int countryId) {
        if (accounts.containsKey(account)) throw new IllegalArgumentException("Account " + account + " exists");
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId);
        u.addProperty("account", account != null ? account : String.valueOf(nextId));
        u.addProperty("password", password != null ? password : randomString(8));
        u.addProperty("nickName", "User" + nextId);
        u.addProperty("gender", gender);
        u.addProperty("age", age);
        for (String key : new String[]{"height", "weight", "work", "maritalStatus", "isVipUser", "btnType", "vvBtnType"}) {
            u.addProperty(key, 0);
        }
        u.addProperty("onlineState", 1);
        u.addProperty("monologue", "");
        u.addProperty("vipEndTime", "");
        u.add("listDisposition", new JsonArray());
        u.add("listHobby", new JsonArray());
        u.add("listImage", new JsonArray());
        JsonObject area = new JsonObject();
        JsonObject country = country(countryId);
        area.addProperty("countryId", country.get("id").getAsInt());
        area.addProperty("countryLogo", country.get("logo").getAsString());
        u.add("area", area);
        JsonObject image = new JsonObject();
        image.addProperty("imageUrl", "");
        image.addProperty("thumbnailUrl", "");
        image.addProperty("isMain", 1);
        u.add("image", image);
        put(u);
        return new String[]{u.get("account").getAsString(), u.get("password").getAsString()};
    }

    /** The stored profile of the user with this id, or null. */
    synchronized JsonObject userById(int id) {
        for (JsonObject u : accounts.values()) {
            if (u.get("id").getAsInt() == id) return u;
        }
        return null;
    }

    /** The stored profile of an account (live: changes show in later answers), or null. */
    public synchronized JsonObject user(String account) {
        return accounts.get(account);
    }

    /** Opens a session for an account as login would; returns the sessionId. */
    public synchronized String openSession(String account) {
        String sessionId = randomString(32);
        sessions.put(sessionId, account);
        return sessionId;
    }

    public synchronized int activations() {
        return activations.size();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        Object answer;
        try {
            JsonObject params = params(ex);
            synchronized (this) {
                Handler handler = handlers.get(path);
                if (handler == null) {
                    status = 404;
                    answer = error("Unknown endpoint " + path);
                } else {
                    String account = sessions.get(ex.getRequestHeaders().getFirst("sessionId"));
                    answer = handler.handle(account == null ? null : accounts.get(account), params);
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            status = 400;
            answer = error("Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = error("Server error: " + e);
        }
        byte[] out = GSON.toJson(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject params(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String body = new String(raw, UTF_8).trim();
        JsonObject params = body.startsWith("{") ? GSON.fromJson(body, JsonObject.class) : new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            parts(raw, type.substring(type.indexOf("boundary=") + 9), params);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** Multipart parts by name: a file part is kept in files and given as its URL, any other as its text. */
    private synchronized void parts(byte[] raw, String boundary, JsonObject params) {
        String all = new String(raw, ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find() || !part.endsWith("\r\n")) continue;
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                String file = randomString(16);
                files.put(file, content);
                params.addProperty(name.group(1), "http://127.0.0.1:" + getPort() + "/files/" + file);
            } else {
                params.addProperty(name.group(1), new String(content, UTF_8));
            }
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (file != null) os.write(file);
        }
    }

    // ---- endpoints ----

    private Object clientActivation(JsonObject caller, JsonObject p) {
        activations.add(p);
        return success("Activated");
    }

    private Object initApp(JsonObject caller, JsonObject p) {
        JsonObject r = success("OK");
        r.addProperty("googleLoginFlag", ggLoginFlag);
        r.addProperty("fbLoginFlag", fbLoginFlag);
        return r;
    }

    private Object login(JsonObject caller, JsonObject p) {
        String account = text(p, "account"), password = text(p, "password");
        if (account.isEmpty() || password.isEmpty()) return error("Please enter your account and password.");
        JsonObject user = accounts.get(account);
        if (user == null) return error("Account " + account + " does not exist.");
        if (!password.equals(user.get("password").getAsString())) return error("Wrong password for account " + account + ".");
        return userInfo(user, 0);
    }

    private Object register(JsonObject caller, JsonObject p) {
        LocalDate birthday;
        try {
            birthday = LocalDate.parse(text(p, "birthday"));
        } catch (DateTimeParseException e) {
            return error("Please choose your birthday (yyyy-MM-dd).");
        }
        int gender = p.has("gender") ? p.get("gender").getAsInt() : 0;
        int countryId = p.has("testCountryId") ? p.get("testCountryId").getAsInt() : 0;
        String account = addAccount(null, null, gender, Period.between(birthday, LocalDate.now()).getYears(), countryId)[0];
        return userInfo(accounts.get(account), 1);
    }

    /** Google/Facebook sign-in: the account bound to the token's open id (the token itself here), or a new one. */
    private Object openIdLogin(String key, JsonObject p) {
        String openId = text(p, "tokenId");
        if (openId.isEmpty()) return error("Sign-in failed.");
        for (JsonObject u : accounts.values()) {
            if (openId.equals(text(u, key))) return userInfo(u, 0);
        }
        JsonObject user = accounts.get(addAccount(null, null, 0, 0, 0)[0]);
        user.addProperty(key, openId);
        return userInfo(user, 1);
    }

    /** Binds the token's open id to the caller's account; the app shows msg either way. */
    private Object bindOpenId(String key, JsonObject caller, JsonObject p) {
        String openId = text(p, "tokenId");
        String fail = caller == null ? "You are not logged in." : openId.isEmpty() ? "Sign-in failed." : null;
        for (JsonObject u : accounts.values()) {
            if (fail == null && u != caller && openId.equals(text(u, key))) fail = "This account is bound to another user.";
        }
        if (fail != null) {
            JsonObject r = error(fail);
            r.addProperty("msg", fail);
            return r;
        }
        caller.addProperty(key, openId);
        return success("Bound successfully");
    }

    /** Ends every session of the caller's account; a failure carries its text as msg, which the app shows. */
    private Object logout(JsonObject caller, JsonObject p) {
        if (caller == null) {
            JsonObject r = error("You are not logged in.");
            r.addProperty("msg", "You are not logged in.");
            return r;
        }
        sessions.values().removeIf(caller.get("account").getAsString()::equals);
        return success("Logged out");
    }

    /** Keeps the push token of the caller's device; a device gets the pushes of the last account that uploaded its token. */
    private Object uploadToken(JsonObject caller, JsonObject p) {
        if (caller == null) return error("Please log in again.");
        String token = text(p, "token");
        if (token.isEmpty()) return error("There is no token.");
        pushTokens.values().removeIf(token::equals);
        pushTokens.put(caller.get("id").getAsInt(), token);
        return success("Token saved");
    }

    // ---- helpers ----

    /** Sends a push {type, key: value...} to the device whose token the user uploaded; without one it is lost. */
    void push(int userId, String type, String... keysAndValues) {
        String token = pushTokens.get(userId);
        if (token == null) return;
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        FirebaseMessaging.deliver(token, data);
    }

    /** The login/register answer (ReturnUserInfoResponse): a new session plus the whole profile. */
    private JsonObject userInfo(JsonObject user, int regFirstLogin) {
        JsonObject r = success(regFirstLogin == 1 ? "Registered" : "Logged in");
        r.addProperty("code", 1);
        r.addProperty("sessionId", openSession(user.get("account").getAsString()));
        r.addProperty("token", randomString(32));
        r.addProperty("isRegFirstLogin", regFirstLogin);
        r.add("user", user.deepCopy());
        int countryId = user.getAsJsonObject("area").get("countryId").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement c : countries) {
            JsonObject item = new JsonObject();
            item.addProperty("id", c.getAsJsonObject().get("id").getAsInt());
            item.addProperty("name", c.getAsJsonObject().get("name").getAsString());
            item.addProperty("isSelect", item.get("id").getAsInt() == countryId ? 1 : 0);
            list.add(item);
        }
        r.add("countryList", list);
        return r;
    }

    private void put(JsonObject user) {
        accounts.put(user.get("account").getAsString(), user);
        nextId = Math.max(nextId, user.get("id").getAsInt() + 1);
    }

    /** The country with this id, or the first one for an unknown id (e.g. 0). */
    JsonObject country(int id) {
        for (JsonElement c : countries) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject();
        }
        return countries.get(0).getAsJsonObject();
    }

    String randomString(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(chars.charAt(random.nextInt(chars.length())));
        return s.toString();
    }

    static String text(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString().trim() : "";
    }

    /** A profile as others see it: without account and password. */
    static JsonObject card(JsonObject u) {
        JsonObject card = u.deepCopy();
        card.remove("account");
        card.remove("password");
        return card;
    }

    public static JsonObject success(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("isSucceed", 1);
        r.addProperty("msg", msg);
        return r;
    }

    /** A refusal that the screen toasts from "msg" (calls, messages, blocks, photos). */
    static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("isSucceed", 0);
        r.addProperty("msg", msg);
        return r;
    }

    public static JsonObject error(String errorMsg) {
        JsonObject r = new JsonObject();
        r.addProperty("isSucceed", 0);
        r.addProperty("errorMsg", errorMsg);
        return r;
    }
}
