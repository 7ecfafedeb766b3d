/*
 * Binds match cards using the layout the caller passes in: name, monologue, country logo and the
 * first video's cover image. Only the card at layout position 0 starts its video. Taps on the
 * cover and on the dislike view reach whichever card listener is held at tap time.
 */
package com.ixtadex.missu.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.view.VideoView

/**
 * Stacked match cards. Only the top card (position 0) plays its first video.
 */
class UserCardAdapter(layoutResId: Int) : BaseQuickAdapter<UserBean, BaseViewHolder>(layoutResId) {

    private var cardClickListener: OnCardClickListener? = null

    fun setOnCardClickListener(listener: OnCardClickListener?) {
        cardClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        // A user with a null or empty video list gives null here. The cover then loads from a null
        // URL and nothing plays.
        val video = item.videoViews?.firstOrNull()
        holder.setText(R.id.tv_name, item.nickName)
            .setText(R.id.tv_signature, item.monologue)
        ImageLoader.getInstance().loadImage(context, holder.getView<ImageView>(R.id.iv_country), item.area?.countryLogo)
        ImageLoader.getInstance().loadImage(context, holder.getView<ImageView>(R.id.iv_thumbView), video?.videoImgUrl)
        // Position is checked only when the card is bound. A card bound at another position and
        // later moved to the top does not start its video here.
        if (holder.layoutPosition == 0 && video != null) {
            holder.getView<VideoView>(R.id.iv_video).playVideo(video.videoUrl)
        }
        // The card's user id is what onUserClick receives.
        holder.getView<ImageView>(R.id.iv_thumbView).setOnClickListener { cardClickListener?.onUserClick(item.id) }
        // The holder itself is passed, so the listener can tell which card was dismissed.
        holder.getView<View>(R.id.iv_dislike).setOnClickListener { cardClickListener?.onPassClick(holder) }
    }

    interface OnCardClickListener {
        fun onPassClick(viewHolder: BaseViewHolder)

        fun onVipClick()

        fun onUserClick(pos: Int)
    }
}
