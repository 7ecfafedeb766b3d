/*
 * Lists ReportBean entries as item_picker rows, showing only each entry's nema label.
 */
package com.ixtadex.missu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.ReportBean

class PickerAdapter : BaseQuickAdapter<ReportBean, BaseViewHolder>(R.layout.item_picker) {
    override fun convert(holder: BaseViewHolder, item: ReportBean) {
        holder.setText(R.id.picker_tv, item.nema)
    }
}
