package com.ixtadex.missu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.ReportBean

/**
 * A row per reason; a selected one (isSlect == 1) shows the check mark.
 */
class ReportAdapter : BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_report) {
    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.report_name_tv, item.nema)
            .setVisible(R.id.report_check_im, item.isSlect == 1)
    }
}
