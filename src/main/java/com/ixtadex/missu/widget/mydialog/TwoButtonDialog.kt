/*
 * Builds a dialog with one message and two tappable labels, filled by setTexts and answered
 * through a TwoButtonListener. Each tap closes the dialog first and then calls the listener method
 * that matches the tapped label's view id.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixtadex.missu.R

class TwoButtonDialog internal constructor(context: Context) :
    BaseDialog.Builder<TwoButtonDialog>(context) {

    private val contentText: TextView
    private val leftText: TextView
    private val rightText: TextView
    private var listener: TwoButtonListener? = null

    init {
        setContentView(R.layout.layout_two_button_dialog)
        setAnimStyle(R.style.TwoButtonDialogStyle)
        contentText = findViewById(R.id.vip_inter_content_tv)
        leftText = findViewById(R.id.dialog_inter_left_tv)
        rightText = findViewById(R.id.dialog_inter_right_tv)
        setClickListeners(leftText, rightText)
    }

    /**
     * The strings go in the order message, left label, right label. With fewer than three strings
     * nothing changes, and any strings after the third are ignored.
     */
    fun setTexts(vararg strs: String): TwoButtonDialog {
        if (strs.size < 3) return this
        contentText.text = strs[0]
        leftText.text = strs[1]
        rightText.text = strs[2]
        return this
    }

    fun setListener(listner: TwoButtonListener): TwoButtonDialog {
        this.listener = listner
        return this
    }

    override fun onClick(view: View) {
        // The dialog is dismissed before the callback runs, so it closes even when no listener was
        // set.
        dismiss()
        when (view.id) {
            R.id.dialog_inter_left_tv -> listener?.onLeftClick()

            R.id.dialog_inter_right_tv -> listener?.onRightClick()
        }
    }
}
