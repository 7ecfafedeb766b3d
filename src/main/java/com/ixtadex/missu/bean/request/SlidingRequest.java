/*
 * Asks for one page of a given size, limited to the country with countryId.
 */
package com.ixtadex.missu.bean.request;

public class SlidingRequest {
    private int pageNum;
    private int pageSize;
    private String countryId;

    public SlidingRequest(int pageNum, int pageSize, String countryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.countryId = countryId;
    }
}
