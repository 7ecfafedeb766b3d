/*
 * Robolectric tests of the messages tab and the chat screen for account 1005, with account 1007's
 * side played by calling MissUServer endpoints under the session opened in startServer. Tests seed
 * messages, calls or questions, then open either a list page through messagesPage or the chat
 * through openChat. Assertions compare what the screen shows, found by walking view trees with
 * find, with what 1007's own message list returns, so each action is checked on both sides. The
 * voice tests reach into VoiceRecorder's private fields to supply recorded bytes and to fire a
 * recorder error, and onLevel counts AmplitudeEvent posts while the test is registered on the
 * default EventBus.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static com.ixtadex.missu.SignIn.json;
import static com.ixtadex.missu.SignIn.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.eventBusStatus.AmplitudeEvent;
import com.ixtadex.missu.eventBusStatus.RefreshMessageEvent;
import com.ixtadex.missu.fragment.MyMessageCallFragment;
import com.ixtadex.missu.fragment.MyMessageFragment;
import com.ixtadex.missu.server.MessageEndpoints;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.MessageContentActivity;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.voice.VoiceRecorder;
import com.ixtadex.missu.widget.imageselectutil.ImageSelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/** Maria (1005) chats with Paolo (1007), whose side is played through the stand-in's API. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private MissUServer server;
    /**
     * Counts AmplitudeEvent deliveries to onLevel; it is only registered during the recorder-error
     * test.
     */
    private final AtomicInteger levels = new AtomicInteger();
    private String paolo;
    private int mariaId, paoloId;

    @Before
    public void startServer() throws Exception {
        server = new MissUServer(8090);
        server.start();
        // The session id of account 1007, used by paoloSends, paolosChat and direct endpoint
        // calls.
        paolo = server.openSession("1007");
        // The numeric ids are read from the server's records because endpoints address users by
        // id, not by account name.
        mariaId = server.user("1005").get("id").getAsInt();
        paoloId = server.user("1007").get("id").getAsInt();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Subscribe
    public void onLevel(AmplitudeEvent event) {
        levels.incrementAndGet();
    }

    private void paoloSends(String text) throws Exception {
        // Sends from 1007's session to 1005, so the message arrives as incoming on the app's side.
        post(server, "/rttooaspmsg/rttooaspsendMsg.do", paolo, json("userId", mariaId, "content", text));
    }

    /** What Paolo's chat with Maria shows. */
    private List<String> paolosChat() throws Exception {
        List<String> contents = new ArrayList<>();
        // Reads 1007's side of the conversation, so sends and deletions made in the app can be
        // checked on the other end.
        for (JsonElement m : post(server, "/rttooaspmsg/rttooaspgetMsgList.do", paolo, json("userId", mariaId)).getAsJsonArray("listMsg")) {
            contents.add(m.getAsJsonObject().get("content").getAsString());
        }
        return contents;
    }

    /** Maria on the messages tab, on the given page (0 conversations, 1 calls). */
    private <T extends Fragment> T messagesPage(int page, Class<T> type) throws Exception {
        SignIn.as(server, "1005");
        MainActivity main = MainScreenTest.start(new Intent()).get();
        // Tab index 2 is the messages tab.
        MainScreenTest.tab(main, 2);
        String title = main.getString(page == 0 ? R.string.message_tab_messages : R.string.message_tab_calls);
        // The page is switched by clicking whichever TextView in the messages fragment shows the
        // page's title.
        find(main.messageFragment.getView(), TextView.class, v -> ((TextView) v).getText().toString().equals(title)).performClick();
        List<T> pages = new ArrayList<>();
        waitFor(() -> {
            // waitFor repeats this loop, and matches from earlier passes stay in the list, but
            // get(0) is always the first match found.
            for (Fragment f : main.messageFragment.getChildFragmentManager().getFragments()) if (type.isInstance(f)) pages.add(type.cast(f));
            return !pages.isEmpty();
        });
        return pages.get(0);
    }

    /** Maria's chat with Paolo, opened as his profile opens it. */
    private MessageContentActivity openChat() throws Exception {
        SignIn.as(server, "1005");
        // The UserBean is built from the server's JSON for 1007 and passed under "userBase_key",
        // the key the list's own chat intent uses.
        UserBean user = JsonUtils.fromJson(server.user("1007").toString(), UserBean.class);
        return Robolectric.buildActivity(MessageContentActivity.class, new Intent().putExtra("userBase_key", user)).setup().get();
    }

    /** The messages the chat shows. */
    static List<String> shown(Activity chat) {
        List<String> texts = new ArrayList<>();
        // Takes the first ListView under the fragment container; if there is none yet, the list
        // stays empty instead of failing.
        ListView list = find(chat.findViewById(R.id.fragmentContainer), ListView.class, v -> true);
        for (int i = 0; list != null && i < list.getCount(); i++) texts.add(list.getItemAtPosition(i).toString());
        return texts;
    }

    static <T extends View> T find(View root, Class<T> type, Predicate<View> test) {
        // Depth-first and pre-order: the root is tested before its children, and the first match
        // wins. Returns null when nothing matches.
        if (type.isInstance(root) && test.test(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) return found;
        }
        return null;
    }

    /** The list of a page (a banner's pager is a list too). */
    static RecyclerView rows(Fragment page) {
        // Requiring a BaseQuickAdapter skips other RecyclerViews on the page, such as a banner's
        // pager.
        return find(page.getView(), RecyclerView.class, v -> ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter);
    }

    static String rowText(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for row 0 before reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messageListShowsConversationsRefreshesAndDeletes() throws Exception {
        paoloSends("Hi Maria");
        MyMessageFragment page = messagesPage(0, MyMessageFragment.class);
        RecyclerView list = rows(page);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Paolo", rowText(list, 0, R.id.user_row_name_tv));
        assertEquals("Hi Maria", rowText(list, 0, R.id.user_row_text_tv));
        // The badge counts unread incoming messages: 1 here, 2 after the second send.
        assertEquals("1", rowText(list, 0, R.id.user_row_badge_tv));

        paoloSends("Still there?");
        // The refresh event makes the list refetch without reopening the page.
        EventBusHelper.getInstance().post(new RefreshMessageEvent());
        waitFor(() -> "Still there?".equals(rowText(list, 0, R.id.user_row_text_tv)));
        assertEquals("2", rowText(list, 0, R.id.user_row_badge_tv));

        int boxId = post(server, "/rttooaspmsg/rttooaspgetMsgBoxList.do", paolo, json("pageNum", 1)).getAsJsonArray("listMsgBox").get(0).getAsJsonObject().get("id").getAsInt();
        // 1007 deletes the conversation first, so the app's delete below hits a conversation the
        // server no longer has.
        post(server, "/rttooaspmsg/rttooaspdeleteMsg.do", paolo, json("msgBoxId", boxId));
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "There is no such conversation.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("There is no such conversation.", ShadowToast.getTextOfLatestToast());
        // The failed delete shows the server's message and keeps the row.
        assertEquals(1, list.getAdapter().getItemCount());

        // A new message creates the conversation again, so this delete succeeds and empties both
        // sides.
        paoloSends("Back again");
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(paolosChat().isEmpty());
    }

    @Test
    public void callHistoryListsTheVideoCalls() throws Exception {
        MessageEndpoints.addCall(server, mariaId, paoloId, 1, 42);
        // Two calls are seeded with different values, but the page lists one row for 1007, whose
        // badge shows 42 from the first call.
        MessageEndpoints.addCall(server, paoloId, mariaId, 2, 10);
        MyMessageCallFragment page = messagesPage(1, MyMessageCallFragment.class);
        RecyclerView list = rows(page);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Paolo", rowText(list, 0, R.id.user_row_name_tv));
        assertEquals("42", rowText(list, 0, R.id.user_row_badge_tv));
    }

    @Test
    public void conversationOpensFromTheListWithItsHistory() throws Exception {
        paoloSends("Hi Maria");
        paoloSends("How are you?");
        MyMessageFragment page = messagesPage(0, MyMessageFragment.class);
        RecyclerView list = rows(page);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The row click starts the chat through the hosting activity; the captured intent is used
        // to build the chat screen.
        Intent intent = MainScreenTest.nextScreen(page.requireActivity());
        assertEquals(paoloId, ((UserBean) intent.getSerializableExtra("userBase_key")).getId());
        MessageContentActivity chat = Robolectric.buildActivity(MessageContentActivity.class, intent).setup().get();
        waitFor(() -> shown(chat).size() == 2);
        assertEquals(List.of("Hi Maria", "How are you?"), shown(chat));
    }

    @Test
    public void sentTextShowsInBothChats() throws Exception {
        MessageContentActivity chat = openChat();
        EditText edit = chat.findViewById(R.id.editText);
        edit.setText("Hello Paolo");
        chat.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> shown(chat).contains("Hello Paolo"));

        assertEquals(List.of("Hello Paolo"), shown(chat));
        assertEquals("", edit.getText().toString());
        // With lastTime "0", the poll returns 1007's conversation boxes; the box shows one unread
        // message from the app's send.
        JsonElement box = post(server, "/rttooaspmsg/rttooaspgetLoopMsg.do", paolo, json("lastTime", "0")).getAsJsonArray("listMsgBox").get(0);
        assertEquals(1, box.getAsJsonObject().get("unreadNum").getAsInt());
        assertEquals(List.of("Hello Paolo"), paolosChat());
    }

    @Test
    public void questionIsAnsweredFromItsAnswers() throws Exception {
        MessageEndpoints.addQuestion(server, paoloId, mariaId, "Coffee or tea?", "Coffee", "Tea");
        MessageContentActivity chat = openChat();
        waitFor(() -> shown(chat).size() == 1);
        ListView messages = find(chat.findViewById(R.id.fragmentContainer), ListView.class, v -> true);
        // Tapping the question message opens the question list; the chosen answer at index 1 is
        // sent as a new message.
        messages.performItemClick(null, 0, 0);

        waitFor(() -> chat.findViewById(R.id.msg_qa_listview) != null && ((ListView) chat.findViewById(R.id.msg_qa_listview)).getCount() == 1);
        ListView questions = chat.findViewById(R.id.msg_qa_listview);
        assertEquals("Coffee or tea?", questions.getItemAtPosition(0).toString());
        questions.performItemClick(null, 0, 0);
        ListView answers = chat.findViewById(R.id.msg_answer_listview);
        assertEquals("Tea", answers.getItemAtPosition(1));
        answers.performItemClick(null, 1, 1);

        waitFor(() -> shown(chat).contains("Tea"));
        assertEquals(List.of("Coffee or tea?", "Tea"), shown(chat));
        assertEquals(List.of("Coffee or tea?", "Tea"), paolosChat());
    }

    @Test
    public void pictureFromTheCameraIsSentAndServed() throws Exception {
        MessageContentActivity chat = openChat();
        chat.findViewById(R.id.uploadPhotoImg).performClick();
        Intent selectIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), selectIntent.getComponent().getClassName());
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class, selectIntent).setup().get();
        select.findViewById(R.id.fab_image_select_floating).performClick();
        File photo = new File(chat.getCacheDir(), "photo.jpg");
        // The file content is arbitrary; the check below only needs the served bytes to equal what
        // was written.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The camera screen's result carries the photo under a "path" extra; the selector passes
        // it on, and the chat uploads and sends it.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));

        waitFor(() -> shown(chat).size() == 1);
        String url = shown(chat).get(0);
        // The chat shows the message as its URL, and 1007 sees the same string.
        assertEquals(List.of(url), paolosChat());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    private View holdToTalk(MessageContentActivity chat) {
        // Recording needs RECORD_AUDIO; without the grant the hold-to-talk button would not start
        // the recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.voiceImg).performClick();
        View button = chat.findViewById(R.id.voiceHintBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Pressing the button starts recording; the caller must release it to end the note.
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        return button;
    }

    private static void release(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void voiceNoteIsRecordedUploadedAndShownToBoth() throws Exception {
        MessageContentActivity chat = openChat();
        View button = holdToTalk(chat);
        // The recording device writes the note to the file the recorder was given.
        Field path = VoiceRecorder.class.getDeclaredField("filePath");
        path.setAccessible(true);
        // Robolectric's recorder writes no audio, so bytes are placed in the file the recorder was
        // given, and the upload sends them.
        Files.write(new File((String) path.get(VoiceRecorder.getInstance(chat))).toPath(), new byte[]{'#', '!', 'A', 'M', 'R'});
        // Holding for just over three seconds passes the length check; a note of two seconds or
        // less is rejected, as the next test shows.
        Thread.sleep(3100);
        release(button);

        waitFor(() -> shown(chat).size() == 1);
        assertEquals(paolosChat(), shown(chat));
        try (InputStream in = new URL(shown(chat).get(0)).openStream()) {
            assertEquals("#!AMR", new String(in.readAllBytes()));
        }
    }

    @Test
    public void voiceNoteOfTwoSecondsOrLessIsNotSent() throws Exception {
        MessageContentActivity chat = openChat();
        // Releasing at once makes the note too short: a toast and no message.
        release(holdToTalk(chat));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(chat.getString(R.string.pvoice_two_second), ShadowToast.getTextOfLatestToast());
        assertTrue(paolosChat().isEmpty());
    }

    @Test
    public void recorderErrorEndsTheNoteAndTheNextNoteRecordsAfresh() throws Exception {
        MessageContentActivity chat = openChat();
        EventBus.getDefault().register(this);
        View button = holdToTalk(chat);
        Field field = VoiceRecorder.class.getDeclaredField("recorder");
        field.setAccessible(true);
        MediaRecorder failed = (MediaRecorder) field.get(VoiceRecorder.getInstance(chat));
        // The shadow's stored error listener is called directly, as the platform would call it on
        // a recording failure.
        shadowOf(failed).getErrorListener().onError(failed, MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
        release(button);
        waitFor(() -> chat.getString(R.string.ptype_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(chat.getString(R.string.ptype_error), ShadowToast.getTextOfLatestToast());
        // 700 ms of real time gives any still-running level updates a chance to post before the
        // count is checked.
        Thread.sleep(700);
        assertEquals(0, levels.get()); // the failed note's level updates stop with it
        EventBus.getDefault().unregister(this);

        // The next note records on a new recorder; the failed one stays released.
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(failed).getState());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf((MediaRecorder) field.get(VoiceRecorder.getInstance(chat))).getState());
        release(button);
    }

    @Test
    public void giftListComesFromTheServer() throws Exception {
        MessageContentActivity chat = openChat();
        chat.findViewById(R.id.ivMessageContentGift).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        ListView gifts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Three gifts come from the server; each row shows the name and price separated by two
        // spaces.
        assertEquals(3, gifts.getCount());
        assertEquals("Rose  10", gifts.getItemAtPosition(0));
        assertEquals("Diamond ring  200", gifts.getItemAtPosition(2));
    }

    @Test
    public void longPressDeletesAMessageOnBothSides() throws Exception {
        paoloSends("Hi Maria");
        paoloSends("Are you there?");
        MessageContentActivity chat = openChat();
        waitFor(() -> shown(chat).size() == 2);
        ListView messages = find(chat.findViewById(R.id.fragmentContainer), ListView.class, v -> true);
        // The long-click listener is called directly for position 0, deleting the first message on
        // both sides.
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 0, 0);

        waitFor(() -> shown(chat).size() == 1);
        assertEquals(List.of("Are you there?"), shown(chat));
        assertEquals(List.of("Are you there?"), paolosChat());

        int msgId = post(server, "/rttooaspmsg/rttooaspgetMsgList.do", paolo, json("userId", mariaId)).getAsJsonArray("listMsg").get(0).getAsJsonObject().get("id").getAsInt();
        // 1007 deletes the remaining message first, so the app's next delete finds nothing on the
        // server.
        post(server, "/rttooaspmsg/rttooaspdeleteMsg.do", paolo, json("msgId", msgId));
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 0, 0);
        waitFor(() -> "There is no such message.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("There is no such message.", ShadowToast.getTextOfLatestToast());
        // The failed delete shows the server's message and leaves the chat unchanged.
        assertEquals(List.of("Are you there?"), shown(chat));
    }
}
