/*
 * Robolectric tests that drive the signed-in user's profile screens (the Me tab, avatar upload,
 * profile editing, album photos) and other users' profile, visitor and ranking screens against a
 * MissUServer on port 8090. Most tests sign in through me() or SignIn.main, which stores the
 * opened MainActivity in main so that next() can follow the activities it starts. They then act
 * through clicks, touch events or EventBus posts and poll with waitFor until the screen or the
 * server catches up. Stored state is read back through the same endpoints the app calls, such as
 * myInfo and userInfo, so assertions check both what is shown and what was saved.
 */
package com.ixtadex.missu;

import static com.ixtadex.missu.LaunchTest.waitFor;
import static com.ixtadex.missu.SettingsTest.next;
import static com.ixtadex.missu.SettingsTest.tapDialog;
import static com.ixtadex.missu.SignIn.json;
import static com.ixtadex.missu.SignIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtadex.missu.bean.event.EventHeadImage;
import com.ixtadex.missu.eventBusStatus.StatusEvent;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.server.MissUServer;
import com.ixtadex.missu.ui.activity.AvatarActivity;
import com.ixtadex.missu.ui.activity.EditInformationActivity;
import com.ixtadex.missu.ui.activity.MessageContentActivity;
import com.ixtadex.missu.ui.activity.MyRankingActivity;
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity;
import com.ixtadex.missu.ui.activity.PlayVideoActivity;
import com.ixtadex.missu.ui.activity.VisitorActivity;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.ReportRepository;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.widget.imageselectutil.BigPreviewActivity;
import com.ixtadex.missu.widget.imageselectutil.CameraActivity;
import com.ixtadex.missu.widget.imageselectutil.ImageSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {
    private MissUServer server;
    private MainActivity main;

    /**
     * Each test builds a new server instance on the same port, and stopServer releases the port so
     * the next test's instance can start.
     */
    @Before
    public void startServer() throws Exception {
        server = new MissUServer(8090);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in and opens the Me tab, waiting for myInfo to fill it. */
    private View me(String account) throws Exception {
        // Clearing the stored email makes the waitFor below meaningful: it passes only once a
        // fresh profile response has written a non-empty email, not on a value left over from an
        // earlier sign-in.
        AppPreferences.getInstance().setEmail(null);
        main = SignIn.main(server, account);
        ((ViewGroup) main.findViewById(R.id.custom_tab_container)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.meFragment.getView();
        waitFor(() -> !AppPreferences.getInstance().getEmail().isEmpty());
        return me;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so any id in the activity's window is found, not just ids
     * under the content view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The URL Glide was last asked to show in the view. */
    private static Object shown(View image) {
        // Glide keeps its current request on the view under its custom view target tag. The
        // request's private model field holds what was passed to load(), which these tests compare
        // with a URL string. A missing field becomes an AssertionError, and a view Glide never
        // loaded gives a null request, so getClass() throws.
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject myInfo() throws Exception {
        // Sends an empty body under whatever session AppPreferences holds now, so after a later
        // sign-in it reports that account rather than the first one.
        return post(server, "/rttooaspspace/rttooaspmyInfo.do", AppPreferences.getInstance().getSessionId(), new JsonObject());
    }

    /** A photo in the device's gallery, as MediaStore lists it. */
    private static String devicePicture() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.jpg");
        // Writes a real 1600x1200 JPEG so the selector and uploader have readable image bytes.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Answers every query on the media authority, whatever the URI or selection, with one row
        // holding the photo path, so the gallery lists exactly this picture. MatrixCursor rejects
        // a row whose length differs from the column count, so this only works for a one-column
        // projection.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{photo.getPath()});
                return cursor;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        return photo.getPath();
    }

    @Test
    public void meTabShowsMyProfileAndReloadsOnPullAndEvents() throws Exception {
        View me = me("1003");
        assertEquals("Jake", text(me, R.id.myUserNameTv));
        assertEquals("Weekend hiker.", text(me, R.id.myUserAutographTv));
        assertEquals(View.GONE, me.findViewById(R.id.myUserVipLl).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.myUserSignInRl).getVisibility());
        assertEquals("support@missu.example", AppPreferences.getInstance().getEmail());

        // Only the server's record changes here; the screen keeps showing non-VIP until something
        // makes the app refetch.
        server.user("1003").addProperty("isVipUser", 1);
        server.user("1003").addProperty("vipEndTime", "2031-05-01");
        // A 300-pixel downward drag on the refresh layout triggers pull-to-refresh, which
        // refetches myInfo and shows the VIP row and its end date.
        SettingsTest.drag(me.findViewById(R.id.myUserSmrl), 100, 400);
        waitFor(() -> me.findViewById(R.id.myUserVipLl).getVisibility() == View.VISIBLE);
        assertEquals("2031-05-01", text(me, R.id.myUserTopVipTv));
        // The refresh also rewrites the cached login user, not just the visible views.
        waitFor(() -> ((ReturnUserInfoResponse) AppPreferences.getInstance().getLoginUserInfo()).getUser().getIsVipUser() == 1);

        server.user("1003").addProperty("nickName", "Jacob");
        // A different nickname is set before each event (Jacob, then Jay), so each rename on
        // screen proves that this particular event caused its own reload.
        EventBusHelper.getInstance().post(new EventHeadImage(1));
        waitFor(() -> text(me, R.id.myUserNameTv).equals("Jacob"));
        server.user("1003").addProperty("nickName", "Jay");
        EventBusHelper.getInstance().post(new StatusEvent());
        waitFor(() -> text(me, R.id.myUserNameTv).equals("Jay"));
        assertEquals("Jay", text(me, R.id.myUserNameTv));
    }

    @Test
    public void aMissingAvatarOpensTheUploadPromptThatLeadsToTheAvatarScreen() throws Exception {
        me("1003");
        // Looks for a showing dialog by its update_image_tv view rather than taking the latest
        // dialog, so other dialogs opening in between do not affect the test.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.update_image_tv) != null));
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.update_image_tv) != null)
                .findFirst().get().findViewById(R.id.update_image_tv).performClick();

        AvatarActivity avatar = next(main, AvatarActivity.class);
        assertEquals(View.VISIBLE, avatar.findViewById(R.id.avatar_commit_tv).getVisibility());
    }

    @Test
    public void theUserIdRowShowsMyAccountAndPasswordAndCopiesThem() throws Exception {
        server.addAccount("jake27", "pw1003", 1, 27, 1);
        View me = me("jake27");
        me.findViewById(R.id.myFragmentUserIdTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The labels come from string resources; the test checks that the account name and
        // password are appended to them.
        assertEquals(main.getString(2131755362) + "jake27", ((TextView) dialog.findViewById(R.id.dialog_id_tv)).getText().toString());
        assertEquals(main.getString(2131755363) + "pw1003", ((TextView) dialog.findViewById(R.id.dialog_pass_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_id_copy_tv).performClick();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jake27", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The row is clicked again, and the latest dialog is used for the password copy.
        me.findViewById(R.id.myFragmentUserIdTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pass_copy_tv).performClick();
        assertEquals("pw1003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying produces a confirmation toast read from a string resource.
        assertEquals(main.getString(2131755364), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewAvatarFromTheGalleryIsUploadedAndShownEverywhere() throws Exception {
        // The picture and its provider are registered before the screens open, so the selector's
        // first query finds it.
        devicePicture();
        View me = me("1003");
        me.findViewById(R.id.myUserHeadIm).performClick();
        AvatarActivity avatar = next(main, AvatarActivity.class);
        avatar.findViewById(R.id.avatar_commit_tv).performClick();
        ImageSelectActivity gallery = next(avatar, ImageSelectActivity.class);
        RecyclerView pictures = gallery.findViewById(R.id.rv_image_select_list);
        // Idling lets the RecyclerView lay out its rows; before that, getChildAt(0) would be null.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the only picture starts the upload directly; success is signalled by the toast.
        pictures.getChildAt(0).performClick();
        waitFor(() -> "Picture uploaded".equals(ShadowToast.getTextOfLatestToast()));

        // The server's stored URL is the reference for every later check.
        String url = myInfo().getAsJsonObject("user").getAsJsonObject("image").get("imageUrl").getAsString();
        assertEquals(url, shown(avatar.findViewById(R.id.avatar_head_im)));
        // The avatar screen already shows the URL when the toast appears, but the Me tab updates
        // asynchronously, hence the poll.
        waitFor(() -> url.equals(shown(me.findViewById(R.id.myUserHeadIm))));
        // A second account's session reads 1003's public profile, showing that the new avatar is
        // stored server-side and not just cached locally.
        String other = SignIn.login(server, "1001").get("sessionId").getAsString();
        assertEquals(url, post(server, "/rttooaspspace/rttooaspuserInfo.do", other, json("userId", "1003"))
                .getAsJsonObject("user").getAsJsonObject("image").get("imageUrl").getAsString());
        assertNotNull(new java.net.URL(url).openStream().readAllBytes());

        avatar.findViewById(R.id.avatar_head_im).performClick();
        // Tapping the avatar starts a preview whose intent carries the URL as a one-item "urls"
        // list; building the preview from that intent must give a pager with exactly one page.
        Intent preview = shadowOf(avatar).getNextStartedActivity();
        assertEquals(BigPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(List.of(url), preview.getStringArrayListExtra("urls"));
        BigPreviewActivity big = Robolectric.buildActivity(BigPreviewActivity.class, preview).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) big.findViewById(R.id.vp_image_preview_pager)).getAdapter().getCount());
    }

    /** Turns the picker wheel of the open dialog until item n is in the middle row, then confirms. */
    private static void pick(int n) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView wheel = dialog.findViewById(R.id.pick_rlv);
        shadowOf(Looper.getMainLooper()).idle();
        // The touch starts at 2.5 row heights, the middle of the third row. Example with 40-pixel
        // rows and n=3: down at y=100, move to 40, then to -20, a total drag of three rows upward.
        float row = wheel.getChildAt(0).getHeight(), y = row * 2.5f;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y - n * row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y - n * row, 0));
        // Holding still at the final position for 300 ms before lifting keeps the release velocity
        // low, so the wheel moves by the dragged distance rather than flinging past it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 50, y - n * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 50, y - n * row, 0));
        // One second of looper time lets the wheel's settling scroll finish before the selection
        // is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        dialog.findViewById(R.id.update_ok_im).performClick();
    }

    private EditInformationActivity editProfile(String account) throws Exception {
        me(account).findViewById(R.id.my_user_meun_edit).performClick();
        return next(main, EditInformationActivity.class);
    }

    /**
     * The third child of the title bar is the save control.
     */
    private static void save(Activity edit) {
        ((ViewGroup) edit.findViewById(R.id.titlebar_bar)).getChildAt(2).performClick();
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheMeTab() throws Exception {
        EditInformationActivity edit = editProfile("1003");
        edit.findViewById(R.id.edit_nick_name_rl).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_name_tv)).setText("Jacob");
        tapDialog(R.id.update_ok_im);
        edit.findViewById(R.id.edit_height_rl).performClick();
        // Three rows on the height wheel end at 153cm and ten rows on the weight wheel at 50kg, as
        // the assertions below check.
        pick(3);
        edit.findViewById(R.id.edit_weight_rl).performClick();
        pick(10);
        edit.findViewById(R.id.edit_job_rl).performClick();
        // Job and relationship are stored as report type codes, checked against ReportRepository
        // entries at the same indexes (2 and 1).
        pick(2);
        edit.findViewById(R.id.edit_relation_rl).performClick();
        pick(1);
        edit.findViewById(R.id.edit_inter_rl).performClick();
        RecyclerView interests = ShadowDialog.getLatestDialog().findViewById(R.id.list_rlv);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 0 and 3 of the interest list are ticked; the server stores them as listDisposition
        // [1,3].
        interests.getChildAt(0).performClick();
        interests.getChildAt(3).performClick();
        tapDialog(R.id.list_ok_tv);
        ((EditText) edit.findViewById(R.id.edit_about_edit_view)).setText("Hiking and chess.");
        assertEquals("Jacob", text(edit, R.id.edit_nickname_tv));
        assertEquals("153cm", text(edit, R.id.edit_height_tv));
        assertEquals("50kg", text(edit, R.id.edit_weight_tv));
        save(edit);
        // The activity finishes only after the upload succeeds, so waiting on isFinishing orders
        // the server checks after the save.
        waitFor(edit::isFinishing);

        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        JsonObject user = myInfo().getAsJsonObject("user");
        assertEquals("Jacob", user.get("nickName").getAsString());
        assertEquals(153, user.get("height").getAsInt());
        assertEquals(50, user.get("weight").getAsInt());
        assertEquals(ReportRepository.INSTANCE.getReportTypes().get(2).getReportType(), user.get("work").getAsInt());
        assertEquals(ReportRepository.INSTANCE.getShortReportTypes().get(1).getReportType(), user.get("maritalStatus").getAsInt());
        assertEquals("[1,3]", user.get("listDisposition").toString());
        assertEquals("Hiking and chess.", user.get("monologue").getAsString());
        waitFor(() -> text(main.meFragment.getView(), R.id.myUserNameTv).equals("Jacob"));
        assertEquals("Jacob", text(main.meFragment.getView(), R.id.myUserNameTv));
    }

    @Test
    public void savingAnUnchangedProfileSendsNothing() throws Exception {
        // A one-element array lets the handler lambda increment a counter that the test reads
        // afterwards.
        int[] saves = {0};
        // This replaces the upload endpoint's handler, so any upload attempt would be counted.
        server.on("/rttooaspsetting/rttooaspuploadMyInfo.do", (caller, p) -> MissUServer.success("" + ++saves[0]));
        EditInformationActivity edit = editProfile("1003");
        save(edit);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(edit.getString(R.string.Edit_not), ShadowToast.getTextOfLatestToast());
        // With nothing changed, saving shows the Edit_not toast, never calls the server and keeps
        // the editor open.
        assertEquals(0, saves[0]);
        assertEquals(false, edit.isFinishing());
    }

    @Test
    public void anAlbumPhotoTakenWithTheCameraIsAddedPreviewedAndDeleted() throws Exception {
        EditInformationActivity edit = editProfile("1003");
        edit.findViewById(R.id.edit_photo_add_im).performClick();
        ImageSelectActivity gallery = next(edit, ImageSelectActivity.class);
        gallery.findViewById(R.id.fab_image_select_floating).performClick();
        // The selector's floating button starts CameraActivity; building it from the captured
        // intent runs the camera screen under the test.
        Intent toCamera = shadowOf(gallery).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        // The camera screen's own started activity (the capture request) is answered with a
        // 640x480 bitmap in the "data" extra, as a capture result carries it.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888)));
        // The camera's result is handed back to the selector for its camera request, which adds
        // the photo to the profile album and uploads it.
        shadowOf(gallery).receiveResult(toCamera, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        RecyclerView photos = edit.findViewById(R.id.edit_photo_rlv);
        waitFor(() -> photos.getChildCount() == 1);
        JsonArray album = myInfo().getAsJsonObject("user").getAsJsonArray("listImage");
        assertEquals(1, album.size());

        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(edit).getNextStartedActivity();
        // The preview opened from an album row carries that image's stored URL as its only entry.
        assertEquals(List.of(album.get(0).getAsJsonObject().get("imageUrl").getAsString()), preview.getStringArrayListExtra("urls"));
        photos.getChildAt(0).performLongClick();
        // The right button of the tips dialog confirms the deletion; the toast marks the server
        // call's return.
        tapDialog(R.id.dialog_tips_right_tv);
        waitFor(() -> "Photo deleted".equals(ShadowToast.getTextOfLatestToast()));
        // Idling after the toast lets the adapter removal run before its count is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, photos.getAdapter().getItemCount());
        assertEquals(0, myInfo().getAsJsonObject("user").getAsJsonArray("listImage").size());
    }

    @Test
    public void anotherUsersProfileShowsTheirDataAndLeadsToChatVideoPreviewAndBlock() throws Exception {
        // A video and a second album image are added to 1006's record before any screen loads it.
        JsonArray videos = new JsonArray();
        videos.add(json("videoUrl", "http://127.0.0.1:8090/files/angel.mp4", "videoImgUrl", ""));
        server.user("1006").add("videoViews", videos);
        server.user("1006").getAsJsonArray("listImage").add(json("id", 90, "imageUrl", "http://127.0.0.1:8090/files/angel.jpg"));
        main = SignIn.main(server, "1005");
        // Greeting 1006 first means the message button opens the chat directly; without a
        // greeting, the first tap sends a hello instead.
        post(server, "/rttooaspmsg/rttooaspsayHello.do", AppPreferences.getInstance().getSessionId(), json("userId", "1006"));
        PersonalSpaceActivity.Companion.start(main, 1006);
        PersonalSpaceActivity space = next(main, PersonalSpaceActivity.class);
        waitFor(() -> text(space, R.id.my_space_name_tv).equals("Angel"));
        assertEquals("28", text(space, R.id.my_space_item_sex_tv));
        assertEquals(space.getString(2131755365) + "1006", text(space, R.id.my_space_id_tv));
        // These counts come from 1006's server record: interests, the album images the profile
        // shows, and information rows.
        assertEquals(2, ((RecyclerView) space.findViewById(R.id.interest_rlv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) space.findViewById(R.id.photo_alb_rl)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) space.findViewById(R.id.information_rl)).getAdapter().getItemCount());

        space.findViewById(R.id.space_send_message_im).performClick();
        Intent chat = shadowOf(space).getNextStartedActivity();
        assertEquals(MessageContentActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1006, ((com.ixtadex.missu.bean.UserBean) chat.getSerializableExtra("userBase_key")).getId());
        space.findViewById(R.id.my_space_head_im).performClick();
        assertEquals(BigPreviewActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());

        RecyclerView videoList = space.findViewById(R.id.my_videos_rl);
        videoList.getChildAt(0).performClick();
        Intent toPlay = shadowOf(space).getNextStartedActivity();
        // Setting up the player activity from the row's intent starts loading the video URL, so
        // the player is preparing; pausing the activity resets it to the normal state.
        org.robolectric.android.controller.ActivityController<PlayVideoActivity> play = Robolectric.buildActivity(PlayVideoActivity.class, toPlay).setup();
        JZVideoPlayer player = play.get().findViewById(R.id.videoplayer_view);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals("http://127.0.0.1:8090/files/angel.mp4", JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
        play.pause();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);

        space.findViewById(R.id.my_mpace_report_im).performClick();
        // Blocking goes through the report dialog's block button; the toast names the blocked
        // user.
        tapDialog(R.id.commit_block_tv);
        waitFor(() -> "Angel is blocked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Angel is blocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sayHelloFromAProfileGreetsOnceThenOpensTheChat() throws Exception {
        main = SignIn.main(server, "1005");
        PersonalSpaceActivity.Companion.start(main, 1006);
        PersonalSpaceActivity space = next(main, PersonalSpaceActivity.class);
        waitFor(() -> text(space, R.id.my_space_name_tv).equals("Angel"));

        space.findViewById(R.id.space_send_message_im).performClick();
        // The first tap only greets: it sends a hello message, shows a toast and stays on the
        // profile.
        waitFor(() -> "You said hello to Angel".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("You said hello to Angel", ShadowToast.getTextOfLatestToast());
        // The greeting is the newest message stored on the server.
        assertEquals("Maria says hello", server.messages.get(server.messages.size() - 1).get("content").getAsString());
        space.findViewById(R.id.space_send_message_im).performClick();
        // Once greeted, the same button opens the chat.
        assertEquals(MessageContentActivity.class.getName(), shadowOf(space).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorsListsWhoOpenedMyProfile() throws Exception {
        main = SignIn.main(server, "1003");
        // Opening 1002's profile while signed in as 1003 records a visit on the server.
        PersonalSpaceActivity.Companion.start(main, 1002);
        PersonalSpaceActivity space = next(main, PersonalSpaceActivity.class);
        waitFor(() -> text(space, R.id.my_space_name_tv).equals("Olivia"));

        // me() signs in again as 1002 and replaces main, so next() follows the new MainActivity.
        me("1002").findViewById(R.id.my_user_meun_visit).performClick();
        VisitorActivity visitors = next(main, VisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.visitor_recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Jake", text(list.getChildAt(0), R.id.block_name_tv));
    }

    @Test
    public void charmRankingPutsTheMostLikedOnThePodium() throws Exception {
        // Each pair is liker, liked: 1006 gets three likes, 1008 two, 1005 and 1010 one each.
        // Every like is posted with type 1 from the liker's own fresh session.
        String[][] likes = {{"1001", "1006"}, {"1002", "1006"}, {"1003", "1006"}, {"1001", "1008"}, {"1002", "1008"}, {"1003", "1005"}, {"1004", "1010"}};
        for (String[] like : likes) {
            post(server, "/rttooaspmatch/rttooaspslideMatchUser.do", SignIn.login(server, like[0]).get("sessionId").getAsString(),
                    json("userId", like[1], "type", 1));
        }
        me("1001").findViewById(R.id.my_user_meun_rank).performClick();
        MyRankingActivity ranking = next(main, MyRankingActivity.class);
        // The ranking loads asynchronously; the first podium name showing marks the end of the
        // load.
        waitFor(() -> text(ranking, R.id.firstNameTv).equals("Angel"));

        assertEquals("Rico", text(ranking, R.id.secondNameTv));
        assertEquals("Maria", text(ranking, R.id.thirdNameTv));
        RecyclerView rest = ranking.findViewById(R.id.rankignFriendsRankRecyclerview);
        // Idling lays out the list of places below the podium so its first child exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4. Julia", text(rest.getChildAt(0), R.id.block_name_tv));
    }
}
