/*
 * Splash screen that chooses between auto-login and the entry screen. When auto-login is allowed,
 * it reports device activation when needed and fetches app-init switches into one shared
 * AppConfigDB. It then reads the advertising id and logs in with the saved account, which leads to
 * MainActivity. Every failure path, and a missing saved account, ends in openEnterChoose, which
 * finishes this screen. The handler and the two subscription containers are tied to this
 * activity's life, and onDestroy clears them so pending steps stop.
 */
package com.ixtadex.missu.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.ixtadex.missu.App;
import com.ixtadex.missu.MainActivity;
import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.NullBean;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.response.AppInitResponse;
import com.ixtadex.missu.db.room.bean.AppConfigDB;
import com.ixtadex.missu.db.room.dao.AppConfigDao;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.login.bean.LoginRequest;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.utils.AdIdUtils;
import com.ixtadex.missu.utils.DeviceInfoUtil;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.viewbinding.WelcomeBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    /**
     * Main-thread handler for the delayed start and the fallback navigation. It is set to null
     * once a real login starts or the activity is destroyed, and later code checks for null before
     * using it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the RxJava 3 ad-id observer so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the RxJava 1 app-init and login subscriptions, cleared in onDestroy so their callbacks
     * stop.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final ApiService apiService = App.getInstance().getAppComponent().getApiService();

    WelcomeBinding binding;

    @Override
    protected View createContentView() {
        binding = WelcomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected void initEventAndData() {
        // Without auto-login the entry screen opens at once and no request is sent.
        if (!DeviceInfoUtil.canAutoLogin()) {
            openEnterChoose();
            return;
        }
        AppConfigDao appConfigDao = App.getInstance().getDatabase().getAppConfigDao();
        // One AppConfigDB object, the stored one if any, is shared by activation, app init and the
        // ad-id step. Each insert writes whatever fields have been set on it by then.
        AppConfigDB appConfigDB = appConfigDao.getAppConfig() != null ? appConfigDao.getAppConfig() : new AppConfigDB();

        // The same empty-bean body is posted to both activation and app init.
        PostJsonBody postBody = PostJsonBody.create(JsonUtils.toJson(new NullBean()));
        // Network work starts 100 ms after setup. Removing the handler's callbacks before then
        // cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Activation is subscribed separately, so its outcome does not gate app init.
                activateDevice(postBody, appConfigDao, appConfigDB);

                subscriptions.add(apiService.initApp(postBody)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(body -> {

                            AppInitResponse rsp = JsonUtils.fromJson(body, AppInitResponse.class);

                            // The config is stored and login attempted only when isSucceed is 1.
                            // Any other value, or an error, falls back to the entry screen.
                            if (rsp.getIsSucceed() == 1) {

                                appConfigDB.setGgSwitch(rsp.getGoogleLoginFlag());
                                appConfigDB.setFbSwitch(rsp.getFbLoginFlag());
                                appConfigDao.saveAppConfig(appConfigDB);

                                // The ad id is read only after the switches are saved, so its own
                                // save carries them too.
                                fetchAdIdAndLogin(appConfigDB, appConfigDao);
                            } else {
                                openEnterChoose();
                            }

                        }, error -> {
                            openEnterChoose();
                        }));
            }
        }, 100);

        // The welcome image is loaded without disk caching.
        Glide.with(this)
                .load(R.drawable.login_welcome).diskCacheStrategy(DiskCacheStrategy.NONE).into(new DrawableImageViewTarget(binding.ivWelcome));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 200);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        disposables.clear();
        subscriptions.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left by the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Finishing keeps the splash out of the back stack.
     */
    private void openEnterChoose() {
        Intent intent = new Intent(WelcomeActivity.this, EnterChooseActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logs in with the saved account and password plus the given ad id. It is called on the main
     * thread from the ad-id observer. With both credentials present, the handler is cleared and
     * nulled, which also disables the fallback below. Otherwise only the 1200 ms delayed
     * openEnterChoose runs.
     */
    public void login(String adId) {
        ReturnUserInfoResponse userInfoResponse = AppPreferences.getInstance().getLoginUserInfo();

        if (userInfoResponse != null) {
            UserBean userBean = userInfoResponse.getUser();
            if (userBean != null) {
                String account = userBean.getAccount();
                String password = userBean.getPassword();

                if (account != null && password != null) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }

                    PostJsonBody postBody = PostJsonBody.create(JsonUtils.toJson(new LoginRequest(account, password, adId)));

                    subscriptions.add(apiService.login(postBody)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(body -> { //doLoginSuccess

                                // Any body containing "errorMsg" is treated as a failure. The
                                // message is shown and the entry screen opened.
                                if (body.contains("errorMsg")) {
                                    // If the body cannot be parsed, no toast is shown, but the
                                    // entry screen still opens.
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        String errorMsg = jsonObject.getString("errorMsg");
                                        ToastUtils.show(errorMsg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                    openEnterChoose();
                                    // Returns before the body is parsed as a user reply.
                                    return;
                                }

                                ReturnUserInfoResponse rsp = JsonUtils.fromJson(body, ReturnUserInfoResponse.class);

                                // Session and country are stored before isSucceed is checked, so
                                // they are kept even when it is not 1.
                                AppPreferences.getInstance().setSessionId(rsp.getSessionId());
                                AppPreferences.getInstance().setCountryId(rsp.getUser().getArea().getCountryId());
                                App.getInstance().setUserInfo(rsp);

                                if (rsp.getIsSucceed() == 1) {
                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    openEnterChoose();
                                }

                            }, error -> {
                                ToastUtils.show(error.getMessage());
                                openEnterChoose();

                            }));

                }
            }
        }

        if (handler != null) {
            // No stored credentials: show the entry screen after a short delay
            LogUtils.debug("Test", "-----handler.postDelayedt--gotoLogin--");
            handler.postDelayed(this::openEnterChoose, 1200);
        }
    }

    /**
     * Reads the advertising id on an io thread. On the main thread it saves the id into the shared
     * config and calls login. onError is empty, so an error there leads to neither login nor
     * navigation.
     */
    private void fetchAdIdAndLogin(AppConfigDB appConfigDB, AppConfigDao appConfigDao) {
        Observable emitterObservable = Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            String googleAdId = AdIdUtils.getAdId(this);
            LogUtils.debug("Test", "-----getAdId ---googleAdId----" + googleAdId);
            emitter.onNext(googleAdId);
            emitter.onComplete();
        });
        DisposableObserver<String> emitterOserver = new DisposableObserver<String>() {

            @Override
            public void onNext(String adId) {
                appConfigDB.setAdId(adId);
                appConfigDao.saveAppConfig(appConfigDB);
                login(adId);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        };

        // Read the advertising id off the main thread, continue on the main thread
        emitterObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(emitterOserver);
        // Registered so onDestroy disposes it and an id that arrives late does not start a login.
        disposables.add(emitterOserver);

    }


    // Reports the device activation until the stored config is no longer marked as first launch
    private void activateDevice(PostJsonBody postBody, AppConfigDao appConfigDao, AppConfigDB appConfigDB) {
        // With no stored config the call is always sent, since only a stored config with isFirst
        // false skips it.
        if (appConfigDao.getAppConfig() != null) {
            if (!appConfigDao.getAppConfig().isFirst()) {
                return;
            }
        }

        apiService.clientActivation(postBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Saved at once, as the init and ad-id inserts may already have run.
                        appConfigDB.setFirst(false);
                        appConfigDao.saveAppConfig(appConfigDB);
                        LogUtils.debug(getClass().getName(), "激活成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only success clears isFirst, and nothing is saved on failure.
                        LogUtils.debug(getClass().getName(), "激活失败");
                    }
                });

    }
}
