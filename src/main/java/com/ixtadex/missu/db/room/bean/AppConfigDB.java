/*
 * Holds app-wide settings as one Room table row: an ad id, first-install and slide flags, a
 * country id, two ad switch values, the foreground state and a session id. The id field starts at
 * 1, so every object built with the no-argument constructor maps to the same primary key unless
 * setId changes it. Room fills and reads the private fields through the getter and setter pairs,
 * and toString prints every field for logging.
 */
package com.ixtadex.missu.db.room.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 配置表
 */
@Entity
public class AppConfigDB {
    /**
     * The fixed key of 1 keeps the settings in a single row; a second row exists only if a caller
     * sets a different id.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id = 1;

    private String adId;
    /**是不是第一次安装*/
    @ColumnInfo(defaultValue = "true")
    private boolean isFirst;

    /**
     * The defaultValue only sets the SQL column default, which is used when a row is written
     * without this column; a Java object built here still starts at false.
     */
    @ColumnInfo(defaultValue = "true")
    private boolean isSlideVip;

    /**
     * Starts at 1 for a new object, unlike the other int fields, which start at 0.
     */
    private int countryId=1;
    /**google广告开关*/
    private int ggSwitch;
    /**facebook广告开关*/
    private int fbSwitch;
    /**判断APP是否是后台还是前台*/
    private boolean isRunningForeground;
    /**判断视频页面是否是第一次滑动*/
    private boolean isSlideFirst=true;
    /**会话ID*/
    private String sessionId;

    public String getAdId() {
        return adId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getFbSwitch() {
        return fbSwitch;
    }

    public int getGgSwitch() {
        return ggSwitch;
    }

    public long getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isRunningForeground() {
        return isRunningForeground;
    }

    public boolean isSlideFirst() {
        return isSlideFirst;
    }

    public boolean isSlideVip() {
        return isSlideVip;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setFbSwitch(int fbSwitch) {
        this.fbSwitch = fbSwitch;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setGgSwitch(int ggSwitch) {
        this.ggSwitch = ggSwitch;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRunningForeground(boolean runningForeground) {
        isRunningForeground = runningForeground;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSlideFirst(boolean slideFirst) {
        isSlideFirst = slideFirst;
    }

    public void setSlideVip(boolean slideVip) {
        isSlideVip = slideVip;
    }

    /**
     * Prints every field, including adId and sessionId, so the output can be null-valued text when
     * those strings are unset.
     */
    @Override
    public String toString() {
        return "AppConfigDB{" +
                "id=" + id +
                ", adId='" + adId + '\'' +
                ", isFirst=" + isFirst +
                ", countryId=" + countryId +
                ", isSlideVip=" + isSlideVip +
                ", ggSwitch=" + ggSwitch +
                ", fbSwitch=" + fbSwitch +
                ", isRunningForeground=" + isRunningForeground +
                ", isSlideFirst=" + isSlideFirst +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
