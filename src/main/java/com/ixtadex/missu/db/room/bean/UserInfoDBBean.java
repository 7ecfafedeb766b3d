/*
 * Holds the signed-in user's profile as one Room row keyed by the user id: account, name, images,
 * gender, age, VIP flag, online state, country id and token. The single constructor takes every
 * field except the token, which stays null until setToken is called, and the getters and setters
 * give plain field access.
 */
package com.ixtadex.missu.db.room.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 登录后用户信息
 */
@Entity
public class UserInfoDBBean {
    /**
     * 用户ID
     */
    @PrimaryKey
    private int id;
    /**
     * 用户账号
     */
    private String account;
    /**
     * 用户名称
     */
    private String name;
    /**
     * 用户密码
     */
    private String pwd;
    /**
     * 用户头像
     */
    private String imageUrl;
    /**
     * 用户头像缩略图
     */
    private String thumpImageUrl;

    /**
     * 用户性别
     */
    private int gender;

    /**
     * 用户年龄
     */
    private int age;
    /**
     * 是否开通VIP
     */
    private int isVip;
    /**
     * 当前用户的在线状态
     */
    private int onlineState;
    /**
     * 用户国家id
     */
    private String countryId;
    /**
     * 用户token
     */
    private String token;

    /**
     * Parameter order is id, account, pwd, name, then gender, age, isVip, onlineState, countryId
     * and the two image URLs, which does not follow the field order; Room matches the parameters
     * by name and sets the token afterwards through setToken, but positional callers must use this
     * order.
     */
    public UserInfoDBBean(int id, String account, String pwd, String name, int gender, int age, int isVip, int onlineState, String countryId, String imageUrl, String thumpImageUrl) {
        this.id = id;
        this.account = account;
        this.name = name;
        this.pwd = pwd;
        this.gender = gender;
        this.age = age;
        // isVip is stored as an int with no range check.
        this.isVip = isVip;
        this.onlineState = onlineState;
        // countryId is a String here, while the config and discovery entities keep it as an int,
        // so values must be converted when copied between them.
        this.countryId = countryId;
        this.imageUrl = imageUrl;
        this.thumpImageUrl = thumpImageUrl;
    }

    public String getAccount() {
        return account;
    }


    public String getCountryId() {
        return countryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getThumpImageUrl() {
        return thumpImageUrl;
    }

    /**
     * Returns null for any object built by the constructor until setToken has run.
     */
    public String getToken() {
        return token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setThumpImageUrl(String thumpImageUrl) {
        this.thumpImageUrl = thumpImageUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
