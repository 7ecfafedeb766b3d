/*
 * Hosts the main screen: a bottom bar of four tabs, where each tab shows a fragment in one
 * container. switchTab creates a tab's fragment on first selection and later only hides or shows
 * it. Hidden fragments are capped at STARTED so that only the visible one is RESUMED. At start the
 * activity registers for EventBus events, handles a notification intent, writes the login info
 * back to preferences, builds the tabs and asks the presenter for loop messages. showLoadResult
 * parses the reply, saves the sync markers, and stores message boxes of type 1 through
 * MessageStore, then posts an unread-count event and a refresh event. onEventMainThread turns the
 * unread-count event into the badge on the messages tab.
 */
package com.ixtadex.missu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.MsgBoxBean;
import com.ixtadex.missu.bean.response.GetLoopMsgResponse;
import com.ixtadex.missu.db.Sqlite.msgbean.MessagePushMsgBean;
import com.ixtadex.missu.eventBusStatus.RefreshMessageEvent;
import com.ixtadex.missu.eventBusStatus.UnreadCountEvent;
import com.ixtadex.missu.firebase.NotificationHandler;
import com.ixtadex.missu.fragment.FindFragment;
import com.ixtadex.missu.fragment.HomeFragment;
import com.ixtadex.missu.fragment.MeFragment;
import com.ixtadex.missu.fragment.MessageTabFragment;
import com.ixtadex.missu.presenter.LoopMsgPresenter;
import com.ixtadex.missu.presenter.contract.LoadView;
import com.ixtadex.missu.store.MessageStore;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.StatusBarStyler;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.viewbinding.CustomTabBinding;
import com.ixtadex.missu.view.CustomTabView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity<LoopMsgPresenter> implements LoadView, CustomTabView.OnTabCheckListener {
    /**
     * Set in createContentView; the tab and badge code below assumes it is non-null.
     */
    private CustomTabBinding binding;
    /**
     * Each fragment field stays null until its tab is first selected, and hideFragment skips null
     * entries.
     */
    HomeFragment homeFragment;
    FindFragment findFragment;
    MessageTabFragment messageFragment;
    MeFragment meFragment;
    CustomTabView.TabItem homeTab, findTab, messageTab, meTab;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and shows the exit
     * toast.
     */
    private long lastBackPressTime;
    /**
     * Limits the notification permission request to at most one per activity instance.
     */
    private boolean notificationsAsked;

    /**
     * Set only by the initial unread query in initTabs; UnreadCountEvent updates the badge but not
     * this field.
     */
    int unreadCount;
    /**
     * Kept in a field because the save callback in showLoadResult reads it when that callback
     * runs, not when the save starts.
     */
    private int messageType;
    private Disposable disposable;

    /**
     * Disposes and clears the field only when it holds an active subscription. Any exception is
     * printed and swallowed so that onDestroy completes.
     */
    private void disposeDisposable() {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                this.disposable.dispose();
                this.disposable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tabs are added in a fixed order (home 0, find 1, messages 2, me 3). The switchTab cases and
     * the badge index 2 rely on this order.
     */
    private void initTabs() {
        this.homeTab = new CustomTabView.TabItem();
        this.homeTab.setTitle(this.getString(R.string.tab_match));
        this.homeTab.setTextColor(this.getResources().getColor(android.R.color.darker_gray));//字体颜色
        this.homeTab.setSelectedTextColor(this.getResources().getColor(android.R.color.black));
        this.homeTab.setIconRes(R.drawable.ic_tab_video);
        this.homeTab.setSelectedIconRes(R.drawable.ic_tab_video_load);
        this.binding.customTabContainer.addTab(this.homeTab);//添加TAB
        this.findTab = new CustomTabView.TabItem();
        this.findTab.setTitle(this.getString(R.string.tab_find));
        this.findTab.setTextColor(this.getResources().getColor(android.R.color.darker_gray));
        this.findTab.setSelectedTextColor(this.getResources().getColor(android.R.color.black));
        this.findTab.setIconRes(R.drawable.ic_tab_find);
        this.findTab.setSelectedIconRes(R.drawable.ic_tab_find_load);
        this.binding.customTabContainer.addTab(this.findTab);
        this.messageTab = new CustomTabView.TabItem();
        this.messageTab.setTitle(this.getString(R.string.message_tab_messages));
        this.messageTab.setTextColor(this.getResources().getColor(android.R.color.darker_gray));
        this.messageTab.setSelectedTextColor(this.getResources().getColor(android.R.color.black));
        this.messageTab.setIconRes(R.drawable.ic_tab_message);
        this.messageTab.setSelectedIconRes(R.drawable.ic_tab_message_load);
        this.binding.customTabContainer.addTab(this.messageTab);
        this.meTab = new CustomTabView.TabItem();
        this.meTab.setTitle(this.getString(R.string.tab_me));
        this.meTab.setTextColor(this.getResources().getColor(android.R.color.darker_gray));
        this.meTab.setSelectedTextColor(this.getResources().getColor(android.R.color.black));
        this.meTab.setIconRes(R.drawable.ic_tab_me);
        this.meTab.setSelectedIconRes(R.drawable.ic_tab_me_load);
        this.binding.customTabContainer.addTab(this.meTab);
        // The listener is set before setCurrentItem(0), so any callback from the first selection
        // reaches onTabChecked.
        this.binding.customTabContainer.setOnTabCheckListener(this);
        this.binding.customTabContainer.setCurrentItem(0);
        MessageStore messageStore = MessageStore.getInstance();
        // The count arrives asynchronously. Index 2 puts the badge on the messages tab.
        messageStore.queryUnreadCount(new MessageStore.ResultCallback<Integer>() {
            @Override
            public void callBack(Integer integer) {
                MainActivity.this.unreadCount = integer.intValue();
                MainActivity.this.binding.customTabContainer.setBadgeCount(integer.intValue(), 2);
            }
        });
    }

    @Override
    protected View createContentView() {
        this.binding = CustomTabBinding.inflate(this.getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    protected void initEventAndData() {
        // Registered before anything can post events, and unregistered in onDestroy.
        EventBusHelper.getInstance().register(this);
        NotificationHandler.Companion.init();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            this.askNotificationPermission();
        }
        NotificationHandler.Companion.handleIntent(this.getIntent(), this);
        String userJson;
        try {
            // Writes the current login info back to preferences as JSON. If serialization fails,
            // only a debug line is logged and the preferences stay unchanged.
            userJson = JsonUtils.toJson(App.getInstance().getUserInfo());
            AppPreferences.getInstance().setLoginResponse(userJson);
        } catch (Exception e) {
            LogUtils.debug("MainActivity", "method----initEventAndData()");
        }

        this.initTabs();
        this.loadInitialData();
        printKeyHash(this);
    }

    /**
     * Android runs one permission request at a time: with the camera granted notifications are
     * asked at start, else once the home tab's camera request (code 1) is answered.
     */
    private void askNotificationPermission() {
        // Three conditions must hold: Android 13 (TIRAMISU) or later, where notifications need a
        // runtime grant; not yet asked; and not already granted.
        if (!this.notificationsAsked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            this.notificationsAsked = true;
            // This activity does not handle the result of request code 2, because
            // onRequestPermissionsResult reacts only to code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            this.askNotificationPermission();
        }
    }

    @Override
    protected void attachPresenter() {
        // Fills the presenter field through the activity component. fetchLoopMessages dereferences
        // that presenter.
        this.getActivityComponent().injectMainActivity(this);
    }

    public void fetchLoopMessages() {
        // Passes a null argument. This activity receives the result through its LoadView methods,
        // showLoadResult and onLoadFailed.
        presenter.loadLoopMessages(null);
    }

    public void loadInitialData() {
        this.fetchLoopMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        // Runs after unregistering, so no event handler can run while the subscription is being
        // disposed.
        this.disposeDisposable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadCountEvent event) {
        // The badge goes on tab index 2, the messages tab.
        if (event != null) {
            int count = event.getCount();
            this.binding.customTabContainer.setBadgeCount(count, 2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second press of the back key within 2000 ms of the toast finishes the
        // activity. For example, presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms
        // show the toast again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A visible home fragment handles back first. When it consumes the press, the exit
            // timer is left as it was.
            if (this.homeFragment != null && this.homeFragment.isVisible() && this.homeFragment.onBackPressed()) {
                return true;
            }
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
                Toast.makeText(this, this.getString(R.string.tips_exit), Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NotificationHandler.Companion.handleIntent(intent, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down events that reach the activity itself count, that is, touches no child
        // view consumed. The keyboard is hidden, but the view keeps focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = this.getCurrentFocus();
            if (focusedView != null && (focusedView instanceof EditText || focusedView instanceof AppCompatEditText)) {
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onLoadFailed() {

    }


    @Override
    public void showLoadResult(String json) {
        // A parse or processing error is printed and discarded, so a bad reply changes nothing
        // further.
        try {
            GetLoopMsgResponse response = JsonUtils.fromJson(json, GetLoopMsgResponse.class);
            if (response != null) {
                String lastTime = response.getLastTime();
                // Each marker is saved only when non-empty, so a reply without one keeps the
                // marker stored earlier.
                if (!StringUtils.isEmpty(lastTime)) {
                    AppPreferences.getInstance().setMessageTime(lastTime);
                }

                String lastMsgBoxId = response.getLastMsgBoxId();
                if (!StringUtils.isEmpty(lastMsgBoxId)) {
                    AppPreferences.getInstance().setMessageBoxId(lastMsgBoxId);
                }

                ArrayList<MsgBoxBean> listMsgBox = response.getListMsgBox();
                final MessagePushMsgBean bean = new MessagePushMsgBean();
                // For type 5, the first box is also set as the single msgBox.
                if (listMsgBox != null && listMsgBox.size() > 0) {
                    bean.setListMsgBox(listMsgBox);
                    if (response.getType() == 5) {
                        bean.setMsgBox(listMsgBox.get(0));
                    }
                }

                bean.setNewReplyMsg(response.getNewReplyMsg());
                bean.setText(response.getText());
                bean.setTitle(response.getTitle());
                bean.setType(response.getType());
                bean.setUrl(response.getUrl());
                bean.setUserBase(response.getUserBase());
                bean.setCode(response.getCode());
                bean.setMsgType(response.getMsgType());
                bean.setIconUrl(response.getIconUrl());
                this.messageType = bean.getType();
                // Only type 1 replies are written to the message store.
                if (this.messageType == 1) {
                    final MsgBoxBean msgBox = bean.getMsgBox();
                    MsgBoxBean targetMsgBox = null;
                    if (msgBox != null) {
                        targetMsgBox = msgBox;
                        // When the bean holds a single box, the list is cut down to that box. For
                        // example, a list [a, b] with msgBox a is saved as [a]. clear() changes
                        // the response's own list.
                        if (listMsgBox == null) {
                            listMsgBox = new ArrayList<>();
                        } else {
                            listMsgBox.clear();
                        }

                        listMsgBox.add(msgBox);
                    } else if (listMsgBox != null && listMsgBox.size() > 0) {
                        // Without a single box, the first entry acts as the target and the whole
                        // list is saved.
                        targetMsgBox = listMsgBox.get(0);
                    }

                    // Nothing is saved, and no event is posted, when there is no target box.
                    if (targetMsgBox != null) {
                        final MessageStore messageStore = MessageStore.getInstance();
                        messageStore.saveMessages(listMsgBox, new MessageStore.SaveCallback() {
                            @Override
                            public void onSaveOk() {
                                // Either branch queries the unread count again, then posts
                                // UnreadCountEvent, which this activity turns into the badge, and
                                // RefreshMessageEvent.
                                if (MainActivity.this.messageType != 9 && MainActivity.this.messageType != 8) {
                                    messageStore.queryUnreadCount(new MessageStore.ResultCallback<Integer>() {
                                        @Override
                                        public void callBack(Integer integer) {
                                            EventBusHelper.getInstance().post(new UnreadCountEvent(integer.intValue()));
                                        }
                                    });
                                    EventBusHelper.getInstance().post(new RefreshMessageEvent());
                                } else {
                                    messageStore.queryUnreadCount(new MessageStore.ResultCallback<Integer>() {
                                        @Override
                                        public void callBack(Integer integer) {
                                            EventBusHelper.getInstance().post(new UnreadCountEvent(integer.intValue()));
                                        }
                                    });
                                    EventBusHelper.getInstance().post(new RefreshMessageEvent());
                                }

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One transaction hides the other three fragments and shows or adds the chosen one. Hidden
     * ones are capped at STARTED, and the shown one is raised to RESUMED. A position outside 0 to
     * 3 commits an empty transaction.
     */
    private void switchTab(int position) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0: //视频
                // Tabs 0 and 3 use a transparent status bar, and tabs 1 and 2 use the
                // float_toast_bg drawable.
                StatusBarStyler.INSTANCE.applyTransparentStyle(this, false);
                this.hideFragment(this.findFragment, transaction);
                this.hideFragment(this.messageFragment, transaction);
                this.hideFragment(this.meFragment, transaction);
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                    transaction.add(R.id.main_frame, this.homeFragment);
                } else {
                    transaction.show(this.homeFragment);
                    transaction.setMaxLifecycle(this.homeFragment, Lifecycle.State.RESUMED);
                }
                break;
            case 1: //发现
                StatusBarStyler.INSTANCE.applyStyleWithDrawable(this, true, false, R.drawable.float_toast_bg);
                this.hideFragment(this.homeFragment, transaction);
                this.hideFragment(this.messageFragment, transaction);
                this.hideFragment(this.meFragment, transaction);
                if (this.findFragment == null) {
                    this.findFragment = new FindFragment();
                    transaction.add(R.id.main_frame, this.findFragment);
                } else {
                    transaction.show(this.findFragment);
                    transaction.setMaxLifecycle(this.findFragment, Lifecycle.State.RESUMED);
                }
                break;
            case 2: //消息
                StatusBarStyler.INSTANCE.applyStyleWithDrawable(this, true, false, R.drawable.float_toast_bg);
                this.hideFragment(this.homeFragment, transaction);
                this.hideFragment(this.findFragment, transaction);
                this.hideFragment(this.meFragment, transaction);
                if (this.messageFragment == null) {
                    this.messageFragment = new MessageTabFragment();
                    transaction.add(R.id.main_frame, this.messageFragment);
                } else {
                    transaction.show(this.messageFragment);
                    transaction.setMaxLifecycle(this.messageFragment, Lifecycle.State.RESUMED);
                }
                break;
            case 3://个人页

                StatusBarStyler.INSTANCE.applyTransparentStyle(this, false);
                this.hideFragment(this.homeFragment, transaction);
                this.hideFragment(this.findFragment, transaction);
                this.hideFragment(this.messageFragment, transaction);
                if (this.meFragment == null) {
                    this.meFragment = new MeFragment();
                    transaction.add(R.id.main_frame, this.meFragment);
                } else {
                    transaction.show(this.meFragment);
                    transaction.setMaxLifecycle(this.meFragment, Lifecycle.State.RESUMED);
                }
        }

        // commit() is asynchronous, and it throws IllegalStateException if it is called after the
        // activity state has been saved.
        transaction.commit();
    }

    @Override
    public void onTabChecked(View view, int position) {
        this.switchTab(position);
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        // A fragment whose tab was never opened is null and is skipped.
        if (fragment != null) {
            transaction.hide(fragment);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }

    }

    /**
     * Logs the package name, then for each signing signature logs the Base64 form of its SHA-1
     * digest. Base64.DEFAULT adds a trailing newline. Both exceptions are printed and logged, and
     * none is thrown.
     */
    public static void printKeyHash(final Activity activity) {
        try {
            LogUtils.info("KeyHash-pack",activity.getPackageName());
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                // A new digest for each signature keeps the hashes of several signatures from
                // mixing.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                LogUtils.info("KeyHash:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.info("KeyHash:", "error " + e.toString());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            LogUtils.info("KeyHash:", "error " + e.toString());
        }

    }

}
