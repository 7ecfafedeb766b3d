/*
 * Shows each photo of the user's own album in an item_photo cell, loading the full imageUrl
 * through ImageLoader. The lock view is left as the layout sets it.
 */
package com.ixtadex.missu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.ListImageBean
import com.ixtadex.missu.utils.ImageLoader

class PhotoAdapter : BaseQuickAdapter<ListImageBean, BaseViewHolder>(R.layout.item_photo) {
    override fun convert(holder: BaseViewHolder, item: ListImageBean) {
        ImageLoader.getInstance().loadImage(context, holder.getView<ImageView>(R.id.photo_im), item.imageUrl)
    }
}
