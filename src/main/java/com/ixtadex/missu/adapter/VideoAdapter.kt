/*
 * Shows a user's videos as item_video cells. Each cell loads only the cover image videoImgUrl
 * through ImageLoader; no playback happens here.
 */
package com.ixtadex.missu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserVideoBean
import com.ixtadex.missu.utils.ImageLoader

class VideoAdapter : BaseQuickAdapter<UserVideoBean, BaseViewHolder>(R.layout.item_video) {
    override fun convert(holder: BaseViewHolder, item: UserVideoBean) {
        ImageLoader.getInstance().loadImage(context, holder.getView<ImageView>(R.id.video_thumb_im), item.videoImgUrl)
    }
}
