/*
 * Holds process-wide state for the app and starts its services in onCreate. onCreate first stores
 * the static instance, then initializes logging and activity tracking, platform info, the
 * injection component, analytics and Branch, title bars, the Room database and the RxJava error
 * handler. The injection component, the Volley queue and the database are built lazily, and each
 * getter rebuilds its object if the field is null. Login info, platform info and call-related
 * values are plain fields that screens read and write through the getters and setters.
 */
package com.ixtadex.missu;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.room.Room;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixtadex.missu.bean.PlatformInfoBean;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.db.room.AppDataBase;
import com.ixtadex.missu.di.component.NetworkComponent;
import com.ixtadex.missu.di.component.NetworkComponentImpl;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.utils.ActivityStackManager;
import com.ixtadex.missu.utils.ConfigManager;
import com.ixtadex.missu.utils.DeviceInfoUtil;
import com.ixtadex.missu.utils.ImageLoader;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.view.titleBar.TitleBarInitializer;
import com.ixtadex.missu.view.titleBar.TitleBarShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.branch.referral.Branch;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Locale;

public class App extends Application {
    /**
     * Null until onCreate assigns it, so getInstance returns null if it is called before the
     * application is created.
     */
    private static App instance;
    private NetworkComponent appComponent;

    public static synchronized App getInstance() {
        return instance;
    }

