/*
 * onConfirm receives the entered text and must be implemented; onCancel has an empty default.
 */
package com.ixtadex.missu.widget.mydialog

interface EditListener {
    fun onConfirm(str: String)

    fun onCancel() {}
}
