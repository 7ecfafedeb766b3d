/*
 * Tests the home screen's match deck against a MissUServer on port 8090. Each test signs in, waits
 * for cards, taps the match button and advances by 5 s a TestScheduler installed as RxJava's
 * computation scheduler, so the search finishes without real waiting; main-looper idling then lets
 * card animations and removals settle. Tests act on the top card by passing, liking, swiping,
 * filtering, reporting, opening the profile or playing its video, and check the adapter count,
 * toasts, started activities, popups, dialogs and the server's own lists.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static com.ixtadex.missu.SignIn.json;
import static com.ixtadex.missu.SignIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.BlockedListActivity;
import com.ixtadex.missu.ui.activity.PayTwoServiceActivity;
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.view.VideoView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeMatchTest {
    private MissUServer server;
    private final TestScheduler timer = new TestScheduler();
    private MainActivity main;
    private View home;

    @Before
    public void startServer() throws Exception {
        server = new MissUServer(8090);
        server.start();
        // Timers on RxJava's computation scheduler now advance only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        java.lang.reflect.Field lastClick = ToastUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The static field survives between tests in one process, so it is set back to 0 before
        // each test.
        lastClick.set(null, 0L);
        // Granting the camera up front means the match screen's camera preview needs no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // Restores RxJava's default schedulers so the test scheduler does not carry over into
        // later tests.
        RxJavaPlugins.reset();
        server.stop();
    }

    private RecyclerView startMatching(String account) throws Exception {
        main = SignIn.main(server, account);
        // Kept in a field for tests that check views outside the deck.
        home = main.homeFragment.getView();
        RecyclerView deck = home.findViewById(R.id.recycler_view);
        // Waits for the deck's first load before the match button is tapped.
        waitFor(() -> deck.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.btn_match_start).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_matching).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_match_start).getVisibility());
        // Ends the 5-second search; without this the matching indicator would stay, since the test
        // scheduler never advances on its own.
        timer.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(() -> deck.getVisibility() == View.VISIBLE && deck.getChildCount() > 0);
        return deck;
    }

    private static List<String> names(RecyclerView deck) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < deck.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder card = deck.findViewHolderForAdapterPosition(i);
            // Only bound cards are named, so the list can be shorter than the adapter's count.
            if (card != null) names.add(((TextView) card.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View top(RecyclerView deck, int id) {
        // Position 0 is the top card, and it must be bound.
        return deck.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks due within the given time, such as animation frames and
        // delayed removals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Today's charm ranking, which the stand-in counts from the likes it recorded. */
    private List<String> charm() {
        List<String> names = new ArrayList<>();
        try {
            for (JsonElement u : post(server, "/rttooaspcharm/rttooaspgetCharmList.do", AppPreferences.getInstance().getSessionId(),
                    json("type", 1)).getAsJsonArray("listUser")) {
                names.add(u.getAsJsonObject().get("nickName").getAsString());
            }
        } catch (java.io.IOException e) {
            // Turns a failed request into an AssertionError, so callers need not handle
            // IOException.
            throw new AssertionError(e);
        }
        return names;
    }

    @Test
    public void matchButtonSearchesThenShowsCameraAndOtherUsersOfMyCountry() throws Exception {
        RecyclerView deck = startMatching("1005");

        assertEquals(List.of("Angel", "Paolo", "Rico"), names(deck));
        assertEquals(View.VISIBLE, home.findViewById(R.id.texture_view).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.iv_matching).getVisibility());
    }

    @Test
    public void theNextPageLoadsAtFourCardsLeftAndPageOneAgainWhenTheDeckRunsOut() throws Exception {
        for (int i = 0; i < 22; i++) server.addAccount(null, null, 1, 30, 2);
        RecyclerView deck = startMatching("1005");
        // Page one holds 20 of the accounts.
        assertEquals(20, deck.getAdapter().getItemCount());

        for (int i = 0; i < 15; i++) pass(deck);
        // After 15 passes, 5 cards remain.
        assertEquals(5, deck.getAdapter().getItemCount());
        top(deck, R.id.iv_dislike).performClick();
        // Passing one more leaves 4, which loads the next page: 4 + 5 = 9 cards.
        waitFor(() -> deck.getAdapter().getItemCount() == 4 + 5);
        assertEquals(9, deck.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) pass(deck);
        // An empty deck brings back the matching indicator, and after 3 s page one reloads with 20
        // cards.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_matching).getVisibility());
        idle(3000);
        waitFor(() -> deck.getAdapter().getItemCount() == 20);
        assertEquals(20, deck.getAdapter().getItemCount());
    }

    private static void pass(RecyclerView deck) {
        int before = deck.getAdapter().getItemCount();
        top(deck, R.id.iv_dislike).performClick();
        idle(1000);
        // Each pass must remove exactly one card within a simulated second.
        assertEquals(before - 1, deck.getAdapter().getItemCount());
    }

    @Test
    public void rightSwipeAndHeartLikeLeftSwipeAndPassButtonPass() throws Exception {
        String angel = SignIn.login(server, "1006").get("sessionId").getAsString();
        // Account 1006 likes 1005 first, so 1005's right swipe on that card brings the
        // liked-each-other toast.
        post(server, "/rttooaspmatch/rttooaspslideMatchUser.do", angel, json("userId", "1005", "type", 1));
        // The added account becomes the fourth card.
        server.addAccount("newcomer", null, 1, 30, 2);
        RecyclerView deck = startMatching("1005");
        assertEquals(List.of("Angel", "Paolo", "Rico", "User1013"), names(deck));

        swipe(deck, 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.match_liked_each_other), ShadowToast.getTextOfLatestToast());
        pass(deck);
        top(deck, R.id.iv_heart_like).performClick();
        idle(2000);
        // After a like, a pass and a heart, one card remains; the left swipe then empties the
        // deck.
        assertEquals(1, deck.getAdapter().getItemCount());
        swipe(deck, -1);

        assertEquals(0, deck.getAdapter().getItemCount());
        // The ranking is complete once three accounts appear.
        waitFor(() -> charm().size() == 3);
        assertEquals(List.of("Maria", "Angel", "Rico"), charm());
    }

    /** Drags the top card by its lower part across the deck, right (1) or left (-1). */
    private static void swipe(RecyclerView deck, int direction) {
        int before = deck.getAdapter().getItemCount();
        View card = deck.findViewHolderForAdapterPosition(0).itemView;
        // Example: deck width 1200 gives ten moves of 100 px each, every 30 ms, and the finger
        // lifts 1000 px from the card's centre at t + 330 ms.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() * 0.93f;
        long t = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            deck.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + direction * i * deck.getWidth() / 12f, y, 0));
        }
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + direction * deck.getWidth() * 10 / 12f, y, 0));
        idle(1000);
        assertEquals(before - 1, deck.getAdapter().getItemCount());
    }

    @Test
    public void aVipFiltersByCountryAndAge() throws Exception {
        RecyclerView deck = startMatching("1007");
        assertEquals(List.of("Maria", "Angel", "Rico"), names(deck));
        top(deck, R.id.iv_screen).performClick();
        idle(500);
        // The filter opens as a popup window, not a dialog.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView countries = filter.findViewById(R.id.screen_country_rv);
        // Only the chips laid out at this moment are searched for the country.
        for (int i = 0; i < countries.getChildCount(); i++) {
            View chip = countries.getChildAt(i);
            if (((TextView) chip.findViewById(R.id.country_text)).getText().toString().equals("Brazil")) chip.performClick();
        }
        filter.findViewById(R.id.screen_apply).performClick();
        waitFor(() -> names(deck).equals(List.of("Lucas")));

        assertEquals(List.of("Lucas"), names(deck));
        assertEquals(View.VISIBLE, deck.getVisibility());
    }

    @Test
    public void aUserWhoIsNotVipGetsTheVipOfferAndNoFilteredDeck() throws Exception {
        int[] searches = {0};
        // Replaces the search endpoint with a counter, so any filtered search would show up.
        server.on("/rttooaspmatch/rttooaspsearchSlideMatchUser.do", (caller, p) -> MissUServer.success("" + ++searches[0]));
        RecyclerView deck = startMatching("1005");
        top(deck, R.id.iv_screen).performClick();
        idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.screen_apply).performClick();
        idle(1000);

        assertEquals(PayTwoServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The non-VIP account is sent to PayTwoServiceActivity, and no search request is made.
        assertEquals(0, searches[0]);
    }

    @Test
    public void reportAndBlockTheUserOnACard() throws Exception {
        RecyclerView deck = startMatching("1005");
        top(deck, R.id.iv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's reason list lay out; the row at index 1 is then chosen.
        idle(500);
        ((RecyclerView) report.findViewById(R.id.time_rlv)).getChildAt(1).performClick();
        ((EditText) report.findViewById(R.id.dialog_report_edit)).setText("Rude messages");
        report.findViewById(R.id.commit_tv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thank you, your report was sent", ShadowToast.getTextOfLatestToast());
        String session = AppPreferences.getInstance().getSessionId();
        // The report is read back through the server's report list, fetched with my own session.
        JsonObject sent = post(server, "/rttooaspuserReport/rttooaspselectReportList.do", session, json("pageNum", 1, "pageSize", 50))
                .getAsJsonArray("reportViewList").get(0).getAsJsonObject();
        assertEquals("Rude messages", sent.get("reportReason").getAsString());
        // The test expects the chosen reason to arrive as reportType 2.
        assertEquals(2, sent.get("reportType").getAsInt());

        // A second passes before the report dialog is opened again on the same top card.
        idle(1000);
        top(deck, R.id.iv_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_block_tv).performClick();
        waitFor(() -> "Angel is blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Angel is blocked", ShadowToast.getTextOfLatestToast());
        // A new BlockedListActivity loads the block list from the server.
        BlockedListActivity blocked = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
        RecyclerView rows = blocked.findViewById(R.id.block_list_rly);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Angel", ((TextView) rows.getChildAt(0).findViewById(R.id.block_name_tv)).getText().toString());
    }

    @Test
    public void tappingACardOpensThatUsersProfile() throws Exception {
        RecyclerView deck = startMatching("1005");
        top(deck, R.id.iv_thumbView).performClick();

        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalSpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The intent names the top card's account, 1006, as userId.
        assertEquals(1006, profile.getIntExtra("userId", 0));
    }

    @Test
    public void theFirstSwipeTipShowsOverTheFirstDeckUntilTappedThenNeverAgain() throws Exception {
        startMatching("1005");
        View tip = home.findViewById(R.id.layout_guide);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // Tapping the tip hides it, and the second match start keeps it hidden.
        assertEquals(View.GONE, tip.getVisibility());

        startMatching("1005");
        assertEquals(View.GONE, home.findViewById(R.id.layout_guide).getVisibility());
    }

    @Test
    public void aCardVideoPlaysAndBackStopsItAndReturnsToTheMatchButton() throws Exception {
        JsonObject video = json("videoUrl", "http://127.0.0.1:8090/files/angel.mp4", "videoImgUrl", "");
        JsonArray videos = new JsonArray();
        videos.add(video);
        // Gives account 1006's card a video served from the test server's files path.
        server.user("1006").add("videoViews", videos);
        RecyclerView deck = startMatching("1005");
        VideoView player = (VideoView) top(deck, R.id.iv_video);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals("http://127.0.0.1:8090/files/angel.mp4", JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));

        // Back is sent straight to MainActivity.onKeyDown.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_match_start).getVisibility());
        assertEquals(View.INVISIBLE, deck.getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.texture_view).getVisibility());
        // Back also returns the player to its normal state.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);

        // Matching again swipes the cards through one touch helper, not one more per match.
        home.findViewById(R.id.btn_match_start).performClick();
        timer.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(() -> deck.getVisibility() == View.VISIBLE);
        // ItemTouchHelper adds itself as an item decoration when attached, so a count of 1 means
        // it was attached once.
        assertEquals(1, deck.getItemDecorationCount());
    }

    @Test
    public void aFailedLikeOrFilterHidesTheLoadingAgain() throws Exception {
        RecyclerView deck = startMatching("1007");
        // With the server down, the like request from the right swipe fails.
        server.stop();
        swipe(deck, 1);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        // The failure shows one toast and leaves no loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        top(deck, R.id.iv_screen).performClick();
        idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.screen_apply).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new server on 8090 gives stopServer a running instance to stop.
        server = new MissUServer(8090);
        server.start();
    }
}
