/*
 * Binds each message box into item_user_row: nickname from userBase, the last message, an unread
 * badge and the head thumbnail from ImageLoader.
 */
package com.ixtadex.missu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.MsgBoxBean
import com.ixtadex.missu.utils.ImageLoader

/**
 * Conversations of the message list: who, the last message and the unread count.
 */
class MsgBoxAdapter : BaseQuickAdapter<MsgBoxBean, BaseViewHolder>(R.layout.item_user_row) {
    override fun convert(holder: BaseViewHolder, item: MsgBoxBean) {
        // The badge gets text only when unreadNum is above 0. For example, 3 shows "3", while 0
        // leaves the badge empty.
        holder.setText(R.id.user_row_name_tv, item.userBase?.nickName)
            .setText(R.id.user_row_text_tv, item.lastMsg)
            .setText(R.id.user_row_badge_tv, if (item.unreadNum > 0) item.unreadNum.toString() else "")
        ImageLoader.getInstance().loadHeadImage(context, holder.getView<ImageView>(R.id.user_row_head_im), item.userBase?.image?.thumbnailUrl)
    }
}
