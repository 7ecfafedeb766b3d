/*
 * Holds a page of reports the user has sent, each with a numeric type, its reason text and
 * creation time.
 */
package com.ixtadex.missu.bean.response;

import java.util.List;

public class ReportListResponse {
    private List<ReportViewBean> reportViewList;

    public List<ReportViewBean> getReportViewList() {
        return reportViewList;
    }

    /**
     * A report the user sent.
     */
    public static class ReportViewBean {
        /**
         * reportType is a bare number, and its meanings are not defined in this class.
         */
        private int reportType;
        private String reportReason;
        private String createTime;

        public int getReportType() {
            return reportType;
        }

        public String getReportReason() {
            return reportReason;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
