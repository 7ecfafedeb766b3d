/*
 * Builds a six-point path from the view's size each time the size changes, then clips every draw
 * of the image to that path. The path is shared state between the two overrides, so the clip
 * always matches the latest size.
 */
package com.ixtadex.missu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Image view clipped to a regular hexagon with a vertex at the top, centred in the view.
 */
class HexagonImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val hexagon = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the shorter side keeps the hexagon inside both dimensions; a 200 by 100 view gets
        // radius 50.
        val radius = min(w, h) / 2f
        hexagon.reset()
        for (i in 0 until 6) {
            // Vertices step 60 degrees from -90, and screen y grows downward, so the first vertex
            // sits straight above the centre.
            val angle = Math.toRadians(60.0 * i - 90)
            val x = w / 2f + radius * cos(angle).toFloat()
            val y = h / 2f + radius * sin(angle).toFloat()
            if (i == 0) hexagon.moveTo(x, y) else hexagon.lineTo(x, y)
        }
        hexagon.close()
    }

    override fun onDraw(canvas: Canvas) {
        // save and restore keep the clip from applying to anything drawn after the image.
        canvas.save()
        canvas.clipPath(hexagon)
        super.onDraw(canvas)
        canvas.restore()
    }
}
