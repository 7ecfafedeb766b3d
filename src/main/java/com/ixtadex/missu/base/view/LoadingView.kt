package com.ixtadex.missu.base.view

import android.view.View

/**
 * A click handler that registers itself on the views it is given.
 */
interface LoadingView : View.OnClickListener {
    fun setClickListeners(vararg views: View?) {
        views.forEach { it?.setOnClickListener(this) }
    }
}
