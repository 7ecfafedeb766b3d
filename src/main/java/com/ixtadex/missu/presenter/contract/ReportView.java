/*
 * Receives the report list as a parsed ReportListResponse, or a failure callback without detail.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.ReportListResponse;

/**
 * View interface for Report screen
 */
public interface ReportView extends BaseView {
    void onReportFailed();
    void showReportList(ReportListResponse response);
}