    static {
        // A static initializer runs when the class loads, before any activity exists, so every
        // AppCompat screen starts in light mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Cached login data that getUserInfo loads lazily from AppPreferences.
     */
    private ReturnUserInfoResponse userInfo;
    private PlatformInfoBean platformInfo;
    /**
     * This class only stores and returns the call-related values below, and it gives them no
     * meaning of its own.
     */
    private String callChannelId;
    private int channelIndex;
    private int callState;
    private long timestamp = 0;
    private List<UserBean> users;
    /**
     * An empty value means the identifier has not been computed yet, and getDeviceIdentifier fills
     * it on first use.
     */
    private String deviceId = "";
    private AppDataBase database;
    private RequestQueue requestQueue;

    /**
     * Written only through setForeground; nothing in this class changes it otherwise.
     */
    private boolean foreground = false;

    private void initComponent() {
        NetworkComponentImpl.Builder builder = NetworkComponentImpl.builder();
        // AppModule receives the static instance, so this must run after onCreate has assigned it,
        // or the module gets null.
        builder.setNetworkModule(new com.ixtadex.missu.di.module.AppModule(instance));
        appComponent = builder.build();
    }
    private void initBranch() {

        Branch.getAutoInstance(this);
        ConfigManager.getInstance().init();
    }

    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "208001", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void ensureRequestQueue() {
        if (requestQueue == null) {
            // The queue is built from the static instance, so the first call must come after
            // onCreate.
            requestQueue = Volley.newRequestQueue(instance);
        }
    }

    public NetworkComponent getAppComponent() {
        // onCreate already builds the component, so this branch matters only if the field is null
        // again.
        if (appComponent == null) {
            initComponent();
        }
        return appComponent;
    }

    public AppDataBase getDatabase() {
        if (database == null) {
            // addMigrations() with no arguments registers none, so fallbackToDestructiveMigration
            // drops and recreates the tables on any schema version change, and stored rows are
            // lost. allowMainThreadQueries lets callers query on the UI thread.
            database = Room.databaseBuilder(this, AppDataBase.class, "kuKi")
                    .addMigrations()
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }

        return database;
    }

    public String getCallChannelId() {
        return callChannelId;
    }

    public int getCallState() {
        return callState;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    /**
     * Returns null when no login info is cached in memory or in preferences.
     */
    public UserBean getUserBean() {
        final ReturnUserInfoResponse userInfo = getUserInfo();

        return userInfo != null ? userInfo.getUser() : null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public String getDeviceIdentifier() {
        // Computed once and cached. For example, brand "google" and device "sunfish" give
        // "google_sunfish".
        if (StringUtils.isEmpty(deviceId))
            deviceId = Build.BRAND + "_" + Build.DEVICE;


        return deviceId;
    }

    public PlatformInfoBean getPlatformInfo() {
        return platformInfo;
    }

    public String getProduct() {
        String product = ToastUtils.getMetaDataValue("product");

        // Falls back to "2" when the "product" meta-data is missing or empty. initPlatformInfo
        // parses the result as an int, so it must be numeric.
        return StringUtils.isEmpty(product) ? "2" : product;
    }

    public RequestQueue getRequestQueue() {
        ensureRequestQueue();
        return requestQueue;
    }
    public ReturnUserInfoResponse getUserInfo() {

        // Preferences are read only while the cache is null, so setUserInfo(null) makes the next
        // call reload the stored login.
        if( userInfo == null )
            userInfo = AppPreferences.getInstance().getLoginUserInfo();

        return userInfo;
    }

    public boolean isForeground() {
        return foreground;
    }

    public String getVersionName()
    {
        String versionName = "";
        try {
            // Reads the "version" entry of the application meta-data. initPlatformInfo parses it
            // with Integer.parseInt, so a non-integer value throws there and is caught.
            versionName = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("version").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    @Override
    public void onCreate() {
        super.onCreate();


        // Assigned before any init step so that code called from these steps sees a non-null
        // getInstance.
        instance = this;


        com.ixtadex.missu.utils.log.LogInitializer.init(this);
        // Registered before any activity starts, so the stack manager receives callbacks for every
        // activity.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        // Runs before initComponent. If any value fails to parse, platformInfo keeps its previous
        // value, which is null at startup.
        initPlatformInfo();
        initComponent();
        initUmeng();
        initBranch();

        // Title bars built through TitleBarShare's default initializer get AppCompatTextView
        // labels.
        TitleBarShare.setDefaultInitializer(new TitleBarInitializer() {
            @Override protected TextView createTextView(Context context) {
                return new AppCompatTextView(context);
            }
        });

        // Builds the database eagerly and sets the same field that getDatabase fills lazily.
        database = Room.databaseBuilder(this, AppDataBase.class, "kuKi")
                .addMigrations()
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();

       // RxJava sends errors it cannot deliver, for example errors raised after disposal, to the
       // thread's uncaught exception handler by default. That ends the process. With this handler
       // they are only printed.
       RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ImageLoader.getInstance().onTrimMemory(this, level);
    }

    @SuppressLint("MissingPermission")
    public void initPlatformInfo() {
        AppPreferences preferences = AppPreferences.getInstance();
        int screenHeight = preferences.getScreenHeight();
        int screenWidth = preferences.getScreenWidth();
        PlatformInfoBean platformInfoBean;
        try {
            platformInfoBean = new PlatformInfoBean(Integer.parseInt(getVersionName()),
                    208001, getPlatformType(),
                    Integer.parseInt(getProduct()),
                    getDeviceIdentifier(),
                    "",
                    screenHeight, screenWidth, Build.VERSION.RELEASE,
                    DeviceInfoUtil.getDeviceInfo(getApplicationContext()), "",
                    DeviceInfoUtil.getSystemInfo(),
                    "20210825",
                    getPackageName(),
                    getString(R.string.app_name),resolveLocale(true));
            setPlatformInfo(platformInfoBean);
            LogUtils.debug("platformInfoBean", "----" + platformInfoBean.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlatformInfo(PlatformInfoBean platformInfo) {
        this.platformInfo = platformInfo;
    }
    /**
     * With withCountry true the whole value is returned. Else the value must contain '-', and
     * the part before the first '-' is returned. The fallback text satisfies this, for example "No
     * access-No access" gives "No access".
     */
    public String resolveLocale(boolean withCountry){
        String language="";
        if (!TextUtils.isEmpty(Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry())){
            language=Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        }else {
            language="No access-No access";
        }
        if (withCountry){
            LogUtils.debug("LocaleLanguage", "QMUIDisplayHelper:   " +language );
            return language;
        }else {

            return language.substring(0,language.indexOf("-"));
        }

    }

    private int getPlatformType() {
        return 3;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setUserInfo(ReturnUserInfoResponse userInfo) {
        // Setting null does not clear storage, because getUserInfo reloads from preferences on its
        // next call.
        this.userInfo = userInfo;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setCallChannelId(String callChannelId) {
        this.callChannelId = callChannelId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }

}
