// Stand-in for UltimateBarX 0.x (com.zackratos.ultimatebarx, not served): applies a BarConfig to the
// window. The bar is made transparent, a view of the bar's size behind it shows the colour or
// drawable, fitWindow keeps the content out from under the bar, and light gives dark bar icons.
package com.zackratos.ultimatebarx.library.operator

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.library.bean.BarConfig

class Operator(private val activity: FragmentActivity) {

    private var config = BarConfig.newInstance()

    fun config(config: BarConfig) = apply { this.config = config }

    fun fitWindow(fitWindow: Boolean) = apply { config.fitWindow(fitWindow) }

    fun colorRes(colorRes: Int) = apply { config.colorRes(colorRes) }

    fun drawableRes(drawableRes: Int) = apply { config.drawableRes(drawableRes) }

    fun transparent() = apply { config.transparent() }

    fun light(light: Boolean) = apply { config.light(light) }

    fun applyStatusBar() {
        activity.window.statusBarColor = Color.TRANSPARENT
        apply(true, "status_bar_height", View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    fun applyNavigationBar() {
        activity.window.navigationBarColor = Color.TRANSPARENT
        apply(false, "navigation_bar_height", View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    }

    private fun apply(top: Boolean, heightName: String, layoutFlag: Int, lightFlag: Int) {
        val window = activity.window
        val decor = window.decorView as ViewGroup
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or layoutFlag
        decor.systemUiVisibility = if (config.light) flags or lightFlag else flags and lightFlag.inv()

        val id = activity.resources.getIdentifier(heightName, "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        val bar = decor.findViewWithTag<View>(heightName) ?: View(activity).also {
            it.tag = heightName
            decor.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, if (top) Gravity.TOP else Gravity.BOTTOM))
        }
        when {
            config.drawableRes != 0 -> bar.setBackgroundResource(config.drawableRes)
            config.colorRes != 0 -> bar.setBackgroundColor(ContextCompat.getColor(activity, config.colorRes))
            else -> bar.background = null
        }

        val content = activity.findViewById<View>(android.R.id.content)
        val inset = if (config.fitWindow) height else 0
        if (top) content.setPadding(0, inset, 0, content.paddingBottom)
        else content.setPadding(0, content.paddingTop, 0, inset)
    }
}
