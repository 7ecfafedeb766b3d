/*
 * Drives the call screens end to end against a MissUServer on port 8090: setUp creates two
 * accounts, signs the app in as the first and keeps a session for the second. Each test taps call
 * buttons in real activities while the helpers post the other account's answers over HTTP and join
 * its RTC channel with a second engine. Assertions read the server's call records, diamond
 * balances and messages, the latest toast and the chat-time events collected from EventBus. Idling
 * the main looper advances time, so ring timeouts and the per-second call clock run without real
 * waiting.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.event.EventUpdateCallChatTime;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.DiamondActivity;
import com.ixtadex.missu.ui.activity.MessageContentActivity;
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity;
import com.ixtadex.missu.ui.callactivity.CallInviteActivity;
import com.ixtadex.missu.ui.callactivity.CallMsgActivity;
import com.ixtadex.missu.ui.callactivity.CallMsgTopHintActivity;
import com.ixtadex.missu.ui.callactivity.CallVideoActivity;
import com.ixtadex.missu.ui.callactivity.CallVoiceActivity;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/** Calls between the app's user ("me") and another account, whose side the test plays through the
 *  stand-in server's API and a second in-process RTC engine; the server's pushes reach my app. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private MissUServer server;
    private JsonObject me, other;
    private String otherSession;
    /**
     * Filled by onChatTime, one entry per EventUpdateCallChatTime posted during the test.
     */
    private final List<String> chatTimes = new ArrayList<>();
    /**
     * Filled by the handler of the engine that joinAsOther creates.
     */
    private final List<String> peerEvents = new ArrayList<>();
    /**
     * Shadows of the MediaPlayers created after setUp, in creation order, so the last one is the
     * newest.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The port has to match the one written into post().
        server = new MissUServer(8090);
        server.start();
        // The first entry of each returned array identifies the account for user(), openSession()
        // and SignIn.main.
        String[] mine = server.addAccount(null, null, 0, 30, 1), theirs = server.addAccount(null, null, 1, 25, 1);
        me = server.user(mine[0]);
        other = server.user(theirs[0]);
        // Lets the other account pay for the calls it places in the incoming-call tests.
        other.addProperty("diamonds", 100);
        otherSession = server.openSession(theirs[0]);
        SignIn.main(server, mine[0]);
        // Sign-in must have registered a push token before tests that depend on server pushes
        // reaching the app, such as callFromOther.
        waitFor(() -> server.pushTokens.containsKey(id(me)));
        // Every data source gets empty media info, so players the call screens create can be
        // prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registered only after sign-in, so chatTimes holds events from the test body.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test instance; without unregistering, later tests would
        // keep delivering to this one.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onChatTime(EventUpdateCallChatTime event) {
        chatTimes.add(event.getCallTime());
    }

    @Test
    public void videoCallFromProfileRingsAndClosesOnCancelTimeoutOrRefusal() throws Exception {
        PersonalSpaceActivity space = profile();
        waitFor(() -> space.findViewById(R.id.space_send_video_im).isShown());
        space.findViewById(R.id.space_send_video_im).performClick();
        // With no diamonds added yet, the tap only shows the recharge toast, and no call record is
        // created.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You need at least 2 diamonds to call. Please recharge.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.isEmpty());

        me.addProperty("diamonds", 100);
        // After the account's record is topped up, the same button opens the call screen.
        CallVideoActivity call = openCall(space, R.id.space_send_video_im, CallVideoActivity.class);
        assertEquals(other.get("nickName").getAsString(), text(call, R.id.tv_call_video_nick_name));
        assertEquals("2", text(call, R.id.tv_call_video_price));
        // The newest player must already be playing while the call rings.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        call.findViewById(R.id.iv_call_video_cancel).performClick();
        waitFor(call::isFinishing);
        assertEquals("Call cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(3, lastCall().get("state").getAsInt());

        call = openCall(space, R.id.space_send_video_im, CallVideoActivity.class);
        // Thirty simulated seconds with no answer let the screen's timeout fire; the server record
        // reaches state 4 asynchronously, hence the waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.call_no_answer), ShadowToast.getTextOfLatestToast());
        waitFor(() -> lastCall().get("state").getAsInt() == 4);
        assertEquals(4, lastCall().get("state").getAsInt());

        call = openCall(space, R.id.space_send_video_im, CallVideoActivity.class);
        // The other account refuses over HTTP, and the app closes the screen on hearing of it.
        asOther("refuseVideoChat");
        waitFor(call::isFinishing);
        assertEquals(call.getString(R.string.call_refused), ShadowToast.getTextOfLatestToast());
        // None of the three unanswered calls cost anything: the balance is still the 100 added
        // above.
        assertEquals(100, me.get("diamonds").getAsInt());
    }

    @Test
    public void ringingCallScreenRecreatedRingsOnUntilItsOwnTimeout() throws Exception {
        me.addProperty("diamonds", 100);
        CallVideoActivity call = openCall(profile(), R.id.space_send_video_im, CallVideoActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        call.recreate();
        // 10 + 25 = 35 s would pass a 30 s timeout counted from the first screen, but the
        // recreated screen has run only 25 s, so no no-answer toast yet and the record is still
        // state 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertNotEquals(call.getString(R.string.call_no_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(0, lastCall().get("state").getAsInt());
        waitFor(() -> lastCall().get("state").getAsInt() == 4);
        assertEquals(call.getString(R.string.call_no_answer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answeredVideoCallRunsClockRenewsAllowanceAndEndsWhenUsedUp() throws Exception {
        // 400 diamonds at the price of 2 shown on the call screen cover the 200 s the final toast
        // reports.
        me.addProperty("diamonds", 400);
        PersonalSpaceActivity space = profile();
        CallVideoActivity call = openCall(space, R.id.space_send_video_im, CallVideoActivity.class);
        asOther("acceptVideoChat");
        joinAsOther(channel(), true);
        // After the second engine joins with video, each container holds one view: the remote
        // video and the local preview.
        assertEquals(1, ((FrameLayout) call.findViewById(R.id.remote_call_video_view_container)).getChildCount());
        assertEquals(1, ((FrameLayout) call.findViewById(R.id.local_call_video_view_container)).getChildCount());

        call.findViewById(R.id.iv_call_video_switch_camera).performClick();
        assertEquals(call.getString(R.string.call_camera_rear), text(call, R.id.tv_call_video_switch_camera_des));
        call.findViewById(R.id.iv_call_video_audio).performClick();
        assertEquals(R.drawable.call_mic_off, shadowOf(call.findViewById(R.id.iv_call_video_audio).getBackground()).getCreatedFromResId());

        // After 171 one-second ticks the clock reads 02:51, and one chat-time event per tick has
        // been posted.
        seconds(171);
        assertEquals("02:51", text(call, R.id.tv_call_video_time));
        assertEquals(171, chatTimes.size());
        // Near the end of the allowance the app opens DiamondActivity, and the toast's 30 more
        // seconds match the 60 diamonds left at 2 per second.
        assertEquals(DiamondActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> "You can talk 30 more seconds".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(60, me.get("diamonds").getAsInt());

        // With no top-up the call ends on its own at 200 s, leaving 0 diamonds and endType 2.
        waitFor(call::isFinishing);
        assertEquals("Call ended after 200 s", ShadowToast.getTextOfLatestToast());
        assertEquals(2, lastCall().get("state").getAsInt());
        assertEquals(2, lastCall().get("endType").getAsInt());
        assertEquals(0, me.get("diamonds").getAsInt());
        // Fetched with my own session; the call list records the same 200-second duration.
        String calls = post("/rttooaspmsg/rttooaspselectCallsList.do", AppPreferences.getInstance().getSessionId(), "{}");
        assertTrue(calls, calls.contains("\"duration\":200"));
    }

    @Test
    public void otherSideLeavingEndsVideoCall() throws Exception {
        me.addProperty("diamonds", 100);
        PersonalSpaceActivity space = profile();
        CallVideoActivity call = openCall(space, R.id.space_send_video_im, CallVideoActivity.class);
        asOther("acceptVideoChat");
        RtcEngine peer = joinAsOther(channel(), true);
        seconds(10);
        // Leaving as the other side ends my call; 10 s at 2 diamonds take 100 down to 80, with
        // endType 0.
        peer.leaveChannel();
        waitFor(call::isFinishing);
        assertEquals("Call ended after 10 s", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lastCall().get("endType").getAsInt());
        assertEquals(80, me.get("diamonds").getAsInt());
    }

    @Test
    public void voiceCallFromChatCancelsBeforeAnswerAndEndsAfter() throws Exception {
        me.addProperty("diamonds", 100);
        // The chat screen receives the other user as a UserBean under userBase_key, built from the
        // server's JSON.
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class,
                new Intent().putExtra("userBase_key", JsonUtils.fromJson(other.toString(), UserBean.class))).setup().get();
        CallVoiceActivity call = openCall(chat, R.id.ivChatVoiceBtn, CallVoiceActivity.class);
        assertEquals(other.get("nickName").getAsString(), text(call, R.id.tv_call_voice_nick_name));
        assertEquals("1", text(call, R.id.tv_call_voice_chart_diam));
        // The same control cancels while ringing (state 3) and hangs up once answered (state 2,
        // endType 1).
        call.findViewById(R.id.ll_call_voice_refuse).performClick();
        waitFor(call::isFinishing);
        assertEquals(3, lastCall().get("state").getAsInt());

        call = openCall(chat, R.id.ivChatVoiceBtn, CallVoiceActivity.class);
        // acceptVideoChat also answers this voice call.
        asOther("acceptVideoChat");
        joinAsOther(channel(), false);
        seconds(5);
        assertEquals("00:05", text(call, R.id.tv_call_voice_time));
        call.findViewById(R.id.ll_call_voice_refuse).performClick();
        waitFor(call::isFinishing);
        assertEquals(2, lastCall().get("state").getAsInt());
        assertEquals(1, lastCall().get("endType").getAsInt());
        assertEquals(5, lastCall().get("duration").getAsInt());
        // Voice costs 1 per second, so 5 answered seconds take 100 down to 95.
        assertEquals(95, me.get("diamonds").getAsInt());
    }

    @Test
    public void incomingVideoCallOpensInvitationWhoseRefusalEndsIt() throws Exception {
        // The other account's call reaches the app as a push, which opens the invitation.
        CallInviteActivity invite = callFromOther(CallInviteActivity.class);
        assertEquals(other.get("nickName").getAsString(), text(invite, R.id.tvVideoName));
        invite.findViewById(R.id.tvVideoRefuse).performClick();
        waitFor(invite::isFinishing);
        assertEquals("Call refused", ShadowToast.getTextOfLatestToast());
        assertEquals(5, lastCall().get("state").getAsInt());
    }

    @Test
    public void acceptedIncomingCallJoinsInTheAnsweredLayoutAndHangsUp() throws Exception {
        CallInviteActivity invite = callFromOther(CallInviteActivity.class);
        invite.findViewById(R.id.tvVideoListen).performClick();
        // Accepting opens CallVideoActivity straight in its answered layout, and the record is in
        // state 1 before either side joins the channel.
        CallVideoActivity call = opened(CallVideoActivity.class);
        assertEquals(1, lastCall().get("state").getAsInt());
        assertTrue(call.findViewById(R.id.rv_call_video_answer_after).isShown());
        joinAsOther(channel(), true);
        assertEquals(1, ((FrameLayout) call.findViewById(R.id.remote_call_video_view_container)).getChildCount());
        seconds(4);
        call.findViewById(R.id.iv_call_video_refuse).performClick();
        waitFor(call::isFinishing);
        // Hanging up makes the other engine see me go offline exactly once.
        assertEquals(List.of("offline"), peerEvents);
        assertEquals(1, lastCall().get("endType").getAsInt());
        // The other account placed the call and pays: 4 s at 2 diamonds take 100 down to 92.
        assertEquals(92, other.get("diamonds").getAsInt());
    }

    @Test
    public void callerCancellingClosesTheInvitation() throws Exception {
        CallInviteActivity invite = callFromOther(CallInviteActivity.class);
        // Cancels as the other account, the caller, naming the pending call's channel.
        post("/rttooaspmsg/rttooaspcancelVideoChat.do", otherSession, "{\"channelId\":\"" + channel() + "\",\"type\":1}");
        waitFor(invite::isFinishing);
        assertTrue(invite.isFinishing());
        assertEquals(3, lastCall().get("state").getAsInt());
    }

    @Test
    public void callDuringACallShowsBannerWhoseCallScreenHangUpSendsAReply() throws Exception {
        me.addProperty("diamonds", 100);
        // My outgoing call is still ringing, so the incoming call opens the top banner instead of
        // the invitation.
        openCall(profile(), R.id.space_send_video_im, CallVideoActivity.class);
        CallMsgTopHintActivity banner = callFromOther(CallMsgTopHintActivity.class);
        assertEquals(other.get("nickName").getAsString(), text(banner, R.id.tv_window_top_name));
        banner.findViewById(R.id.tv_window_top_look).performClick();
        CallMsgActivity callMsg = opened(CallMsgActivity.class);
        // Hanging up here sends a message from me to the other account, which the server stores
        // last.
        callMsg.findViewById(R.id.tvCallHangup).performClick();
        waitFor(callMsg::isFinishing);
        assertEquals("Reply sent", ShadowToast.getTextOfLatestToast());
        JsonObject reply = server.messages.get(server.messages.size() - 1);
        assertEquals(id(me), reply.get("fromId").getAsInt());
        assertEquals(id(other), reply.get("toId").getAsInt());
    }

    /** Another user's profile, as opened from the app's lists, once it has loaded. */
    private PersonalSpaceActivity profile() throws InterruptedException {
        PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class, new Intent().putExtra("userId", id(other))).setup().get();
        // The profile has loaded once its name view shows the server's nickname.
        waitFor(() -> other.get("nickName").getAsString().equals(text(space, R.id.my_space_name_tv)));
        return space;
    }

    /** The other account answers the last call with acceptVideoChat or refuseVideoChat. */
    private void asOther(String action) throws IOException {
        // The body names the last call's channel, so a call must already exist.
        post("/rttooaspmsg/rttooasp" + action + ".do", otherSession, "{\"channelId\":\"" + channel() + "\"}");
    }

    /** Taps a call button and opens the call screen it starts. */
    private <T extends Activity> T openCall(Activity from, int button, Class<T> screen) throws Exception {
        // Waiting for the button covers screens that show it only after their data loads.
        waitFor(() -> from.findViewById(button).isShown());
        from.findViewById(button).performClick();
        return opened(screen);
    }

    /** The other account calls me as its app would; the push opens a screen of mine. */
    private <T extends Activity> T callFromOther(Class<T> screen) throws Exception {
        // Sent with the other account's session, so the server treats that account as the caller.
        post("/rttooaspmsg/rttooaspsendVideoChat.do", otherSession, "{\"userId\":\"" + id(me) + "\",\"callType\":1}");
        return opened(screen);
    }

    /** The screen the app starts next (past permission requests), opened. */
    private static <T extends Activity> T opened(Class<T> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents without a component
        // are dropped and polling moves on; the one-element array lets the lambda hand the match
        // out.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    private RtcEngine joinAsOther(String channel, boolean video) {
        // Created with an empty app id; the handler records only remote users going offline.
        RtcEngine engine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() {
            @Override
            public void onUserOffline(int uid, int reason) {
                peerEvents.add("offline");
            }
        });
        if (video) engine.enableVideo();
        // No token and uid 0, which asks the engine to assign a uid.
        engine.joinChannel(null, channel, "", 0);
        // Returned so a test can leave the channel as the other side.
        return engine;
    }

    /** Lets n seconds of the call go by, one clock tick at a time. */
    private static void seconds(int n) {
        // Each step runs the main-looper tasks due within that second before the next step begins.
        for (int i = 0; i < n; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private JsonObject lastCall() {
        // Needs at least one recorded call.
        return server.calls.get(server.calls.size() - 1);
    }

    private String channel() {
        // Every helper that names a channel uses the most recent call's.
        return lastCall().get("channelId").getAsString();
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String post(String path, String sessionId, String body) throws IOException {
        // Port 8090 matches the server setUp starts.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // A null session sends no sessionId header.
        if (sessionId != null) c.setRequestProperty("sessionId", sessionId);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(UTF_8));
        }
        // Reading the body waits for the response; an error status makes getInputStream throw an
        // IOException.
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }
}
