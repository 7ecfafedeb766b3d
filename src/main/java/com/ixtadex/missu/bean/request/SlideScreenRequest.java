/*
 * Holds paging values and a nested MatcherInfo filter, all set only through constructors and with
 * no getters.
 */
package com.ixtadex.missu.bean.request;

/**
 * A page of match cards filtered by age and country.
 */
public class SlideScreenRequest {
    private int pageSize;
    private int pageNum;
    private MatcherInfo matcherInfo;

    public SlideScreenRequest(int pageSize, int pageNum, MatcherInfo matcherInfo) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.matcherInfo = matcherInfo;
    }

    /**
     * Callers must keep minAge at most maxAge, since the constructor stores both as given.
     */
    public static class MatcherInfo {
        private int minAge;
        private int maxAge;
        private String countryId;

        public MatcherInfo(int minAge, int maxAge, String countryId) {
            this.minAge = minAge;
            this.maxAge = maxAge;
            this.countryId = countryId;
        }
    }
}
