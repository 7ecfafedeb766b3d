/*
 * Binds each blocked-user entry to an item_block_list row. The nickname goes into the name text,
 * and the head image is loaded from imageUrl through the shared ImageLoader instance.
 */
package com.ixtadex.missu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.response.BlockListResponse
import com.ixtadex.missu.utils.ImageLoader

class BlockListAdapter : BaseQuickAdapter<BlockListResponse.BlackViewBean, BaseViewHolder>(R.layout.item_block_list) {
    override fun convert(holder: BaseViewHolder, item: BlockListResponse.BlackViewBean) {
        holder.setText(R.id.block_name_tv, item.nickName)
        ImageLoader.getInstance().loadHeadImage(context, holder.getView<ImageView>(R.id.block_head_im), item.imageUrl)
    }
}
