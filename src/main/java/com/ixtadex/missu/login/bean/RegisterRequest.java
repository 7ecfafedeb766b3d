/*
 * Request body for registration, carrying birthday, gender, advertising id and a test country id.
 * The three constructors fill progressively fewer fields, and unset fields keep Java defaults.
 */
package com.ixtadex.missu.login.bean;

public class RegisterRequest {
    private String birthday;
    private int gender;
    /**
     * No getter or setter here, so only a constructor sets it.
     */
    private String adverAaid;
    /**
     * Stays 0 when either shorter constructor is used.
     */
    private int testCountryId;

    public RegisterRequest(String birthday, int gender, String adverAaid, int testCountryId) {
        this.birthday = birthday;
        this.gender = gender;
        this.adverAaid = adverAaid;
        this.testCountryId = testCountryId;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getTestCountryId() {
        return testCountryId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTestCountryId(int testCountryId) {
        this.testCountryId = testCountryId;
    }


    public RegisterRequest(String birthday, int gender, String adverAaid) {
        this.birthday = birthday;
        this.gender = gender;
        this.adverAaid = adverAaid;
    }

    /**
     * Leaves adverAaid null and testCountryId 0.
     */
    public RegisterRequest(String birthday, int gender) {
        this.birthday = birthday;
        this.gender = gender;
    }
}
