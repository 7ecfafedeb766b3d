/*
 * Stores and reads app-wide settings in the application's default SharedPreferences: email, login
 * response JSON, country id, video flag, session id, message box id and time, and screen size.
 * Callers get a lazily created singleton through getInstance. The context comes from
 * App.getInstance on first use and is cached in a static field, so App must exist before any
 * accessor runs. Each accessor opens the preferences again. Setters either apply the write in the
 * background or commit it synchronously and return whether it succeeded.
 */
package com.ixtadex.missu.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixtadex.missu.App;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.utils.JsonUtils;

public class AppPreferences {

    /**
     * Preference keys; changing any string orphans values already saved under the old key.
     */
    private final String TAG_Email = "TAG_Email";// 用户Email

    private final String TAG_loginResponse = "tag_loginResponse";//用户信息
    private final String TAG_countryid = "tag_countryid";//国家
    private final String TAG_IS_VIDEO = "tag_isvideo";
    /**
     * 接收新消息
     */
    public final static String MESSAGETIME = "getMessageTime";
    /**
     * Public so other classes can read or write the same message keys directly.
     */
    public final static String MESSAGEBOXID = "getMessageBoxId";


    /**
     * 屏幕宽度
     **/
    private final String ScreenWidth = "screenWidth";

    /**
     * 屏幕高度
     **/
    private final String ScreenHeight = "screenHeight";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppPreferences instance;
    /**
     * Cached once from App.getInstance and reused by every later preferences lookup.
     */
    private static Context appContext;


    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    private Context getAppContext() {
        if (appContext == null) {
            appContext = App.getInstance();
        }
        return appContext;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    /**
     * Returns a new Editor on each call, so a value put through one editor must be applied or
     * committed on that same editor.
     */
    private SharedPreferences.Editor getEditor() {
        SharedPreferences prefs = getPreferences();
        return prefs.edit();
    }

    //是否在前台运行----------------------------------------
    private final String isRunningForeground = "isRunningForeground";

    /**
     * Returns false when the key was never written.
     */
    public  boolean isRunningForeground(){
        SharedPreferences prefs = getPreferences();
        if (prefs!=null)
            return prefs.getBoolean(isRunningForeground,false);
        else
            return false;
    }

    //邮箱----------------------------------------
    public synchronized String getEmail() {
        return getPreferences().getString(TAG_Email, "");
    }

    public synchronized void setEmail(String str) {
        getEditor().putString(TAG_Email, str).apply();
    }

    //用户信息----------------------------------------
    public synchronized boolean setLoginResponse(String loginResponse) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putString(TAG_loginResponse, loginResponse);
        // commit writes synchronously and reports success, unlike the apply used for the email.
        return editor.commit();
    }

    //获取用户信息
    public synchronized ReturnUserInfoResponse getLoginUserInfo() {
        // Returns null when nothing was stored. Otherwise the JSON is parsed as
        // ReturnUserInfoResponse.
        String loginUserInfoJson = getPreferences().getString(TAG_loginResponse, null);
        if (loginUserInfoJson == null) {
            return null;
        }
        // The preferences are read a second time here, but the string is the same non-null one
        // checked above.
        return JsonUtils.fromJson(getPreferences().getString(TAG_loginResponse, null), ReturnUserInfoResponse.class);
    }


    //国家----------------------------------------
    public synchronized boolean setCountryId(int countryid) {
        SharedPreferences.Editor editor = this.getEditor();
        editor.putInt(TAG_countryid, countryid);
        return editor.commit();
    }

    public synchronized int getCountryId() {
        // Returns 0 when no country was ever saved.
        return getPreferences().getInt(TAG_countryid, 0);
    }

    public synchronized boolean isVideo(){
        return getPreferences().getBoolean(TAG_IS_VIDEO, false);
    }

    public synchronized void setVideo(boolean isVideo) {
        getEditor().putBoolean(TAG_IS_VIDEO, isVideo).apply();
    }

    /**
     * 登录成功后接口需要的用户信息
     */
    private final String SESSIONID = "sessionid";
    public boolean setSessionId(String sessionId){
        SharedPreferences.Editor editor = getEditor();
        editor.putString(SESSIONID,sessionId);
        // Committed synchronously so the result tells the caller whether the session id was
        // stored; getSessionId returns "" when none is stored.
        return editor.commit();
    }
    public String getSessionId(){
        return getPreferences().getString(SESSIONID,"");
    }



    /**
     * 接收新消息id
     **/
    public synchronized void setMessageBoxId(String messageBoxId) {
        getEditor().putString(MESSAGEBOXID, messageBoxId).apply();
    }
    public synchronized String getMessageBoxId() {
        // Ids and times are stored as strings, and "0" is returned when nothing has been saved.
        return getPreferences().getString(MESSAGEBOXID, "0");
    }

    /**
     * 接收新消息时间
     **/
    public synchronized void setMessageTime(String messageTime) {
        getEditor().putString(MESSAGETIME, messageTime).apply();
    }
    public synchronized String getMessageTime() {
        return getPreferences().getString(MESSAGETIME, "0");
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // -1 marks a width that was never stored; getScreenHeight uses the same default.
        return getPreferences().getInt(ScreenWidth, -1);
    }


    /**
     * 获取屏幕高度
     */
    public int getScreenHeight() {
        return getPreferences().getInt(ScreenHeight, -1);
    }


}
