/*
 * Two callbacks with empty default bodies, so implementers override only what they need.
 */
package com.ixtadex.missu.widget.mydialog

interface AvatarUpdateListener {
    fun onBreak() {}

    fun onUpdateImage() {}
}
