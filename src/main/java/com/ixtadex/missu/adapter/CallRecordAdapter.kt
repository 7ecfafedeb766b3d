/*
 * Fills one item_user_row per video call record. The caller's nickname comes from userBase,
 * createTime is the text line and duration is the badge. The head thumbnail is loaded through
 * ImageLoader.
 */
package com.ixtadex.missu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.response.CallsListResponse
import com.ixtadex.missu.utils.ImageLoader

/**
 * Video call history: who, when and how long.
 */
class CallRecordAdapter : BaseQuickAdapter<CallsListResponse.CallRecord, BaseViewHolder>(R.layout.item_user_row) {
    override fun convert(holder: BaseViewHolder, item: CallsListResponse.CallRecord) {
        // The safe calls here and in the thumbnail line mean a record without userBase, or without
        // an image, gives null values instead of throwing.
        holder.setText(R.id.user_row_name_tv, item.userBase?.nickName)
            .setText(R.id.user_row_text_tv, item.createTime)
            .setText(R.id.user_row_badge_tv, item.duration)
        ImageLoader.getInstance().loadHeadImage(context, holder.getView<ImageView>(R.id.user_row_head_im), item.userBase?.image?.thumbnailUrl)
    }
}
