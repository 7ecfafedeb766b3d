/*
 * Shows a two-button tips dialog built from the DialogTipsBinding layout, styled with
 * TipsDialogTheme. The builder sets that layout as the content view and routes clicks on both
 * buttons to its own onClick. A click closes the dialog and then calls the matching method of the
 * optional OnTipsClickListener given to setListener.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixtadex.missu.R
import com.ixtadex.missu.viewbinding.DialogTipsBinding

class TipsDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var listener: OnTipsClickListener? = null
        /**
         * Inflated on first use, which is the init block below, so the layout exists as soon as
         * the builder is built.
         */
        private val dialogTipsLayoutBinding: DialogTipsBinding by lazy {
            DialogTipsBinding.inflate(LayoutInflater.from(context))
        }

        init {
            contentView = dialogTipsLayoutBinding.root
            setTheme(R.style.TipsDialogTheme)
            setClickListeners(dialogTipsLayoutBinding.dialogTipsLeftTv, dialogTipsLayoutBinding.dialogTipsRightTv)
        }

        fun setListener(listener: OnTipsClickListener?): Builder {
            this@Builder.listener = listener
            return this@Builder
        }

        override fun onClick(v: View) {
            // The dialog is dismissed before the listener runs, so a callback that opens another
            // dialog finds this one already closing; clicks on other views only dismiss.
            this@Builder.dismiss()
            when (v.id) {
                R.id.dialog_tips_left_tv -> listener?.onLeftClick()
                R.id.dialog_tips_right_tv -> listener?.onRightClick()
            }
        }

        // Expects content, left button and right button texts, in that order
        fun setTexts(vararg str: String): Builder {
            // Fewer than three strings leave every text unchanged, and strings after the third are
            // ignored.
            if (str.size >= 3) {
                dialogTipsLayoutBinding.contentNameTv.text = str[0]
                dialogTipsLayoutBinding.dialogTipsLeftTv.text = str[1]
                dialogTipsLayoutBinding.dialogTipsRightTv.text = str[2]
            }
            return this
        }
    }
}
