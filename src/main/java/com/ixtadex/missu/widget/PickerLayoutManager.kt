/*
 * A vertical LinearLayoutManager that sizes its RecyclerView to exactly three item heights and
 * snaps with a LinearSnapHelper. Attaching to a window stores the RecyclerView and hooks up the
 * snap helper. Measuring pads the list by one item height at top and bottom. When scrolling
 * settles, the snapped view's adapter position becomes pickedPosition. Instances come only from
 * Builder, because the constructor is private.
 */
package com.ixtadex.missu.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical wheel three rows tall: the list snaps an item to the middle row, and that item is the
 * picked one.
 */
class PickerLayoutManager private constructor(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null

    /**
     * Adapter position of the item snapped to the middle row, as read when scrolling last went
     * idle; 0 until then.
     */
    var pickedPosition = 0
        private set

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // With clipToPadding off, items scrolled into the padding rows set in onMeasure are still
        // drawn rather than cut off.
        view.clipToPadding = false
        snapHelper.attachToRecyclerView(view)
    }

    /**
     * Auto-measure is off, so RecyclerView uses onMeasure below instead of measuring children
     * itself.
     */
    override fun isAutoMeasureEnabled(): Boolean = false

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // With no items there is no row to measure, so default measuring applies.
        if (state.itemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        // A row of padding above and below lets the first and last items reach the middle row.
        val item = recycler.getViewForPosition(0)
        // Only position 0 is measured, so every row is treated as that tall; 48px rows give a
        // 144px view with 48px padding at each end.
        measureChildWithMargins(item, 0, 0)
        val itemHeight = item.measuredHeight
        recycler.recycleView(item)
        // Padding is reset only when the top padding differs from the row height; left and right
        // padding become 0.
        recyclerView?.let { if (it.paddingTop != itemHeight) it.setPadding(0, itemHeight, 0, itemHeight) }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), itemHeight * 3)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Runs only once scrolling stops, so during a fling pickedPosition still holds the
            // previous pick; if no snap view is found, the old value stays.
            snapHelper.findSnapView(this)?.let { pickedPosition = getPosition(it) }
        }
    }

    class Builder(private val context: Context) {
        fun build(): PickerLayoutManager = PickerLayoutManager(context)
    }

    interface OnItemSelectedListener {
        fun onPageSelected(recyclerView: RecyclerView?, position: Int)
    }
}
