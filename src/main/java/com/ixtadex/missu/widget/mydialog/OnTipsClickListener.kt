/*
 * Left and right button callbacks, both with empty defaults.
 */
package com.ixtadex.missu.widget.mydialog

interface OnTipsClickListener {
    fun onLeftClick() {}

    fun onRightClick() {}
}
