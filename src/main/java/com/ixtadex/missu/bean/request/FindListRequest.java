package com.ixtadex.missu.bean.request;

/**
 * A page of the find list. With isDb set, page 1 is read from the local cache first.
 */
public class FindListRequest {
    private int pageNum;
    private int gender;
    private int countryType;
    private boolean isDb;

    public FindListRequest(int pageNum, int gender, int countryType, boolean isDb) {
        this.pageNum = pageNum;
        this.gender = gender;
        this.countryType = countryType;
        this.isDb = isDb;
    }

    public int getCountryType() {
        return countryType;
    }

    public int getGender() {
        return gender;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isDb() {
        return isDb;
    }
}
