/*
 * Entry screen offering Facebook, Google, account and quick-register sign-in. Setup reads the
 * stored app config. After a short delay it shows or hides the Facebook and Google buttons from
 * the config's switches. It also hands loginCallback and the config's adId to the Facebook helper,
 * then asks for storage permissions through the generated EnterChooseStoragePermissions class.
 * Facebook results reach loginCallback and Google results are handled in onActivityResult; on
 * success either path resets its helper and opens MainActivity.
 */
package com.ixtadex.missu.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.login.LoginManager;
import com.ixtadex.missu.App;
import com.ixtadex.missu.MainActivity;
import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.db.room.bean.AppConfigDB;
import com.ixtadex.missu.utils.FacebookLoginHelper;
import com.ixtadex.missu.utils.GoogleLoginHelper;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.viewbinding.LoginOptionsBinding;
import com.ixtadex.missu.ui.activity.PayMentWebViewActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permission calls below go through EnterChooseStoragePermissions.
 */
@RuntimePermissions
public class EnterChooseActivity extends BaseActivity {
    /**
     * Set in createContentView; every other method reaches its views through it, so that method
     * must run first.
     */
    private LoginOptionsBinding binding;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so a first press
     * shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Loaded in loadAdConfig and may stay null, in which case the social buttons keep their layout
     * visibility and Google results only clear the loading view.
     */
    private AppConfigDB adConfig;

    /**
     * Shared by both social success paths; finishing here means back from MainActivity does not
     * return to this screen.
     */
    private void goToMain() {
        startActivity(new Intent(EnterChooseActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected View createContentView() {
        binding = LoginOptionsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initEventAndData() {
        // Runs before bindClickListeners, so the Facebook helper gets loginCallback before the
        // Facebook button has a listener.
        loadAdConfig();
        bindClickListeners();
        // Calls the generated wrapper, which checks the permissions and ends in
        // requestStoragePermission or one of the annotated callbacks below.
        EnterChooseStoragePermissions.requestStoragePermission(EnterChooseActivity.this);
    }

    public void bindClickListeners() {
        // Set click listeners
        binding.loginOldText.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
        // The Facebook result comes back through onActivityResult and then loginCallback.
        binding.fbLoginLayout.setOnClickListener(v -> FacebookLoginHelper.login(this));
        // Google sign-in returns through onActivityResult with GoogleLoginHelper.REQUEST_CODE.
        binding.ggLoginLayout.setOnClickListener(v -> GoogleLoginHelper.login(this));
        binding.visLoginLayout.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        // Both agreement texts open the same web view activity, each with a fixed page address.
        binding.userAgreementText.setOnClickListener(v -> PayMentWebViewActivity.start(this, "https://www.app-legal.example/agreement.html"));
        binding.privacyAgreementText.setOnClickListener(v -> PayMentWebViewActivity.start(this, "https://www.app-legal.example/privacy.html"));
    }

    /**
     * With no stored config this does nothing: button visibility, the underline styling and the
     * Facebook setup are all skipped.
     */
    public void loadAdConfig() {
        adConfig = App.getInstance().getDatabase().getAppConfigDao().getAppConfig();
        if (adConfig != null) {
            LogUtils.debug("Test", "-----adId -------" + adConfig.getAdId());
            LogUtils.debug("Test", "-----adId -------" + adConfig.toString());
            // timer emits once after 200 ms and completes; doOnComplete then runs on the main
            // thread, so the visibility changes happen there, and the subscription is not kept, so
            // nothing cancels it.
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                @Override
                public void run() throws Throwable {
                    // The field is read again when the timer fires, hence the repeated null check.
                    if (adConfig != null) {
                        // Only a switch value of 1 shows a button; any other value, such as 0 or
                        // 2, removes it from the layout with GONE.
                        binding.fbLoginLayout.setVisibility(adConfig.getFbSwitch() == 1 ?
                                View.VISIBLE : View.GONE);
                        binding.ggLoginLayout.setVisibility(adConfig.getGgSwitch() == 1 ?
                                View.VISIBLE : View.GONE);
                    }
                }
            }).subscribe();
            // setFlags replaces the paint's flags with underline alone rather than adding
            // underline to them.
            binding.privacyAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.userAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            String adId = adConfig.getAdId();
            // loginCallback reaches the Facebook helper only when an adId is stored; with an empty
            // one the helper is not initialised here.
            if (!StringUtils.isEmpty(adId)) {
                FacebookLoginHelper.init(loginCallback, 0, 0, adId);
            }
        }

    }


    @Override
    protected void attachPresenter() {
    }

    /**
     * Created with the instance, before initEventAndData runs, so it is non-null when loadAdConfig
     * passes it on; each outcome hides loading and resets the helper, and only success moves on.
     */
    FacebookLoginHelper.LoginCallback loginCallback = new FacebookLoginHelper.LoginCallback() {
        @Override
        public void onSuccess(String accessToken) {
            hidLoading();
            FacebookLoginHelper.reset();
            goToMain();
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onError() {
            hidLoading();
            FacebookLoginHelper.reset();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            // Every result goes to the Facebook callback manager, which delivers to loginCallback;
            // the catch absorbs the NullPointerException raised when there is no manager, a case
            // onDestroy also checks for.
            FacebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        } catch (NullPointerException no) {
            LogUtils.debug("Test", "FaceBookLogin----EnterChooseActivity----onActivityResult--------");
        }

        super.onActivityResult(requestCode, resultCode, data);
        // result of the Google sign-in screen
        if (requestCode == GoogleLoginHelper.REQUEST_CODE) {
            // Loading is shown first, and each branch below hides it again.
            showLoading();
            // The helper needs the stored adId, so without one the Google result is dropped and
            // only loading is cleared.
            if (adConfig != null && !StringUtils.isEmpty(adConfig.getAdId())) {
                GoogleLoginHelper.handleResult(0, this, requestCode, data,
                        new GoogleLoginHelper.LoginResultListener() {
                            @Override
                            public void onSuccess(String token) {
                                hidLoading();
                                GoogleLoginHelper.reset();
                                goToMain();
                            }

                            @Override
                            public void onError() {
                                hidLoading();
                                GoogleLoginHelper.reset();
                            }
                        }, adConfig.getAdId());
            } else {
                hidLoading();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's callback manager from the LoginManager singleton so the
        // registration does not outlive the activity.
        if (FacebookLoginHelper.getCallbackManager() != null) {
            LoginManager.getInstance().unregisterCallback(FacebookLoginHelper.getCallbackManager());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit: presses at 10000 and 11500 ms differ by 1500, so the second one
        // finishes; presses 2500 ms apart just show the toast again and restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hides any loading view still up from a sign-in attempt.
            hidLoading();
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(this, getString(R.string.tips_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
            // Returning true consumes the key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated class reads grantResults and calls the @NeedsPermission, denied or
        // never-ask-again method below.
        EnterChooseStoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    /**
     * Empty, so a grant leads to no further action on this screen.
     */
    @Override
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void requestStoragePermission() {
    }

    @Override
    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void showStorageRationale(PermissionRequest request) {
        // Continues the request at once without showing any rationale.
        request.proceed();
    }

    @Override
    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void onStoragePermissionDenied() {
        // Only a toast; the screen stays usable without the permission.
        ToastUtils.show("" + getString(R.string.storage_permission_denied));
    }

    /**
     * A permanent denial is ignored without any message.
     */
    @Override
    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void onStorageNeverAskAgain() {

    }
}
