/*
 * Binds order records into item_payment rows: title, creation time, amount and a state label.
 */
package com.ixtadex.missu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.response.PaymentResponse

class PaymentAdapter : BaseQuickAdapter<PaymentResponse.OrderRecordBean, BaseViewHolder>(R.layout.item_payment) {
    override fun convert(holder: BaseViewHolder, item: PaymentResponse.OrderRecordBean) {
        // The state text comes from the order_states string array, with state as the index. State
        // 0 shows the first entry, and a state outside the array's range throws.
        holder.setText(R.id.payment_title_tv, item.title)
            .setText(R.id.payment_time_tv, item.createTime)
            .setText(R.id.payment_amount_tv, item.amount)
            .setText(R.id.payment_state_tv, context.resources.getStringArray(R.array.order_states)[item.state])
    }
}
