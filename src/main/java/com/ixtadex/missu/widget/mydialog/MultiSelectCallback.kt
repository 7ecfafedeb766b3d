/*
 * Receives the dialog and the selected items keyed by their list position.
 */
package com.ixtadex.missu.widget.mydialog

interface MultiSelectCallback<T> {
    fun onConfirm(dialog: BaseDialog?, selectedData: HashMap<Int, T>)
}
