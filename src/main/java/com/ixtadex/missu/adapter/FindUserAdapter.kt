/*
 * Binds find-page entries into the shared item_user_row layout: nickname, head thumbnail, and an
 * action image whose picture depends on btnType. Taps on that image are reported through the
 * adapter's child click listener.
 */
package com.ixtadex.missu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.response.FindDataResponse
import com.ixtadex.missu.utils.ImageLoader

/**
 * Users of the find page. The button says hello (btnType 2) or opens the chat.
 */
class FindUserAdapter : BaseQuickAdapter<FindDataResponse.ListYuanfenbean, BaseViewHolder>(R.layout.item_user_row) {
    init {
        // Registering this id is what lets BaseQuickAdapter deliver taps on the action image to
        // the child click listener.
        addChildClickViewIds(R.id.user_row_action_im)
    }

    override fun convert(holder: BaseViewHolder, item: FindDataResponse.ListYuanfenbean) {
        val user = item.userBase
        holder.setText(R.id.user_row_name_tv, user.nickName)
        ImageLoader.getInstance().loadHeadImage(context, holder.getView<ImageView>(R.id.user_row_head_im), user.image?.thumbnailUrl)
        holder.getView<ImageView>(R.id.user_row_action_im).apply {
            // Set visible on each bind because CallRecordAdapter and MsgBoxAdapter use the same
            // item_user_row layout without touching this view.
            visibility = View.VISIBLE
            // A btnType of 2 shows the say-hello picture; any other value shows the send-message
            // picture.
            setImageResource(if (user.btnType == 2) R.drawable.space_say_hello_bg else R.drawable.space_send_message_bg)
        }
    }
}
