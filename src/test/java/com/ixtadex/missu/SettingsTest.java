/*
 * Exercises the settings screen and the screens it opens against a local MissUServer on port 8090,
 * with account 1001 signed in before each test. Tests set up data directly through post with that
 * session or drive the UI by clicks. Results are checked through dialogs, toasts, started intents
 * and the server's own answers. The static helpers open, next, tapDialog and drag are also used
 * from PaymentTest. The pull-up tests share restartAfter, which fails a load with the server down
 * and then carries on against a new server.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static com.ixtadex.missu.SignIn.json;
import static com.ixtadex.missu.SignIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtadex.missu.login.activity.LoginActivity;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.AboutActivity;
import com.ixtadex.missu.ui.activity.BindActivity;
import com.ixtadex.missu.ui.activity.BlockedListActivity;
import com.ixtadex.missu.ui.activity.PayMentWebViewActivity;
import com.ixtadex.missu.ui.activity.ReportListActivity;
import com.ixtadex.missu.ui.activity.SettingActivity;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MissUServer server;
    /**
     * Replaced by restartAfter, so posts after a restart use the new server's session.
     */
    private String session;

    @Before
    public void signIn() throws Exception {
        server = new MissUServer(8090);
        server.start();
        session = SignIn.as(server, "1001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through creation to resumed, so its views and first loads are
        // in place on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen the activity asked for, checking it is the expected one. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // screen in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the caught intent passes its extras, such as a page url, to the new
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tapDialog(int id) {
        // Uses the most recently shown dialog; asserting that it is showing fails early when the
        // click that should open it did nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_out_tv).performClick();
        assertEquals(setting.getString(R.string.str_Settings_name_f),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_name_tv)).getText().toString());
        tapDialog(R.id.dialog_tips_right_tv);
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);

        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The old session is refused afterwards, which shows that the logout reached the server.
        assertEquals("Please log in again.", post(server, "/rttooaspspace/rttooaspmyInfo.do", session, new JsonObject()).get("errorMsg").getAsString());
    }

    @Test
    public void logOutRefusedShowsTheServerMessageAndStays() throws Exception {
        // Logging out on the server first makes the app's own logout request be refused.
        post(server, "/rttooaspuser/rttooasplogout.do", session, new JsonObject());
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_out_tv).performClick();
        tapDialog(R.id.dialog_tips_right_tv);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("You are not logged in.", ShadowToast.getTextOfLatestToast());
        // Nothing was started and the screen stays open after the refusal.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void blockListShowsBlockedUsersAndUnblocksOne() throws Exception {
        // Two users are blocked through the server before the screen opens.
        post(server, "/rttooaspspace/rttooaspdragBlackList.do", session, json("userId", "1002"));
        post(server, "/rttooaspspace/rttooaspdragBlackList.do", session, json("userId", "1003"));
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_blocked_rl).performClick();
        BlockedListActivity blocked = next(setting, BlockedListActivity.class);
        RecyclerView rows = blocked.findViewById(R.id.block_list_rly);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView has no child views for getChildAt to
        // return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("Olivia", ((TextView) rows.getChildAt(0).findViewById(R.id.block_name_tv)).getText().toString());

        rows.getChildAt(0).performClick();
        tapDialog(R.id.dialog_tips_right_tv);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        assertEquals("Olivia is unblocked", ShadowToast.getTextOfLatestToast());
        // The server's own list agrees that one block is left.
        assertEquals(1, post(server, "/rttooaspspace/rttooaspselectBlackList.do", session, json("pageNum", 1, "pageSize", 50))
                .getAsJsonArray("blackViewList").size());

        // Unblocking the remaining user on the server first makes the app's next unblock be
        // refused, and the list keeps its row.
        post(server, "/rttooaspspace/rttooaspcancelBlackList.do", session, json("userId", "1003"));
        rows.getChildAt(0).performClick();
        tapDialog(R.id.dialog_tips_right_tv);
        waitFor(() -> "This user is not blocked.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This user is not blocked.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void blockListLoadsTheNextPageWhenPulledUpAtTheEnd() throws Exception {
        blockFiftyOne();
        BlockedListActivity blocked = open(BlockedListActivity.class);
        RecyclerView rows = blocked.findViewById(R.id.block_list_rly);
        waitFor(() -> rows.getAdapter().getItemCount() == 50);
        rows.scrollToPosition(49);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirms that position 49 is the end of the list, so the drag below is a load-more and
        // not a scroll.
        assertFalse(rows.canScrollVertically(1));
        // A load-more that fails (server down) asks for the same page when pulled up again.
        SmartRefreshLayout refresh = blocked.findViewById(R.id.block_list_sfl);
        restartAfter(refresh);
        // The new server starts without these blocks, so 51 are added again for a second page of
        // one entry.
        blockFiftyOne();
        drag(refresh, 400, 100);
        waitFor(() -> rows.getAdapter().getItemCount() == 51);

        assertEquals(51, rows.getAdapter().getItemCount());
    }

    /**
     * Each pass adds a new account and blocks it, giving one more entry than the 50-row first
     * page.
     */
    private void blockFiftyOne() throws Exception {
        for (int i = 0; i < 51; i++) {
            String[] other = server.addAccount(null, null, 1, 30, 1);
            post(server, "/rttooaspspace/rttooaspdragBlackList.do", session, json("userId", other[0]));
        }
    }

    /** Pulls up with the server down, then starts a fresh server (same seed) and signs in again. */
    private void restartAfter(SmartRefreshLayout refresh) throws Exception {
        server.stop();
        // The load-more fails because nothing answers on the port.
        drag(refresh, 400, 100);
        // Waiting for the failed load to finish keeps the new server from answering that attempt.
        waitFor(() -> !refresh.isLoading());
        server = new MissUServer(8090);
        server.start();
        // The session field is replaced so that later posts and the app's next request go to the
        // new server.
        session = SignIn.as(server, "1001");
    }

    static void drag(View view, float fromY, float toY) {
        // Touches down at y=fromY, moves to toY after 50 ms and lifts after 100 ms, all at x=500.
        // With 400 to 100 this is a 300-pixel upward drag, the pull-up that the refresh layouts
        // answer with a load-more in these tests.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 500, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void myReportsListsTheReportsISent() throws Exception {
        // Report fields go in the query string with an empty JSON body; isSucceed 1 shows the
        // server accepted the report.
        JsonObject report = post(server, "/rttooaspuserReport/rttooaspreport.do?classify=1&reportedUserId=1003&reportType=2&reportReason=Spam", session, new JsonObject());
        assertEquals(1, report.get("isSucceed").getAsInt());
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_report_rl).performClick();
        ReportListActivity reports = next(setting, ReportListActivity.class);
        RecyclerView rows = reports.findViewById(R.id.report_list_rly);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        // Lays the list out so that row 0 exists as a child.
        rows.layout(0, 0, 1080, 1920);

        assertEquals("Spam", ((TextView) rows.getChildAt(0).findViewById(R.id.report_reason_tv)).getText().toString());
        // The empty-list image is hidden once one report is listed.
        assertEquals(View.GONE, reports.findViewById(R.id.report_no_im).getVisibility());
    }

    @Test
    public void myReportsLoadTheFailedPageWhenPulledUpAgain() throws Exception {
        String spam = "/rttooaspuserReport/rttooaspreport.do?classify=1&reportedUserId=1003&reportType=2&reportReason=Spam";
        // Fifty-one reports make a full first page of 50 and a second page of one.
        for (int i = 0; i < 51; i++) post(server, spam, session, new JsonObject());
        ReportListActivity reports = open(ReportListActivity.class);
        RecyclerView rows = reports.findViewById(R.id.report_list_rly);
        waitFor(() -> rows.getAdapter().getItemCount() == 50);
        rows.scrollToPosition(49);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = reports.findViewById(R.id.report_list_sfl);
        restartAfter(refresh);
        // The new server has none of the earlier reports, so the same 51 are posted again.
        for (int i = 0; i < 51; i++) post(server, spam, session, new JsonObject());
        drag(refresh, 400, 100);
        waitFor(() -> rows.getAdapter().getItemCount() == 51);

        assertEquals(51, rows.getAdapter().getItemCount());
    }

    @Test
    public void aboutShowsTheAppAndOpensPrivacyAndContact() {
        // The bind screen shows its contact address from this preference.
        AppPreferences.getInstance().setEmail("support@missu.example");
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_about_rl).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("MissU", ((TextView) about.findViewById(R.id.about_app_name_tv)).getText().toString());
        assertEquals("v1.0.3", ((TextView) about.findViewById(R.id.about_app_ver_tv)).getText().toString());

        about.findViewById(R.id.about_policy_rl).performClick();
        PayMentWebViewActivity web = next(about, PayMentWebViewActivity.class);
        // The privacy page loads in the web view of PayMentWebViewActivity and is read back
        // through Robolectric's WebView shadow.
        assertEquals("http://www.app-site.example/privacy.html", shadowOf((WebView) web.findViewById(R.id.myrankwebviewDialogView)).getLastLoadedUrl());
        about.findViewById(R.id.about_contactus_rl).performClick();
        BindActivity bind = next(about, BindActivity.class);
        assertEquals("support@missu.example", ((TextView) bind.findViewById(R.id.contact_us_tv)).getText().toString());
    }

    @Test
    public void privacyAndBindRowsOpenTheSameScreens() {
        // The settings screen's privacy and bind rows reach the same screens as the about screen's
        // rows.
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.setting_policy_rl).performClick();
        PayMentWebViewActivity web = next(setting, PayMentWebViewActivity.class);
        assertEquals("http://www.app-site.example/privacy.html", shadowOf((WebView) web.findViewById(R.id.myrankwebviewDialogView)).getLastLoadedUrl());
        setting.findViewById(R.id.setting_bind_rl).performClick();
        next(setting, BindActivity.class);
    }

    @Test
    public void sixTapsOnTheDebugEntryShowTheBuildFacts() {
        SettingActivity setting = open(SettingActivity.class);
        // Five taps show no dialog; only the sixth opens the debug dialog.
        for (int i = 0; i < 5; i++) setting.findViewById(R.id.debug_entry).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        setting.findViewById(R.id.debug_entry).performClick();

        Dialog debug = ShadowDialog.getLatestDialog();
        assertTrue(debug.isShowing());
        // The dialog shows the server_url string resource and the package name.
        assertEquals(setting.getString(R.string.server_url), ((TextView) debug.findViewById(R.id.tv_url)).getText().toString());
        assertEquals("com.ixtadex.missu", ((TextView) debug.findViewById(R.id.tv_bm)).getText().toString());
    }
}
