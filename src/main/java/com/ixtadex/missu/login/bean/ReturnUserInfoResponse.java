/*
 * Holds the user reply returned by login and, per RegisterView, by registration. WelcomeActivity
 * builds it from the login JSON, saves its sessionId and the user's country id, and hands the
 * whole object to App.setUserInfo. AppPreferences also returns this type as the stored login, and
 * WelcomeActivity takes the account and password for auto-login from that stored object's user.
 * Fields are plain data, and the class itself applies no validation or defaults beyond Java's.
 */
package com.ixtadex.missu.login.bean;

import com.ixtadex.missu.bean.CountryListBean;
import com.ixtadex.missu.bean.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so any whole-object write also needs UserBean and CountryListBean, which sit
 * inside its fields and lists, to be serializable.
 */
public class ReturnUserInfoResponse implements Serializable {

    private int code;
    /**
     * The int flags here keep 0 when a reply does not set them.
     */
    private int countryFlag;

    private java.util.List<CountryListBean> countryList;
    private String driverUUId;
    private String firebaseToken;
    private int floatRedWrap;
    private int friendMsgUnreadNum;
    private int isAppDirectFlag;
    private int isOnlineTabFlag;
    private int isQaSwitch;

    private int isRegFirstLogin;
    private int isShowPraiseDialog;
    private int isShowService;
    private int isShowTweetMsg;
    private int isShowUploadImg;
    /**
     * WelcomeActivity treats 1 as success. Any other value, including an unset 0, sends the user
     * to the entry screen.
     */
    private int isSucceed;

    private List<String> listName;
    private java.util.List<UserBean> listUser;
    private int nearByTabFlag;
    private int powerRecommendFlag;

    private String regTime;
    /**
     * Saved to AppPreferences for every login reply without errorMsg, before isSucceed is checked.
     */
    private String sessionId;
    private String token;
    /**
     * At login, its area's country id is read and stored, so a reply reaching that step needs a
     * user with an area. On the stored copy, its account and password drive auto-login, which is
     * skipped if either is null.
     */
    private UserBean user;

    public int getCode() {
        return code;
    }

    public int getCountryFlag() {
        return countryFlag;
    }

    public java.util.List<CountryListBean> getCountryList() {
        return countryList;
    }

    public String getDriverUUId() {
        return driverUUId;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public int getFloatRedWrap() {
        return floatRedWrap;
    }

    public int getFriendMsgUnreadNum() {
        return friendMsgUnreadNum;
    }

    public int getIsOnlineTabFlag() {
        return isOnlineTabFlag;
    }

    public int getIsRegFirstLogin() {
        return isRegFirstLogin;
    }

    public int getIsShowPraiseDialog() {
        return isShowPraiseDialog;
    }

    public int getIsShowService() {
        return isShowService;
    }

    public int getIsShowTweetMsg() {
        return isShowTweetMsg;
    }

    public int getIsShowUploadImg() {
        return isShowUploadImg;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public java.util.List<String> getListName() {
        return listName;
    }

    public java.util.List<UserBean> getListUser() {
        return listUser;
    }

    public int getNearByTabFlag() {
        return nearByTabFlag;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCountryFlag(int countryFlag) {
        this.countryFlag = countryFlag;
    }

    public void setCountryList(java.util.List<CountryListBean> countryList) {
        this.countryList = countryList;
    }

    public void setDriverUUId(String driverUUId) {
        this.driverUUId = driverUUId;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public void setFloatRedWrap(int floatRedWrap) {
        this.floatRedWrap = floatRedWrap;
    }

    public void setFriendMsgUnreadNum(int friendMsgUnreadNum) {
        this.friendMsgUnreadNum = friendMsgUnreadNum;
    }

    public void setIsOnlineTabFlag(int isOnlineTabFlag) {
        this.isOnlineTabFlag = isOnlineTabFlag;
    }

    public void setIsRegFirstLogin(int isRegFirstLogin) {
        this.isRegFirstLogin = isRegFirstLogin;
    }

    public void setIsShowPraiseDialog(int isShowPraiseDialog) {
        this.isShowPraiseDialog = isShowPraiseDialog;
    }

    public void setIsShowService(int isShowService) {
        this.isShowService = isShowService;
    }

    public void setIsShowTweetMsg(int isShowTweetMsg) {
        this.isShowTweetMsg = isShowTweetMsg;
    }

    public void setIsShowUploadImg(int isShowUploadImg) {
        this.isShowUploadImg = isShowUploadImg;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setListName(java.util.List<String> listName) {
        this.listName = listName;
    }

    public void setListUser(java.util.List<UserBean> listUser) {
        this.listUser = listUser;
    }

    public void setNearByTabFlag(int nearByTabFlag) {
        this.nearByTabFlag = nearByTabFlag;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
