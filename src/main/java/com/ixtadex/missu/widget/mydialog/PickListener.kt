/*
 * Receives a picked string; handling a cancel is optional.
 */
package com.ixtadex.missu.widget.mydialog

interface PickListener {
    fun onPick(s: String)

    /**
     * Does nothing by default, so implementers override it only when needed.
     */
    fun onCancel() {}
}
