/*
 * Adds a click listener that drops any click arriving within a set interval of the last accepted
 * one. Also loads an animation resource set to play in reverse on each repeat.
 */
package com.ixtadex.missu.utils

import android.os.SystemClock
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.ixtadex.missu.App
import com.ixtadex.missu.R

fun View?.setDebouncedClickListener(interval: Long = 1000, listener: (View) -> Unit) {
    if (this == null) {
        return
    }
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0.toLong()
        override fun onClick(v: View) {
            val currentClick = SystemClock.elapsedRealtime()
            // With an interval of 1000, clicks at 5000, 5600 and 6000 ms are run, dropped and run.
            // 6000 minus 5000 is not below 1000, so the third click passes.
            if ((currentClick - lastClickTime) < interval) {
                return
            }
            // 调用传入的点击事件逻辑
            listener(v)
            // Dropped clicks never move lastClickTime, so the interval counts from the last click
            // that ran.
            lastClickTime = currentClick
        }
    })
}

object ViewClicks {
    fun createRepeatingAnimation(): Animation? {
        val animation = AnimationUtils.loadAnimation(App.getInstance(), R.anim.anim_look_match1)
        // REVERSE only acts on repeats, so how many times the animation plays comes from the
        // loaded resource.
        animation?.repeatMode = Animation.REVERSE
        return animation
    }
}
