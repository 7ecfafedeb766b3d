/*
 * Drives the payment screens against a local MissUServer on port 8090 and checks both what the app
 * shows and what the server records. Each test starts from a fresh server with one signed-in
 * account holding 40 diamonds, and the main screen is switched to its fourth tab. A test then
 * opens a payment screen from that tab and compares its rows with the server's data. Google Play
 * results are injected through BillingClient.setTestPurchase before a tap. Server answers to order
 * checks are counted through StatusEvent posts on the event bus, so each step can wait for them.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.ixtadex.missu.eventBusStatus.StatusEvent;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.DiamondActivity;
import com.ixtadex.missu.ui.activity.PayMentWebViewActivity;
import com.ixtadex.missu.ui.activity.PayTwoServiceActivity;
import com.ixtadex.missu.ui.activity.PaymentHistoryActivity;
import com.ixtadex.missu.utils.EventBusHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private MissUServer server;
    private String account;
    private String session;
    private MainActivity main;
    /**
     * Count of StatusEvent posts received since setup; it is never reset, so tests wait for
     * running totals.
     */
    private int checks;

    @Before
    public void startServer() throws Exception {
        // Port 8090 is reused when the history test restarts the server, so the old instance must
        // be stopped before a new one starts.
        server = new MissUServer(8090);
        server.start();
        // Only the first element of addAccount's result is kept; it serves both as the key for
        // server.user and as the account that is logged in.
        account = server.addAccount(null, null, 1, 30, 1)[0];
        // Seeds the balance that the diamond test reads as 40 and expects to reach 140 after a
        // 100-diamond purchase.
        server.user(account).addProperty("diamonds", 40);
        session = SignIn.login(server, account).get("sessionId").getAsString();
        main = SignIn.main(server, account);
        ((ViewGroup) main.findViewById(R.id.custom_tab_container)).getChildAt(3).performClick();  // the Me tab
        // Running the main looper's queued tasks lets the tab switch finish before a test looks up
        // Me tab rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Registration lets onOrderChecked count StatusEvent posts; the matching unregister in
        // stopServer keeps this instance from receiving later tests' events.
        EventBusHelper.getInstance().register(this);
    }

    @After
    public void stopServer() {
        EventBusHelper.getInstance().unregister(this);
        server.stop();
    }

    /** Posted each time the server has answered an order check. */
    @Subscribe
    public void onOrderChecked(StatusEvent event) {
        checks++;
    }

    /** The user's orders, newest first, as the server lists them. */
    private JsonArray orders() throws Exception {
        // Asks for page 1 with 50 entries, so index 0 is the latest order, the one the last tap
        // created.
        return SignIn.post(server, "/rttooasppay/rttooaspselectOrderList.do", session,
                SignIn.json("pageNum", 1, "pageSize", 50)).getAsJsonArray("orderRecordList");
    }

    /** Taps a row of the Me tab and follows it to the screen it opens. */
    private <T extends Activity> T openFromMeTab(int rowId, Class<T> screen) {
        while (shadowOf(main).getNextStartedActivity() != null) ;  // the main screen's permission requests
        // Draining the queue first makes the intent read after this click the one this row opened.
        main.findViewById(rowId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building with the captured intent passes its extras to the new screen, and setup takes
        // the activity through creation to resumed.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // The layout manager only has views for laid-out positions, so this polls until the row
        // exists before returning it.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Purchase paid(String sku, String token) throws Exception {
        // Builds a Purchase from JSON with purchaseState 0 and a fixed signature; only the product
        // id and the token vary.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}", "signature");
    }

    private static boolean noPurchaseOwned() {
        // True when a new billing client lists no owned in-app purchases; the diamond test uses it
        // to see that the paid purchase was consumed.
        return BillingClient.newBuilder(RuntimeEnvironment.getApplication()).build()
                .queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty();
    }

    @Test
    public void diamondPackagesAndGooglePlayPurchase() throws Exception {
        DiamondActivity diamonds = openFromMeTab(R.id.myDiamondLayout, DiamondActivity.class);
        RecyclerView grid = diamonds.findViewById(R.id.diamond_recycler_view);
        View first = row(grid, 0);
        // Three packages in the grid; the first is the 100-diamond one at $0.99, which every tap
        // below buys.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("100 Diamonds", text(first, R.id.config_title_tv));
        assertEquals("$0.99", text(first, R.id.config_price_tv));
        assertEquals("40", ((TextView) diamonds.findViewById(R.id.my_diamond_num_tv)).getText().toString());

        // Unpaid: the user cancels the Play purchase; the order is cancelled, nothing credited.
        first.performClick();
        // With no test purchase set, the tap ends in one answered order check, and the order's
        // state is 2.
        waitFor(() -> checks == 1);
        assertEquals(2, orders().get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(40, server.user(account).get("diamonds").getAsInt());

        // A paid purchase of another product pays nothing either.
        BillingClient.setTestPurchase(paid("diamond_1200", "token-1"));
        // From here each tap waits for two more order-check answers, so the totals go 1, 3, 5. The
        // other product's purchase leaves the order at state 0 and the balance at 40.
        first.performClick();
        waitFor(() -> checks == 3);
        assertEquals(0, orders().get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(40, server.user(account).get("diamonds").getAsInt());

        // Paid: the order is credited and the purchase consumed.
        BillingClient.setTestPurchase(paid("diamond_100", "token-2"));
        first.performClick();
        waitFor(() -> checks == 5);
        // State 1 and a balance of 40 + 100 = 140 mark the credited order.
        assertEquals(1, orders().get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(140, server.user(account).get("diamonds").getAsInt());
        assertTrue(noPurchaseOwned());
    }

    @Test
    public void vipScreenChannelsAndVipPurchase() throws Exception {
        PayTwoServiceActivity vip = openFromMeTab(R.id.myMemberLayout, PayTwoServiceActivity.class);
        RecyclerView plans = vip.findViewById(R.id.pay_service_recycler_view);
        View plan = row(plans, 0);
        assertEquals("1 Month VIP", text(plan, R.id.config_title_tv));

        // A third-party channel makes its order at its url and opens its payment page, once the channels came.
        java.lang.reflect.Field channelList = PayTwoServiceActivity.class.getDeclaredField("channels");
        // Polling the private channels list until it is non-empty makes the tap below happen after
        // the channels have loaded. The checked IllegalAccessException is rethrown as
        // AssertionError, so a reflection failure fails the test instead of being swallowed.
        channelList.setAccessible(true);
        waitFor(() -> {
            try {
                return !((java.util.List<?>) channelList.get(vip)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        plan.performClick();
        vip.findViewById(R.id.pay_now_button).performClick();
        // Item 0 of the channel dialog is Google Play; item 1, tapped next, is the first
        // third-party channel.
        AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Google Play", channels.getListView().getAdapter().getItem(0));
        shadowOf(channels).clickOnItem(1);
        waitFor(() -> shadowOf(vip).peekNextStartedActivity() != null);
        Intent page = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayMentWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("orderId="));
        // Opening the third-party page changes nothing on the server yet: isVipUser stays 0.
        assertEquals(0, server.user(account).get("isVipUser").getAsInt());

        // Google Play with a paid purchase: VIP for a month, shown on the Me tab once it reloads.
        BillingClient.setTestPurchase(paid("vip_1_month", "token-vip"));
        vip.findViewById(R.id.pay_now_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // LocalDate.toString gives yyyy-MM-dd, the form in which both the server's vipEndTime and
        // the Me tab label are compared; 30 days is the length of the monthly plan.
        String end = LocalDate.now().plusDays(30).toString();
        TextView vipEnd = main.findViewById(R.id.myUserTopVipTv);
        // The Me tab label is the last thing to change, so waiting on it covers the server update
        // as well.
        waitFor(() -> vipEnd.getText().toString().equals(end));
        assertEquals(end, server.user(account).get("vipEndTime").getAsString());
        assertEquals(end, vipEnd.getText().toString());
        // The app's cached user info must show VIP too, not only the label.
        assertEquals(1, App.getInstance().getUserInfo().getUser().getIsVipUser());
    }

    @Test
    public void paymentHistoryPagesOrdersWithStates() throws Exception {
        String last = null;
        // Fifty-one orders, one more than the 50 shown per page. Only the last is checked with
        // responseCode 1, which the list shows as Cancelled while the rest stay Unpaid.
        for (int i = 0; i < 51; i++) {
            last = SignIn.post(server, "/rttooasppay/rttooaspcreateGooglePayOrder.do", session,
                    SignIn.json("skuId", "diamond_550")).get("orderId").getAsString();
        }
        SignIn.post(server, "/rttooasppay/rttooaspcheckGooglePayOrder.do", session, SignIn.json("responseCode", 1, "orderId", last));

        PaymentHistoryActivity history = openFromMeTab(R.id.my_user_meun_history, PaymentHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.paymentListRly);
        View newest = row(list, 0);
        // The first page holds 50 of the 51 orders.
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("550 Diamonds", text(newest, R.id.payment_title_tv));
        assertEquals("$4.99", text(newest, R.id.payment_amount_tv));
        assertEquals("Cancelled", text(newest, R.id.payment_state_tv));
        assertEquals("Unpaid", text(row(list, 1), R.id.payment_state_tv));

        // Pulling up at the end of the list loads the next page; after a failed try (server down),
        // pulling up again on a fresh server (same account and orders) asks for that page again.
        list.scrollToPosition(49);
        // Waiting for position 49 to be laid out puts the list at its end before the pull-up.
        row(list, 49);
        SmartRefreshLayout refresh = history.findViewById(R.id.paymentListSfl);
        // With the server stopped, the pull-up load fails; waiting for isLoading to clear keeps
        // the new server from answering that attempt.
        server.stop();
        SettingsTest.drag(refresh, 400, 100);
        waitFor(() -> !refresh.isLoading());
        server = new MissUServer(8090);
        server.start();
        // The session field is replaced so later posts go to the new server, signed in as the
        // first account it adds.
        session = SignIn.as(server, server.addAccount(null, null, 1, 30, 1)[0]);
        // Orders are seeded again on the new server so that a second page exists, with one entry.
        for (int i = 0; i < 51; i++) {
            SignIn.post(server, "/rttooasppay/rttooaspcreateGooglePayOrder.do", session, SignIn.json("skuId", "diamond_550"));
        }
        SettingsTest.drag(refresh, 400, 100);
        // A count of 51 means the page after the first 50 was fetched and appended, not page 1
        // reloaded.
        waitFor(() -> list.getAdapter().getItemCount() == 51);
        assertEquals(51, list.getAdapter().getItemCount());
    }
}
