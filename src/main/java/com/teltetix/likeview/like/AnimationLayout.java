/*
 * An abstract FrameLayout base for animated views. Its constructor creates a list of AnimatorSet
 * objects and an EvaluatorCache. Subclasses put their running sets in the list. cancelAnimations
 * strips each set's listeners, cancels it, empties the list and releases the cache, and detaching
 * from the window calls it automatically.
 */
package com.teltetix.likeview.like;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltetix.likeview.like.evaluator.EvaluatorCache;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimationLayout extends FrameLayout {

    protected EvaluatorCache evaluatorCache;
    protected List<AnimatorSet> animatorSets;


    public AnimationLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initState runs inside the superclass constructor, so a subclass override runs before
        // that subclass's own field initializers.
        initState();
    }

    protected void initState() {
        animatorSets = new ArrayList<>();
        evaluatorCache = new EvaluatorCache();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    public void cancelAnimations() {
        for (AnimatorSet animatorSet : animatorSets) {
            // Listeners are removed first, because cancel() would otherwise deliver
            // onAnimationCancel and onAnimationEnd to them.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSets.clear();
        // The cache object stays referenced, but its map is dropped.
        evaluatorCache.release();
    }
}
