/*
 * Checks the main screen for account 1005, which is signed in before each test against a local
 * MissUServer. It covers tab switching, with fragments created once and then hidden rather than
 * replaced; the unread badge fed by MessageStore and UnreadCountEvent; the double-back exit; the
 * message fetch on start from the stored cursor; and the permission requests followed by a pushed
 * message notification whose tap opens the chat. Incoming messages are made by posting to the
 * server's endpoints from other accounts' sessions. start() gives the package a signature before
 * building MainActivity, and nextScreen skips the component-less intents that permission requests
 * leave.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static com.ixtadex.missu.SignIn.json;
import static com.ixtadex.missu.SignIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.ixtadex.missu.bean.MsgBoxBean;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.eventBusStatus.RefreshMessageEvent;
import com.ixtadex.missu.eventBusStatus.UnreadCountEvent;
import com.ixtadex.missu.fragment.HomeFragment;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.store.MessageStore;
import com.ixtadex.missu.ui.activity.MessageContentActivity;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Maria (1005) on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MissUServer server;
    /**
     * The server's numeric id for account 1005, used as the userId that other accounts send
     * messages to.
     */
    private int mariaId;
    /**
     * Counts RefreshMessageEvent deliveries; it only changes in the test that registers this
     * instance on the event bus.
     */
    private int refreshes;

    @Before
    public void startServer() throws Exception {
        server = new MissUServer(8090);
        server.start();
        mariaId = server.user("1005").get("id").getAsInt();
        SignIn.as(server, "1005");
    }

    @After
    public void stopServer() {
        // Unregistered before the server stops, so this test instance receives no events once its
        // test is over.
        EventBusHelper.getInstance().unregister(this);
        server.stop();
    }

    /**
     * Uses greenrobot's default posting thread mode, so it runs on whichever thread posts the
     * event.
     */
    @Subscribe
    public void onRefresh(RefreshMessageEvent event) {
        refreshes++;
    }

    /** Starts the main screen of an installed, hence signed, app (its key hash is logged on start). */
    static ActivityController<MainActivity> start(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The next screen the activity started, past the system's permission requests. */
    static Intent nextScreen(Activity activity) {
        // Recursively drops intents with no component, which the shadow records for permission
        // requests. It returns the first intent that has a component, or null once the queue is
        // empty; for a queue of a permission request and then a chat intent, it returns the chat
        // intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() != null ? next : nextScreen(activity);
    }

    static View tabView(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.custom_tab_container)).getChildAt(index);
    }

    /**
     * Idling the main looper after the click lets the fragment transaction commit before anything
     * is asserted.
     */
    static void tab(MainActivity main, int index) {
        tabView(main, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index 2 is the Messages tab; its badge text is returned only while the badge layout is
     * visible, otherwise an empty string.
     */
    private static String badge(MainActivity main) {
        View tab = tabView(main, 2);
        return tab.findViewById(R.id.layout_badge).getVisibility() == View.VISIBLE
                ? ((TextView) tab.findViewById(R.id.tv_badge)).getText().toString() : "";
    }

    /**
     * The count is read right after queryUnreadCount returns, so this relies on the callback
     * having run by then; if it has not, 0 is returned.
     */
    private static int unreadStored() {
        int[] count = new int[1];
        MessageStore.getInstance().queryUnreadCount(n -> count[0] = n);
        return count[0];
    }

    @Test
    public void tabsShowTheirFragmentsCreatedOnceAndMarkTheSelectedTab() {
        MainActivity main = start(new Intent()).get();
        HomeFragment home = main.homeFragment;
        assertTrue(home.isVisible());
        // The order 1, 2, 3, 0 opens each tab once and then returns to the first. The fragments
        // array is rebuilt on every pass because the fields fill in as tabs open, and tabs not yet
        // visited are null and are skipped.
        for (int i : new int[]{1, 2, 3, 0}) {
            tab(main, i);
            Fragment[] fragments = {main.homeFragment, main.findFragment, main.messageFragment, main.meFragment};
            assertTrue(fragments[i].isVisible());
            assertEquals(Lifecycle.State.RESUMED, fragments[i].getLifecycle().getCurrentState());
            View statusBar = main.getWindow().getDecorView().findViewWithTag("status_bar_height");
            // The view tagged status_bar_height has the float_toast_bg background on tabs 1 and 2
            // and no background on tabs 0 and 3.
            if (i == 1 || i == 2) {
                assertEquals(R.drawable.float_toast_bg, shadowOf(statusBar.getBackground()).getCreatedFromResId());
            } else {
                assertNull(statusBar.getBackground());
            }
            for (int j = 0; j < 4; j++) {
                View tab = tabView(main, j);
                assertEquals(main.getColor(j == i ? android.R.color.black : android.R.color.darker_gray),
                        ((TextView) tab.findViewById(R.id.tv_title)).getCurrentTextColor());
                if (j != i && fragments[j] != null) {
                    assertTrue(fragments[j].isHidden());
                    // Hidden fragments stay at STARTED while the shown one is RESUMED, so
                    // fragments are hidden, not detached or destroyed.
                    assertEquals(Lifecycle.State.STARTED, fragments[j].getLifecycle().getCurrentState());
                }
            }
        }
        // Returning to the first tab reuses the same HomeFragment instance rather than creating a
        // new one.
        assertSame(home, main.homeFragment);
        String[] titles = {"Match", "Find", "Messages", "Me"};
        for (int j = 0; j < 4; j++) assertEquals(titles[j], ((TextView) tabView(main, j).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.drawable.ic_tab_video_load, shadowOf(((ImageView) tabView(main, 0).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_tab_find, shadowOf(((ImageView) tabView(main, 1).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
        // Exactly four fragments in main_frame shows that repeated tab visits added no duplicates.
        long inFrame = main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.main_frame).count();
        assertEquals(4, inFrame);
    }

    @Test
    public void startFetchesTheMessagesNewSinceTheStoredCursor() throws Exception {
        // A message from 1003 is fetched first with lastTime 0, and the lastTime and lastMsgBoxId
        // that come back are stored as the app's cursor. That leaves only the later message from
        // 1007 new when the screen starts.
        String maria = server.openSession("1005");
        post(server, "/rttooaspmsg/rttooaspsendMsg.do", server.openSession("1003"), json("userId", mariaId, "content", "Old news"));
        JsonObject earlier = post(server, "/rttooaspmsg/rttooaspgetLoopMsg.do", maria, json("lastTime", "0"));
        AppPreferences.getInstance().setMessageTime(earlier.get("lastTime").getAsString());
        AppPreferences.getInstance().setMessageBoxId(earlier.get("lastMsgBoxId").getAsString());
        String paolo = server.openSession("1007");
        post(server, "/rttooaspmsg/rttooaspsendMsg.do", paolo, json("userId", mariaId, "content", "Hi Maria"));
        EventBusHelper.getInstance().register(this);

        MainActivity main = start(new Intent()).get();
        // Start triggers the fetch; one RefreshMessageEvent, a badge of 1 and one stored unread
        // message show that only the single new message was taken.
        waitFor(() -> refreshes == 1);

        assertEquals(1, refreshes);
        assertEquals("1", badge(main));
        assertEquals(1, unreadStored());
        // Repeating the fetch with the cursor the app stored returns no boxes, which shows that
        // the app advanced both parts of the cursor past the new message.
        JsonObject again = post(server, "/rttooaspmsg/rttooaspgetLoopMsg.do", maria, json("lastTime",
                AppPreferences.getInstance().getMessageTime(), "lastMsgBoxId", AppPreferences.getInstance().getMessageBoxId()));
        assertEquals(0, again.getAsJsonArray("listMsgBox").size());
        assertEquals(again.get("lastMsgBoxId").getAsString(), AppPreferences.getInstance().getMessageBoxId());
    }

    @Test
    public void badgeShowsTheStoredCountCappedAndFollowsUnreadCountEvents() {
        MsgBoxBean box = new MsgBoxBean();
        box.setId(7);
        // A stored count of 150 is shown as 99+. The UnreadCountEvents that follow replace it: 5
        // shows as 5, and 0 hides the badge.
        box.setUnreadNum(150);
        MessageStore.getInstance().saveMessages(List.of(box), () -> { });
        MainActivity main = start(new Intent()).get();
        assertEquals("99+", badge(main));

        EventBusHelper.getInstance().post(new UnreadCountEvent(5));
        assertEquals("5", badge(main));
        EventBusHelper.getInstance().post(new UnreadCountEvent(0));
        assertEquals("", badge(main));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = start(new Intent()).get();
        // As on the chooser, the first back press only shows tips_exit, and an immediate second
        // one finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.tips_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void startAsksForCameraThenNotificationsAndAMessageIsNotifiedAndItsTapOpensTheChat() throws Exception {
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity main = controller.get();
        // CAMERA is requested first. Reporting it as granted (result 0 is PERMISSION_GRANTED) with
        // request code 1 makes the screen go on to request POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Waits until the app has registered a push token for account 1005 on the server, so that
        // the message sent next can be pushed to it.
        waitFor(() -> server.pushTokens.containsKey(mariaId));
        int paoloId = server.user("1007").get("id").getAsInt();
        post(server, "/rttooaspmsg/rttooaspsendMsg.do", server.openSession("1007"), json("userId", mariaId, "content", "Hi Maria"));
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        // Exactly one notification is posted. Its channel exists in the manager, and its text is
        // the sent content.
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Hi Maria", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent records an activity start on the main screen. Delivering it
        // through newIntent makes the running screen open the chat for the sender. Then a cold
        // start built from the same intent is checked to open MessageContentActivity for the same
        // user.
        notification.contentIntent.send();
        Intent tap = nextScreen(main);
        controller.newIntent(tap);
        assertEquals(paoloId, ((UserBean) nextScreen(main).getSerializableExtra("userBase_key")).getId());
        Intent chat = nextScreen(start(tap).get());
        assertEquals(MessageContentActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(paoloId, ((UserBean) chat.getSerializableExtra("userBase_key")).getId());
    }
}
