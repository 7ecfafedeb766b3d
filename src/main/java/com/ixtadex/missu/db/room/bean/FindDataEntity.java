/*
 * Describes one user card on a discovery list and stores it as a row of the FindDataEntity table,
 * keyed by the user id. The ten-argument constructor is the only one, so Room builds rows through
 * it by matching parameter names to fields, and plain getters and setters expose each value.
 */
package com.ixtadex.missu.db.room.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 发现页数据类
 */
@Entity(tableName = "FindDataEntity")
public class FindDataEntity {

    /**
     * countryId, gender, onlineState and the two button types are plain int codes with no range
     * check here.
     */
    private int countryId;
    private int gender;
    @PrimaryKey
    private int id;
    private int onlineState;
    private String nickName;
    private String imageUrl;
    private String countryLogo;
    private int vvBtnType;
    private String thumbnailUrl;
    private int btnType;

    /**
     * Argument order differs from field order: thumbnailUrl comes before countryLogo and btnType
     * is last, so positional calls must follow this signature rather than the field list.
     */
    public FindDataEntity(int countryId, int gender, int id, int onlineState, String nickName, String imageUrl, String thumbnailUrl, String countryLogo, int vvBtnType, int btnType) {
        this.countryId = countryId;
        this.gender = gender;
        this.id = id;
        this.onlineState = onlineState;
        this.nickName = nickName;
        this.imageUrl = imageUrl;
        this.countryLogo = countryLogo;
        this.vvBtnType = vvBtnType;
        this.thumbnailUrl=thumbnailUrl;
        this.btnType = btnType;
    }

    public int getBtnType() {
        return btnType;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryLogo() {
        return countryLogo;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getVvBtnType() {
        return vvBtnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryLogo(String countryLogo) {
        this.countryLogo = countryLogo;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setVvBtnType(int vvBtnType) {
        this.vvBtnType = vvBtnType;
    }
}
