package com.teltetix.likeview.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Layer of floating hearts on the match screen.
 */
public class KsgLikeView extends AnimationLayout {

    public KsgLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
