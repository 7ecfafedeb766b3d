/*
 * Shows each country's name in an item_screen_country chip and picks the chip background from its
 * isSelect flag.
 */
package com.ixtadex.missu.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.CountryListBean

/**
 * Country chips of the find page; the chosen one (isSelect 1) is highlighted.
 */
class FindCountryAdapter : BaseQuickAdapter<CountryListBean, BaseViewHolder>(R.layout.item_screen_country) {
    override fun convert(holder: BaseViewHolder, item: CountryListBean) {
        holder.setText(R.id.country_text, item.name)
        // The background is set on every bind, not only for the selected country, so a recycled
        // chip that was highlighted goes back to the plain background.
        holder.getView<LinearLayout>(R.id.country_container).setBackgroundResource(
            if (item.isSelect == 1) R.drawable.shape_pop_country_selected else R.drawable.shape_match_guide_country_bg
        )
    }
}
