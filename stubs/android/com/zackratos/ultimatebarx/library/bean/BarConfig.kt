// Stand-in for UltimateBarX 0.x (com.zackratos.ultimatebarx, not served): the style of one system bar.
package com.zackratos.ultimatebarx.library.bean

class BarConfig {
    var fitWindow = true
    var colorRes = 0
    var drawableRes = 0
    var light = false

    fun fitWindow(fitWindow: Boolean) = apply { this.fitWindow = fitWindow }

    fun colorRes(colorRes: Int) = apply { this.colorRes = colorRes; drawableRes = 0 }

    fun drawableRes(drawableRes: Int) = apply { this.drawableRes = drawableRes; colorRes = 0 }

    fun transparent() = apply { colorRes = 0; drawableRes = 0 }

    fun light(light: Boolean) = apply { this.light = light }

    companion object {
        @JvmStatic
        fun newInstance() = BarConfig()
    }
}
