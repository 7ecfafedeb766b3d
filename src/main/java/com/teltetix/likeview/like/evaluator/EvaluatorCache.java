package com.teltetix.likeview.like.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.util.SparseArray;

import java.util.Random;

/**
 * Holds PointF evaluators keyed by int.
 */
public class EvaluatorCache {

    private SparseArray<TypeEvaluator<PointF>> evaluators;

    public EvaluatorCache() {
        new Random();
        evaluators = new SparseArray<>();
    }

    /**
     * The map is nulled after clearing, so a second call is a no-op through the null check.
     */
    public void release() {
        if(evaluators != null) {
            evaluators.clear();
            evaluators = null;
        }
    }

}
