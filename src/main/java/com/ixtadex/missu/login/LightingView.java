/*
 * Draws a moving diagonal gradient highlight over an ImageView's image, as a rounded rectangle
 * blended with the DARKEN mode. Each constructor calls initState, which sets up a five-second
 * looping animator and a one-time layout listener. onSizeChanged builds the gradient, matrix and
 * bounds from the first non-zero size. After the first layout the animator starts if autoRun is
 * set, and each frame shifts the shader's local matrix and redraws. setAutoRun only matters if it
 * is called before that first layout pass.
 */
package com.ixtadex.missu.login;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class LightingView extends AppCompatImageView {
    private int viewWidth = 0;
    private int viewHeight = 0;

    private Shader shader;
    private Paint paint;
    private Matrix matrix;
    private RectF rect;

    /**
     * Shader offsets set on each animation frame, ranging from -viewWidth to +viewWidth on x and
     * from 0 to viewHeight on y.
     */
    private float translateX = 0;
    private float translateY = 0;

    private ValueAnimator animator;

    /**
     * Stays false until the first layout, and stays false if autoRun was off then, so onDraw draws
     * no highlight.
     */
    private boolean layoutDone = false;

    private boolean autoRun = true;

    private long startTime;

    public String tag = "LightingView ";

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    private void initState() {
        startTime = System.currentTimeMillis();
        rect = new RectF();
        paint = new Paint();
        setupAnimation();
    }


    /**
     * 循环动画
     *
     */
    private void setupAnimation() {
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(5000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = (float) animation.getAnimatedValue();
                // For a 200x100 view: t=0 gives (-200,0), t=0.5 gives (0,50) and t=1 gives
                // (200,100), so the band sweeps down and to the right across the whole view.
                translateX = viewWidth * 2 * interpolatedTime - viewWidth * 1;
                translateY = viewHeight * interpolatedTime;
                // The animator can only tick after layout, but the matrix and shader exist only
                // once onSizeChanged saw a non-zero width, hence the null checks.
                if (matrix != null) {
                    matrix.setTranslate(translateX, translateY);
                }
                if (shader != null) {
                    shader.setLocalMatrix(matrix);
                }
                invalidate();
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the start logic runs on the first layout only, and later
                // layouts don't restart the animator.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layoutDone = autoRun;
                if (autoRun && animator != null) {
                    long timeMi = System.currentTimeMillis() - startTime;
                    Log.i(tag, timeMi + " timeMi");
                    animator.start();
                }
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(tag, "onDraw ------------");

        if (layoutDone) {
            if (matrix != null) {
                canvas.drawRoundRect(rect, 15, 15, paint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(tag, "onSizeChanged ------------  ==" + viewWidth);
        // Runs once: later size changes keep the first gradient and rect.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // With zero width no shader or matrix is made, so onDraw keeps skipping the overlay.
            if (viewWidth > 0) {
                // The gradient runs from the top-left to (width/2, height). Its first and last
                // colors have zero alpha, and CLAMP stretches them past the ends, so only the
                // narrow band between the 0.2 and 0.45 stops shows.
                shader = new LinearGradient(0, 0, getMeasuredWidth() / 2, getMeasuredHeight(),
                        new int[]{0x00ffff00, 0x73ff00ff, 0x0000ffff}, new float[]{0.2f, 0.35f, 0.45f},
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                matrix = new Matrix();
                shader.setLocalMatrix(matrix);
                rect.set(0, 0, w, h);
            }
        }
    }

    public LightingView(Context context) {
        super(context);
        initState();
    }

    public LightingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public LightingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }
}
