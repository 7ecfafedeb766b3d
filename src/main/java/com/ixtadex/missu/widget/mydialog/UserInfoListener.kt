/*
 * Declares one callback, onCancel, with no default body.
 */
package com.ixtadex.missu.widget.mydialog

interface UserInfoListener {
    fun onCancel()
}
