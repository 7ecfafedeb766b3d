package com.ixtadex.missu.widget.mydialog

interface MultiSelectCallback<T> {
    fun onConfirm(dialog: DialogCallbacks?, selectedData: HashMap<Int, T>)
}
