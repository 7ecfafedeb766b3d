/*
 * Drives the login screens end to end under Robolectric against a local MissUServer. It covers the
 * chooser that the splash opens, quick registration, account-and-password login with its
 * saved-account drop-down, Google and Facebook sign-in, and binding those accounts from the Me
 * tab. Before each test the server is started, storage is granted, any stored login and the Google
 * and Facebook test accounts are cleared, and the package is given a signature. next() follows
 * each screen's started intent by building the expected activity from it, so a flow runs screen by
 * screen. Views are reached through each activity's private binding field by reflection.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.JsonObject;
import com.ixtadex.missu.bean.LoginBean;
import com.ixtadex.missu.login.activity.EnterChooseActivity;
import com.ixtadex.missu.login.activity.LoginActivity;
import com.ixtadex.missu.login.activity.RegisterActivity;
import com.ixtadex.missu.login.activity.WelcomeActivity;
import com.ixtadex.missu.login.dialog.DatePickerDialog;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.LoginBindActivity;
import com.ixtadex.missu.ui.activity.PayMentWebViewActivity;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.viewbinding.BindAccountBinding;
import com.ixtadex.missu.viewbinding.LoginOptionsBinding;
import com.ixtadex.missu.viewbinding.RegisterBinding;
import com.ixtadex.missu.viewbinding.SignInBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Granted before every test; the chooser test denies both to observe the chooser's own
     * permission request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MissUServer server;

    @Before
    public void startServer() throws Exception {
        server = new MissUServer(8090);
        server.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // No login is kept from an earlier test; the package is signed, as on a device.
        AppPreferences.getInstance().setLoginResponse(null);
        // Both sign-in hooks are cleared, so a Google or Facebook attempt gets no account unless a
        // test sets one.
        GoogleSignIn.setTestAccount(null);
        LoginManager.setTestAccount(null);
        // getInternalMutablePackageInfo edits the package info that the shadow package manager
        // returns, so the app's later signature lookups see this single entry.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("00")};
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Follows the screen's next started activity, as Android would start it. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        // The intent's class is asserted before the activity is built from it, so the new screen
        // receives the same extras Android would deliver.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** First launch with no account: the splash stores initApp's flags and opens the chooser. */
    private static EnterChooseActivity launchToChooser() throws InterruptedException {
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), EnterChooseActivity.class);
    }

    /**
     * getDeclaredField looks only at the activity's own class, not its superclasses. It throws
     * NoSuchFieldException if there is no field named binding, and cast throws if the field's
     * value is not of the requested type.
     */
    private static <T> T binding(Activity activity, Class<T> type) throws Exception {
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("binding");
        f.setAccessible(true);
        return type.cast(f.get(activity));
    }

    @Test
    public void chooserFollowsInitAppFlagsAndFailedSocialLoginsStay() throws Exception {
        // With the flags 0 and 1, the assertions below expect the Google option hidden and the
        // Facebook option shown.
        server.setLoginFlags(0, 1);
        // Storage is denied here so that the chooser has to request it; the first permission it
        // asks for is WRITE_EXTERNAL_STORAGE.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        EnterChooseActivity chooser = launchToChooser();
        LoginOptionsBinding b = binding(chooser, LoginOptionsBinding.class);
        // The chooser may apply the stored flags after setup has returned, so the looper is pumped
        // until the Google layout is gone.
        waitFor(() -> b.ggLoginLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, b.ggLoginLayout.getVisibility());
        assertEquals(View.VISIBLE, b.fbLoginLayout.getVisibility());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(chooser).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request was itself recorded as a started intent with no component;
        // consuming it here leaves the privacy link's intent at the head of the queue.
        assertNull(shadowOf(chooser).getNextStartedActivity().getComponent());

        b.privacyAgreementText.performClick();
        // Tapping the privacy text opens the web-view screen, with the page address passed in the
        // url extra.
        Intent page = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PayMentWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.app-legal.example/privacy.html", page.getStringExtra("url"));

        // No sign-in service answers: both end back on the chooser with the loading gone.
        b.fbLoginLayout.performClick();
        // The Google tap starts the sign-in screen; receiveResult takes the head of the
        // started-intent queue and delivers onActivityResult for it with the given code and data.
        b.ggLoginLayout.performClick();
        // Google's sign-in screen is left with back: no result data.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(chooser).getNextStartedActivity());
        // The loading dialog shown during sign-in is dismissed once both attempts end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The first back press only shows tips_exit. The second follows immediately, with no
        // looper time between them, so it falls inside the exit window and finishes the chooser.
        chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(chooser.getString(R.string.tips_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void quickRegistrationCreatesAccountAndNextLaunchLogsIn() throws Exception {
        EnterChooseActivity chooser = launchToChooser();
        // The quick-registration option opens RegisterActivity.
        binding(chooser, LoginOptionsBinding.class).visLoginLayout.performClick();
        RegisterActivity register = next(chooser, RegisterActivity.class);
        RegisterBinding b = binding(register, RegisterBinding.class);

        // Choosing rbBoy is what later shows up as gender 1 in the server's stored user.
        register.findViewById(R.id.rbBoy).performClick();
        b.dateText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // GregorianCalendar months are zero-based, so 5 is June and the field is expected to read
        // 1990-06-15.
        picker.setSelectedDate(new GregorianCalendar(1990, 5, 15).getTime());
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("1990-06-15", b.dateText.getText().toString());
        b.registerButton.performClick();

        MainActivity main = next(register, MainActivity.class);
        // Completing registration also finishes the chooser beneath it.
        assertTrue(chooser.isFinishing());
        String account = App.getInstance().getUserInfo().getUser().getAccount();
        JsonObject stored = server.user(account);
        assertEquals(1, stored.get("gender").getAsInt());
        // The expected age is the whole years between the picked birth date and today, so it rises
        // by one only on or after each 15 June.
        assertEquals(Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).getYears(), stored.get("age").getAsInt());
        main.finish();
        while (shadowOf(main).getNextStartedActivity() != null) ;  // the main screen's own requests

        // The next launch logs the new account in by itself.
        next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void accountLoginChecksFieldsAndKeepsAccountsInDropdown() throws Exception {
        EnterChooseActivity chooser = launchToChooser();
        binding(chooser, LoginOptionsBinding.class).loginOldText.performClick();
        LoginActivity login = next(chooser, LoginActivity.class);
        SignInBinding b = binding(login, SignInBinding.class);

        // Empty fields are checked in order before any request: a missing account gives its toast
        // first, and the password is checked only after an account is entered.
        b.signInButton.performClick();
        assertEquals(login.getString(R.string.login_account_empty), ShadowToast.getTextOfLatestToast());
        b.adminEditText.setText("1001");
        b.signInButton.performClick();
        assertEquals(login.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());

        b.pwdEditText.setText("wrong");
        b.signInButton.performClick();
        // A toast already exists at this point, so getTextOfLatestToast is not null and startsWith
        // can be called while the server's reply is awaited.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Wrong"));
        assertEquals("Wrong password for account 1001.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        b.pwdEditText.setText("pw1001");
        b.signInButton.performClick();
        next(login, MainActivity.class);
        // A successful login finishes both the login screen and the chooser that opened it.
        assertTrue(login.isFinishing() && chooser.isFinishing());
        // The successful login is saved to the database, and the first saved entry is account
        // 1001.
        List<LoginBean> saved = App.getInstance().getDatabase().loginBeanDao().getAll();
        assertEquals("1001", saved.get(0).getAccount());

        // Back on the login screen: the drop-down offers the kept account.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SignInBinding b2 = binding(again, SignInBinding.class);
        // Both fields are emptied first, so the values checked below can only come from the
        // drop-down.
        b2.adminEditText.setText("");
        b2.pwdEditText.setText("");
        // The arrow opens a popup whose list holds the saved accounts.
        b2.bottomImage.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // getView(0, null, list) builds a new row view for the first saved entry. Clicking it
        // fills both the account and the password fields, and a long click deletes that entry from
        // the database.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("1001", b2.adminEditText.getText().toString());
        assertEquals("pw1001", b2.pwdEditText.getText().toString());
        list.getAdapter().getView(0, null, list).performLongClick();
        assertTrue(App.getInstance().getDatabase().loginBeanDao().getAll().isEmpty());
    }

    /** A Google then a Facebook sign-in from the chooser: each lands on the main screen, logged in and kept. */
    @Test
    public void googleAndFacebookSignInLogInToTheBoundOrANewAccount() throws Exception {
        // Setting ggOpenId on the new user makes the Google token set below match this existing
        // account rather than create a new one.
        server.addAccount("gguser", "pw", 1, 30, 0);
        server.user("gguser").addProperty("ggOpenId", "gg-token");
        // The token that the Google sign-in hook will return.
        GoogleSignIn.setTestAccount("gg-token");
        EnterChooseActivity chooser = launchToChooser();
        binding(chooser, LoginOptionsBinding.class).ggLoginLayout.performClick();
        // Google's sign-in screen returns the chosen account.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        MainActivity main = next(chooser, MainActivity.class);
        assertTrue(chooser.isFinishing());
        // Getting the stored login info back as this account shows that the Google login was kept
        // in preferences as well as in the app state.
        assertEquals("gguser", ((ReturnUserInfoResponse) AppPreferences.getInstance().getLoginUserInfo()).getUser().getAccount());
        main.finish();
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // This token is not on any user, so the server creates a new account whose fbOpenId is the
        // token; the account is therefore read back from App rather than known in advance.
        LoginManager.setTestAccount("fb-token");
        // A second chooser is built directly, because the first one has already finished.
        EnterChooseActivity chooser2 = Robolectric.buildActivity(EnterChooseActivity.class).setup().get();
        binding(chooser2, LoginOptionsBinding.class).fbLoginLayout.performClick();
        // Unlike Google, the Facebook tap needs no delivered activity result before the main
        // screen starts.
        next(chooser2, MainActivity.class);
        String account = App.getInstance().getUserInfo().getUser().getAccount();
        assertEquals("fb-token", server.user(account).get("fbOpenId").getAsString());
        assertEquals(account, ((ReturnUserInfoResponse) AppPreferences.getInstance().getLoginUserInfo()).getUser().getAccount());
    }

    /** From the Me tab's sign-in row: binding a Google, then a Facebook account is stored and its message shown. */
    @Test
    public void bindGoogleAndFacebookFromMeTab() throws Exception {
        // Clearing the email means the wait below ends only once opening the Me tab has stored an
        // email again.
        AppPreferences.getInstance().setEmail(null);
        // Gives the main screen signed in as account 1003.
        MainActivity main = SignIn.main(server, "1003");
        ((ViewGroup) main.findViewById(R.id.custom_tab_container)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !AppPreferences.getInstance().getEmail().isEmpty());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The sign-in row in the Me fragment opens LoginBindActivity.
        main.meFragment.getView().findViewById(R.id.myUserSignInRl).performClick();
        LoginBindActivity bind = next(main, LoginBindActivity.class);
        BindAccountBinding b = binding(bind, BindAccountBinding.class);

        b.ggLoginBindLayout.performClick();
        // A cancelled sign-in result binds nothing, so the server's user gains no ggOpenId.
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(server.user("1003").has("ggOpenId"));

        GoogleSignIn.setTestAccount("gg-bind");
        b.ggLoginBindLayout.performClick();
        // An OK result with the test account set binds gg-bind to account 1003 and shows the
        // success toast.
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitFor(() -> "Bound successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("gg-bind", server.user("1003").get("ggOpenId").getAsString());

        LoginManager.setTestAccount("fb-bind");
        // Without the reset, the Google success toast would already satisfy the wait below before
        // the Facebook bind finishes.
        ShadowToast.reset();
        b.fbLoginBindLayout.performClick();
        waitFor(() -> "Bound successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fb-bind", server.user("1003").get("fbOpenId").getAsString());
        // The loading dialog shown while binding is dismissed afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
