package com.ixtadex.missu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R

class InterestAdapter2 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_interest) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.interest_tv, item)
    }
}
