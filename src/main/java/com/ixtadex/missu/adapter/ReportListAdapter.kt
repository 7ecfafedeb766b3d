/*
 * Shows report records in item_report_list rows. The numeric reportType is turned into a label by
 * ReportRepository.getReportLabel and shown beside the reason text and creation time.
 */
package com.ixtadex.missu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.response.ReportListResponse
import com.ixtadex.missu.utils.ReportRepository

class ReportListAdapter : BaseQuickAdapter<ReportListResponse.ReportViewBean, BaseViewHolder>(R.layout.item_report_list) {
    override fun convert(holder: BaseViewHolder, item: ReportListResponse.ReportViewBean) {
        holder.setText(R.id.report_type_tv, ReportRepository.getReportLabel(item.reportType))
            .setText(R.id.report_reason_tv, item.reportReason)
            .setText(R.id.report_time_tv, item.createTime)
    }
}
