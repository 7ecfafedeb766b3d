/*
 * Runs the launch splash under Robolectric against a local MissUServer, which each test starts
 * before it runs and stops after, and checks which screen the splash opens next. A stored login is
 * written into AppPreferences as JSON holding a user's account and password. waitFor pumps the
 * main looper until the app's background work has started an activity or shown a toast. The cases
 * are: no stored login, a stored valid login, a stored login whose password the server rejects, a
 * stopped server, and that the login screens resolve through the manifest.
 */
package com.ixtadex.missu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixtadex.missu.login.activity.EnterChooseActivity;
import com.ixtadex.missu.login.activity.LoginActivity;
import com.ixtadex.missu.login.activity.RegisterActivity;
import com.ixtadex.missu.login.activity.WelcomeActivity;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Reassigned by the server-down test, so stopServer stops whichever instance is current at the
     * end of the test.
     */
    private MissUServer server;

    @Before
    public void startServer() throws Exception {
        // Every test here binds the same port, so the previous test's server must already be
        // stopped, which the @After method does.
        server = new MissUServer(8090);
        server.start();
        // AppPreferences keeps the first test's context, so a login stored by an earlier test would remain.
        AppPreferences.getInstance().setLoginResponse(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's threads deliver. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each sleeping 10 ms of real time and advancing the paused main
        // looper by 100 ms, so the wait is bounded at about 5 s of real time. On timeout it
        // returns without failing, and the assertion that follows reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Builds {"user":{"account":…,"password":…}} and stores it as the login response, which is
     * what the splash finds on launch in these tests.
     */
    static void storeLogin(String account, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("password", password);
        JsonObject login = new JsonObject();
        login.add("user", user);
        AppPreferences.getInstance().setLoginResponse(login.toString());
    }

    @Test
    public void launchWithNoAccountOpensEntryChooser() throws Exception {
        // setup() drives create, start and resume, but the splash's next screen only appears after
        // its background call completes, hence the wait below.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Peeking leaves the intent queued, so getNextStartedActivity can still read it for the
        // assertion.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(EnterChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launchWithStoredAccountLogsInAndOpensMain() throws Exception {
        // The returned array holds the account at index 0 and its password at index 1, as
        // storeLogin uses them.
        String[] account = server.addAccount(null, null, 0, 25, 2);
        storeLogin(account[0], account[1]);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // After a successful auto-login, the server has counted one activation, the app config
        // saved in the database reads 1 from getGgSwitch, a session id is stored, and the user
        // info belongs to the stored account.
        assertEquals(1, server.activations());
        assertEquals(1, App.getInstance().getDatabase().getAppConfigDao().getAppConfig().getGgSwitch());
        assertFalse(AppPreferences.getInstance().getSessionId().isEmpty());
        assertEquals(account[0], App.getInstance().getUserInfo().getUser().getAccount());
    }

    @Test
    public void autoLoginWithChangedPasswordShowsServerMessage() throws Exception {
        String[] account = server.addAccount(null, null, 1, 30, 1);
        // The stored password differs from the server's, so the auto-login is refused and the
        // server's message is shown as a toast.
        storeLogin(account[0], "old-password");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The wait is on the toast rather than on a started activity, so the toast text is present
        // when it is compared; the chooser intent is then still queued.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong password for account " + account[0] + ".", ShadowToast.getTextOfLatestToast());
        assertEquals(EnterChooseActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWhileTheServerIsDownOpensEntryChooser() throws Exception {
        // Account 1001 with this password is known to the server, but the server is stopped before
        // launch, so the login request cannot connect and the splash falls back to the chooser.
        storeLogin("1001", "pw1001");
        server.stop();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // A server is restarted on the same port before the assertion, so @After has a running
        // instance to stop even if the assertion fails.
        server = new MissUServer(8090);
        server.start();

        assertEquals(EnterChooseActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginScreensAreDeclaredInTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities(true), startActivity throws for any activity not declared in the
        // manifest, so each start that records its intent proves the screen is declared.
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an activity.
        shadowOf(app).checkActivities(true);
        for (Class<?> screen : new Class<?>[] {EnterChooseActivity.class, LoginActivity.class, RegisterActivity.class}) {
            app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
