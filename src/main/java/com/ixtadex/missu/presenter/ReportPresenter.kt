/*
 * Loads the report list by posting the same BlockListRequest shape used for blocks to
 * selectReportList. The parsed ReportListResponse goes to showReportList, while any error calls
 * onReportFailed. No loading indicator is shown, and the subscription is registered with
 * addSubscription.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.ReportListResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.ReportPresenterHolder
import com.ixtadex.missu.presenter.contract.ReportView
import com.ixtadex.missu.utils.JsonUtils

class ReportPresenter constructor(private val apiService: ApiService) : BasePresenter<ReportView>(),
    ReportPresenterHolder {

    fun loadReports(blockListRequest: BlockListRequest) {
        val body = PostJsonBody.create(JsonUtils.toJson(blockListRequest))
        val subscription = apiService.selectReportList(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val result = JsonUtils.fromJson(it, ReportListResponse::class.java)
                view.run { showReportList(result) }
            }, {
                view.run { onReportFailed() }
            })
        addSubscription(subscription)
    }
}
