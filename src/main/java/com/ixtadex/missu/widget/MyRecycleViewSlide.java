package com.ixtadex.missu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontally sliding country list of the find screen.
 */
public class MyRecycleViewSlide extends RecyclerView {

    public MyRecycleViewSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
