// Stand-in for com.jaren.lib.view.LikeView (jaren LikeView, not served): a heart that toggles between
// outlined and filled; only the members the app calls.
package com.jaren.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean checked;

    public LikeView(Context context, AttributeSet attrs) {
        // Colour and stroke width are fixed; layout attributes reach only View, unlike the
        // library, which reads its colours from them.
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public boolean isChecked() {
        return checked;
    }

    public void toggle() {
        checked = !checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        heart.reset();
        heart.moveTo(w / 2, h * 0.9f);
        heart.cubicTo(-w * 0.2f, h * 0.35f, w * 0.3f, -h * 0.1f, w / 2, h * 0.3f);
        heart.cubicTo(w * 0.7f, -h * 0.1f, w * 1.2f, h * 0.35f, w / 2, h * 0.9f);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(heart, paint);
    }
}
