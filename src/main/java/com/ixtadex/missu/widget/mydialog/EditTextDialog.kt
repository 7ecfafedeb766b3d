/*
 * Shows an input dialog whose two image buttons either cancel or confirm the typed text through an
 * EditListener. The constructor binds the views and routes both buttons to onClick, and
 * setListener and setTitle return the same instance so calls can be chained.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixtadex.missu.R
import com.ixtadex.missu.utils.ToastUtils

class EditTextDialog(context: Context) : BaseDialog.Builder<EditTextDialog>(context) {


    private var listener: EditListener? = null
    private val editText: EditText
    private val breakIm: ImageView
    private val okIm: ImageView
    private val titleTv: TextView


    init {
        setContentView(R.layout.dialog_edit_text)
        setTheme(R.style.InputDialogTheme)

        editText = findViewById(R.id.edit_name_tv)
        breakIm = findViewById(R.id.update_break_im)
        okIm = findViewById(R.id.update_ok_im)
        titleTv = findViewById(R.id.select_title_tv)

        setClickListeners(breakIm, okIm)
    }

    /**
     * With a null listener the buttons still dismiss as usual but report nothing.
     */
    fun setListener(listener: EditListener?): EditTextDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.update_break_im -> {
                dismiss()
                listener?.onCancel()
            }
            // The dialog stays open until some text is entered
            R.id.update_ok_im -> if (editText.text.toString().isNotEmpty()) {
                dismiss()
                listener?.onConfirm(editText.text.toString())
            }else {
                ToastUtils.show(context.getString(R.string.edit_text_empty))
            }
        }
    }

    fun setTitle(title: String): EditTextDialog {
        // An empty title keeps the title text that the layout supplies.
        if (title.isNotEmpty()) {
            titleTv.text = title
        }
        return this
    }
}
