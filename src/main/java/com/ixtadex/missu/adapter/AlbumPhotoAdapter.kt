package com.ixtadex.missu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.utils.ImageLoader

/**
 * Album photos of another user. Unless albumFlag is 1 (album open to this viewer) each photo
 * carries a lock.
 */
class AlbumPhotoAdapter(private val albumFlag: Int) : BaseQuickAdapter<UserBean.ImageBean, BaseViewHolder>(R.layout.item_photo) {
    override fun convert(holder: BaseViewHolder, item: UserBean.ImageBean) {
        ImageLoader.getInstance().loadImage(context, holder.getView<ImageView>(R.id.photo_im), item.thumbnailUrl)
        holder.setGone(R.id.photo_lock_im, albumFlag == 1)
    }
}
