/*
 * Holds PointF type evaluators keyed by int in a SparseArray. release empties and drops the array,
 * and calling it again does nothing.
 */
package com.teltetix.likeview.like.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.util.SparseArray;

public class EvaluatorCache {

    private SparseArray<TypeEvaluator<PointF>> evaluators;

    public EvaluatorCache() {
        evaluators = new SparseArray<>();
    }

    public void release() {
        if(evaluators != null) {
            evaluators.clear();
            evaluators = null;
        }
    }

}
