package com.ixtadex.missu.bean.request;

/**
 * A page request; also used for the report and payment lists.
 */
public class BlockListRequest {
    private int pageNum;
    private int pageSize;

    public BlockListRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
