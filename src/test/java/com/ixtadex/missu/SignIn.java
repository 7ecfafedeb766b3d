package com.ixtadex.missu;

import android.content.Intent;
import android.content.pm.Signature;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtadex.missu.login.activity.WelcomeActivity;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: sign in as the app keeps a login answer, and call the stand-in as another client. */
final class SignIn {
    private SignIn() {
    }

    /** The stand-in's login answer for the account, as its own device would get it. */
    static JsonObject login(MissUServer server, String account) throws IOException {
        return post(server, "/rttooaspuser/rttooasplogin.do", null,
                json("account", account, "password", server.user(account).get("password").getAsString()));
    }

    /** Logs the account in and stores the answer as the login screens do; returns the sessionId. */
    static String as(MissUServer server, String account) throws IOException {
        JsonObject login = login(server, account);
        AppPreferences.getInstance().setSessionId(login.get("sessionId").getAsString());
        AppPreferences.getInstance().setCountryId(login.getAsJsonObject("user").getAsJsonObject("area").get("countryId").getAsInt());
        AppPreferences.getInstance().setLoginResponse(login.toString());
        return login.get("sessionId").getAsString();
    }

    /** Signs in as a user who opens the app with a stored account: the splash logs in and the main screen opens. */
    static MainActivity main(MissUServer server, String account) throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        LaunchTest.storeLogin(account, server.user(account).get("password").getAsString());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LaunchTest.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // An installed app is signed; the main screen logs its key hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("4d697373")};
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** A JSON POST to the stand-in with that session, as another device of the user would send it. */
    static JsonObject post(MissUServer server, String path, String sessionId, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (sessionId != null) c.setRequestProperty("sessionId", sessionId);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), UTF_8), JsonObject.class);
        }
    }

    static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }
}
