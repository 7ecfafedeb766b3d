package com.ixtadex.missu.utils

import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.library.UltimateBarX
import com.zackratos.ultimatebarx.library.bean.BarConfig
import com.zackratos.ultimatebarx.library.operator.Operator

object StatusBarStyler {

    /**
     * Apply customized status bar style.
     *
     * @param fitWindow   Whether set window fit system window  是否设置 window 布满状态栏. false表示布满，true表示不不布满
     * @param light       Whether set light status bar mode.  状态栏文字颜色。ture表示黑色文字，false表示白色文字
     * @param colorRes    The color of status bar  状态栏颜色
     * @param applyNavBar Whether to set navigation console color.  是否设置导航栏
     * @param activity    activity
     */
    fun applyStyleWithColor(
        activity: FragmentActivity,
        fitWindow: Boolean,
        colorRes: Int,
        light: Boolean,
        applyNavBar: Boolean
    ) {
        val config: BarConfig
        config = BarConfig.newInstance()
        // One config object holds fitWindow, color and light mode.
        config.fitWindow(fitWindow)
            .colorRes(
                colorRes
            )
            .light(
                light
            )

        val operator: Operator = UltimateBarX.with(activity)
        operator.config(config)
        // When applyNavBar is true, the navigation bar gets the same fitWindow, color and light
        // settings as the status bar.
        operator.applyStatusBar()
        if (applyNavBar) {
            operator.applyNavigationBar()
        }
    }

    /**
     * Apply customized status bar style.
     *
     * @param fitWindow     Whether set window fit system window  是否设置 window 布满状态栏. false表示布满，true表示不不布满
     * @param activity      activity
     * @param light         Whether set light status bar mode.  状态栏文字颜色。ture表示黑色文字，false表示白色文字
     * @param drawableRes   The drawableRes of status bar  状态栏颜色
     */
    fun applyStyleWithDrawable(
        activity: FragmentActivity,
        fitWindow: Boolean,
        light: Boolean,
        drawableRes: Int
    ) {
        val operator = UltimateBarX.with(activity)
        // Only the status bar is styled here; the navigation bar is left as it is.
        operator
            .fitWindow(fitWindow)
            .drawableRes(drawableRes)
            .light(light)
            .applyStatusBar()
    }

    /**
     * Apply transparent status bar style.
     *
     * @param fitWindow true if set window fit system window.
     */
    fun applyTransparentStyle(activity: FragmentActivity, fitWindow: Boolean) {
        val operator = UltimateBarX.with(activity)
        // Only the status bar is made transparent; the navigation bar is not touched.
        operator.fitWindow(fitWindow)
            .transparent()
            .applyStatusBar()
    }
}
