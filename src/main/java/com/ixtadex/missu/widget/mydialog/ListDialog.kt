/*
 * A dialog builder that shows ReportBean items in a vertical list with cancel and OK buttons.
 * Tapping an item toggles its isSlect between 0 and 1, with at most maxCount items selected. OK
 * gathers the selected items into a map from list position to item and passes it, with the dialog,
 * to the callback. Both buttons dismiss first.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.ReportAdapter
import com.ixtadex.missu.bean.ReportBean

/**
 * Multi-select list. A tap toggles an item's isSlect; confirm hands over the selected items keyed
 * by their position.
 */
class ListDialog(context: Context) : BaseDialog.Builder<ListDialog>(context) {

    private var callback: MultiSelectCallback<Any>? = null
    /**
     * Defaults to 1, so without setMaxCount another item can be picked only after the current one
     * is unselected.
     */
    private var maxCount = 1
    private val listAdapter = ReportAdapter()
    private val titleTv: TextView
    private val listRv: RecyclerView
    private val cancelTv: TextView
    private val okTv: TextView

    init {
        // Must come first, because the findViewById calls below read the inflated contentView.
        setContentView(R.layout.dialog_list)
        titleTv = findViewById(R.id.list_title_tv)
        listRv = findViewById(R.id.list_rlv)
        cancelTv = findViewById(R.id.list_cancel_tv)
        okTv = findViewById(R.id.list_ok_tv)
        listRv.layoutManager = LinearLayoutManager(context)
        listRv.adapter = listAdapter
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = listAdapter.data[position]
            // A new pick past maxCount is ignored
            if (item.isSlect == 1) {
                item.isSlect = 0
            } else if (listAdapter.data.count { it.isSlect == 1 } < maxCount) {
                // Reached only while fewer than maxCount items are selected; with maxCount 2 and
                // two already selected, a third tap changes nothing.
                item.isSlect = 1
            }
            listAdapter.notifyItemChanged(position)
        }
        setClickListeners(cancelTv, okTv)
    }

    fun setMaxCount(count: Int): ListDialog {
        maxCount = count
        return this
    }

    fun setTitle(title: String): ListDialog {
        titleTv.text = title
        return this
    }

    fun setItems(items: MutableList<ReportBean>): ListDialog {
        // Items already at isSlect 1 count toward maxCount and are returned on OK unless the user
        // unselects them.
        listAdapter.setList(items)
        return this
    }

    fun setCallback(callback: MultiSelectCallback<Any>?): ListDialog {
        this.callback = callback
        return this
    }

    override fun onClick(v: View) {
        // Dismissing does not clear the builder's dialog reference, so the callback still receives
        // it.
        dismiss()
        if (v.id == R.id.list_ok_tv) {
            // Keys are list positions; if nothing is selected, an empty map is passed.
            val selected = HashMap<Int, Any>()
            listAdapter.data.forEachIndexed { index, item ->
                if (item.isSlect == 1) selected[index] = item
            }
            callback?.onConfirm(dialog, selected)
        }
    }
}
