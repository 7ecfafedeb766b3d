/*
 * Collects the profile fields a user edits through setters: nickname, height, weight, work,
 * marital status, disposition tags and monologue. Any field left unset stays null.
 */
package com.ixtadex.missu.bean.request;

import java.util.ArrayList;

public class UploadMyInfoRequest {
    private String nickName;
    /**
     * Height and weight are kept as text, so any range check or unit handling happens elsewhere.
     */
    private String height;
    private String weight;
    /**
     * work and maritalStatus are Integer rather than int, so they stay null when not set instead
     * of silently becoming 0.
     */
    private Integer work;
    private Integer maritalStatus;
    private ArrayList<String> listDisposition;
    private String monologue;

    public String getHeight() {
        return height;
    }

    public ArrayList<String> getListDisposition() {
        return listDisposition;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWeight() {
        return weight;
    }

    public Integer getWork() {
        return work;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * The setter stores the caller's list itself, so later changes to that list also show up here.
     */
    public void setListDisposition(ArrayList<String> listDisposition) {
        this.listDisposition = listDisposition;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWork(Integer work) {
        this.work = work;
    }
}
