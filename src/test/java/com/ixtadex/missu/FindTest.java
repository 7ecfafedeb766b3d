/*
 * Tests the find tab's user list against a MissUServer on port 8090: findTab signs in, starts
 * MainActivity on tab 1 and waits for rows. Tests cover paging by pull-up, the Room cache that
 * serves page one after a country change, the country chips and the say-hello button. Assertions
 * read rows through the RecyclerViews, the latest toast, the FindDataDao cache and the server's
 * message endpoints, queried with the other account's session.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static com.ixtadex.missu.MessagesTest.rowText;
import static com.ixtadex.missu.SignIn.json;
import static com.ixtadex.missu.SignIn.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.db.room.dao.FindDataDao;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.MessageContentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The find tab of a man: the women of the chosen country. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    private MissUServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test keeps accounts added by one test out of the next.
        server = new MissUServer(8090);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity findTab(String account) throws Exception {
        SignIn.as(server, account);
        MainActivity main = MainScreenTest.start(new Intent()).get();
        MainScreenTest.tab(main, 1);
        // The fragment's view and at least one row must exist before a test reads the list.
        waitFor(() -> main.findFragment.getView() != null && names(main).size() > 0);
        return main;
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = users(main);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows without a bound view holder count as "?", so the list's length still equals the
            // adapter's item count.
            names.add(list.findViewHolderForAdapterPosition(i) == null ? "?" : rowText(list, i, R.id.user_row_name_tv));
        }
        return names;
    }

    private static RecyclerView users(MainActivity main) {
        return main.findViewById(R.id.schoolfc_list_rly);
    }

    private static RecyclerView countries(MainActivity main) {
        return main.findViewById(R.id.schoolfc_country_recyc);
    }

    private static void chooseCountry(MainActivity main, int position) {
        // The chip at that position must be bound, or the view holder lookup returns null.
        countries(main).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int actionIcon(MainActivity main, int row) {
        ImageView icon = users(main).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.user_row_action_im);
        // The drawable's resource id shows which action the row offers.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static FindDataDao cache() {
        return App.getInstance().getDatabase().findDataDao();
    }

    @Test
    public void listPagesTheCountrysWomenAndServesPageOneFromRoom() throws Exception {
        // The 19 extra accounts make more results than one page: page one shows 20 rows, all
        // cached in Room, and the pull-up load adds the 21st.
        for (int i = 0; i < 19; i++) server.addAccount(null, null, 0, 25, 2);
        MainActivity main = findTab("1007");
        assertEquals(20, users(main).getAdapter().getItemCount());
        assertEquals(List.of("Maria", "Angel"), names(main).subList(0, 2));
        assertEquals(20, cache().queryByCountryAndSex(2, 0).size());

        SmartRefreshLayout refresh = main.findViewById(R.id.schoolfc_srl);
        users(main).scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // With the last row in view, a drag on the refresh layout from y 300 up to y 100 triggers
        // loading the next page.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 300 : 100, 0));
        }
        waitFor(() -> users(main).getAdapter().getItemCount() == 21);
        assertEquals(21, users(main).getAdapter().getItemCount());

        // The rename is on the server only: reloading after a country choice still shows the old
        // name from Room, and only the refresh fetches the new one.
        server.user("1005").addProperty("nickName", "Maria Clara");
        chooseCountry(main, 1);
        waitFor(() -> users(main).getAdapter().getItemCount() == 20);
        users(main).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maria", names(main).get(0));
        refresh.autoRefresh();
        waitFor(() -> names(main).get(0).equals("Maria Clara"));
        assertEquals("Maria Clara", names(main).get(0));
    }

    @Test
    public void countryChoiceListsTheSelectedFirstAndReloads() throws Exception {
        MainActivity main = findTab("1003");
        RecyclerView chips = countries(main);
        List<String> countries = new ArrayList<>();
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) countries.add(rowText(chips, i, R.id.country_text));
        // The country list is read chip by chip, with the selected country first.
        assertEquals(List.of("United States", "Philippines", "Brazil"), countries);
        assertEquals(List.of("Emma", "Olivia"), names(main));

        chooseCountry(main, 2);
        waitFor(() -> names(main).contains("Ana"));
        assertEquals(List.of("Ana", "Julia"), names(main));
        // The chosen chip takes the selected background.
        assertEquals(R.drawable.shape_pop_country_selected,
                shadowOf(chips.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.country_container).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sayHelloStartsAConversationAndTheButtonStaysChat() throws Exception {
        MainActivity main = findTab("1007");
        int mariaId = server.user("1005").get("id").getAsInt();
        // Before the greeting the first row offers say-hello, afterwards send-message.
        assertEquals(R.drawable.space_say_hello_bg, actionIcon(main, 0));
        users(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_row_action_im).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("You said hello to Maria", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.space_send_message_bg, actionIcon(main, 0));
        // The cache keeps one record of type 3 for the greeted user.
        assertEquals(1, cache().countByUserIdAndType(mariaId, 3));
        String maria = server.openSession("1005");
        // The greeted account's own session sees the hello as the last message in a box from the
        // sender.
        JsonObject box = post(server, "/rttooaspmsg/rttooaspgetLoopMsg.do", maria, json("lastTime", "0"))
                .getAsJsonArray("listMsgBox").get(0).getAsJsonObject();
        assertEquals("Paolo says hello", box.get("lastMsg").getAsString());
        assertEquals("Paolo", box.getAsJsonObject("userBase").get("nickName").getAsString());

        chooseCountry(main, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reloading the list keeps the send-message icon.
        waitFor(() -> actionIcon(main, 0) == R.drawable.space_send_message_bg);
        users(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_row_action_im).performClick();
        Intent[] chat = new Intent[1];
        // The array lets the lambda hand the intent out.
        waitFor(() -> (chat[0] = MainScreenTest.nextScreen(main)) != null);
        assertEquals(MessageContentActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals(mariaId, ((UserBean) chat[0].getSerializableExtra("userBase_key")).getId());
        // Exactly one message exists between the two, so tapping the row again opened the chat
        // without sending a second hello.
        assertEquals(1, post(server, "/rttooaspmsg/rttooaspgetMsgList.do", maria, json("userId", server.user("1007").get("id").getAsInt()))
                .getAsJsonArray("listMsg").size());
    }
}
