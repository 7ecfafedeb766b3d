// Stand-in for SeekBarRangedView (com.github.guilhe.views, not served): a seek bar with two thumbs
// that selects a range between 0 and 100 and reports it while dragging and when released.
package com.github.guilhe.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A press picks the nearer thumb into draggingMin, taking the lower one when both sit at one point
 * and the touch is left of it, then falls through to the move case, so that thumb jumps to the
 * touch and onChanging fires at once. Releasing or cancelling clears draggingMin and fires
 * onChanged. The setters hold each thumb between its end of the range and the other thumb, so the
 * minimum never passes the maximum.
 */
public class SeekBarRangedView extends View {

    public interface SeekBarRangedChangeCallback {
        void onChanged(float minValue, float maxValue);

        void onChanging(float minValue, float maxValue);
    }

    private final float minValue = 0;
    private final float maxValue = 100;
    private float selectedMinValue = minValue;
    private float selectedMaxValue = maxValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private Boolean draggingMin;
    private SeekBarRangedChangeCallback callback;

    public SeekBarRangedView(Context context) {
        this(context, null);
    }

    public SeekBarRangedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarRangedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setActionCallback(SeekBarRangedChangeCallback callback) {
        this.callback = callback;
    }

    public float getSelectedMinValue() {
        return selectedMinValue;
    }

    public void setSelectedMinValue(float value) {
        selectedMinValue = Math.max(minValue, Math.min(value, selectedMaxValue));
        invalidate();
    }

    public float getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setSelectedMaxValue(float value) {
        selectedMaxValue = Math.min(maxValue, Math.max(value, selectedMinValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float toX(float value) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        return start + width * (value - minValue) / (maxValue - minValue);
    }

    private float toValue(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        return minValue + (maxValue - minValue) * Math.max(0, Math.min(1, (x - start) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float minX = toX(selectedMinValue);
        float maxX = toX(selectedMaxValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(minValue), y, toX(maxValue), y, paint);
        paint.setColor(Color.parseColor("#FF4081"));
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(minX, y, thumbRadius * 0.6f, paint);
        canvas.drawCircle(maxX, y, thumbRadius * 0.6f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(x - toX(selectedMinValue)) < Math.abs(x - toX(selectedMaxValue))
                        || (selectedMinValue == selectedMaxValue && x < toX(selectedMinValue));
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                if (draggingMin == null) return false;
                if (draggingMin) setSelectedMinValue(toValue(x));
                else setSelectedMaxValue(toValue(x));
                if (callback != null) callback.onChanging(selectedMinValue, selectedMaxValue);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingMin == null) return false;
                draggingMin = null;
                if (callback != null) callback.onChanged(selectedMinValue, selectedMaxValue);
                return true;
        }
        return false;
    }
}
