/*
 * Callbacks for a left and a right button; both default to doing nothing.
 */
package com.ixtadex.missu.widget.mydialog

interface TwoButtonListener {
    fun onLeftClick() {}

    fun onRightClick() {}
}
