/*
 * A plain RecyclerView adapter for the purchase grid. setData swaps in the list and
 * onBindViewHolder fills each row's title and price. Each row's click hands its bean to whichever
 * listener is held at the moment of the tap. setData itself does not notify the RecyclerView, so a
 * new list shows only after a notify call.
 */
package com.ixtadex.missu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.PayMentConfigBean

/**
 * Grid of purchasable items. A tap hands the item to the listener set at that time.
 */
class PayMentConfigAdapter(private val context: Context) : RecyclerView.Adapter<PayMentConfigAdapter.ConfigHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private var data: List<PayMentConfigBean> = ArrayList()
    private var listener: ItemClickListener? = null

    fun setData(data: List<PayMentConfigBean>) {
        // The given list is kept by reference, not copied.
        this.data = data
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigHolder =
        ConfigHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_config, parent, false))

    override fun onBindViewHolder(holder: ConfigHolder, position: Int) {
        val bean = data[position]
        holder.titleTv.text = bean.title
        holder.priceTv.text = bean.price
        // The lambda reads listener when the tap happens, so a listener set or cleared after
        // binding still takes effect. The bean is captured per bind, so a recycled row reports its
        // newest item.
        holder.itemView.setOnClickListener { listener?.onItemClick(bean) }
    }

    override fun getItemCount(): Int = data.size

    class ConfigHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.config_title_tv)
        val priceTv: TextView = view.findViewById(R.id.config_price_tv)
    }

    interface ItemClickListener {
        fun onItemClick(configBean: PayMentConfigBean)
    }
}
