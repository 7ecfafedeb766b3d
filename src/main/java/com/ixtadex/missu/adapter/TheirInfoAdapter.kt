/*
 * Shows each title and content pair of a user's profile details, one per item_their_info row.
 */
package com.ixtadex.missu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserTheirInfoBean

class TheirInfoAdapter : BaseQuickAdapter<UserTheirInfoBean, BaseViewHolder>(R.layout.item_their_info) {
    override fun convert(holder: BaseViewHolder, item: UserTheirInfoBean) {
        holder.setText(R.id.their_info_title_tv, item.title)
            .setText(R.id.their_info_content_tv, item.content)
    }
}
