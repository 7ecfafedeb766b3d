/*
 * A dialog builder that shows ReportBean names on a three-row PickerLayoutManager wheel. The OK
 * image reports the name of the item the wheel last snapped to the middle row, and the back image
 * reports cancel. Both dismiss the dialog before calling the listener. PickDialog itself only
 * contains Builder.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.PickerAdapter
import com.ixtadex.missu.bean.ReportBean
import com.ixtadex.missu.widget.PickerLayoutManager

class PickDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), PickerLayoutManager.OnItemSelectedListener {
        private var pickListener: PickListener? = null
        /**
         * Lazy, but first read in init when it is set as the adapter, so it is created along with
         * the builder.
         */
        private val pickerAdapter: PickerAdapter by lazy { PickerAdapter() }
        /**
         * One manager per builder; OK reads its pickedPosition.
         */
        private val pickManager = PickerLayoutManager.Builder(context).build()
        private val pickRecyclerView: RecyclerView
        private val breakIm: ImageView
        private val okIm: ImageView
        private val titleTv: TextView


        init {
            setContentView(R.layout.dialog_pick)
            // Set before show, because the dialog takes its theme only when it is first created.
            setTheme(R.style.InputDialogTheme)
            pickRecyclerView = findViewById(R.id.pick_rlv)
            breakIm = findViewById(R.id.update_break_im)
            okIm = findViewById(R.id.update_ok_im)
            titleTv = findViewById(R.id.pick_title_tv)

            pickRecyclerView.layoutManager = pickManager

            pickRecyclerView.adapter = pickerAdapter
            setClickListeners(breakIm, okIm)
        }

        fun setPickListener(pickListener: PickListener?): Builder {
            this.pickListener = pickListener
            return this
        }

        override fun onClick(v: View) {
            dismiss()
            when (v.id) {
                R.id.update_break_im -> pickListener?.onCancel()
                // Reports the name of the item currently centered in the picker
                R.id.update_ok_im -> if (!pickerAdapter.data.isEmpty()) {
                    // pickedPosition starts at 0 and changes only when a scroll settles, so OK
                    // without scrolling reports the first item.
                    pickListener?.onPick(pickerAdapter.data[pickManager.pickedPosition].nema)
                }
            }
        }

        fun setItems(list: List<ReportBean>): Builder {
            // Once the adapter holds items, later calls are ignored.
            if (pickerAdapter.data.isEmpty()) {
                pickerAdapter.setList(list)
            }
            return this
        }

        fun setTitle(title: String): Builder {
            // An empty title keeps whatever the title view already shows.
            if (title.isNotEmpty()) {
                titleTv.text = title
            }
            return this
        }

        override fun onPageSelected(recyclerView: RecyclerView?, position: Int) {
            TODO("Not yet implemented")
        }
    }
}
