/*
 * A RecyclerView with no added behaviour; the two-argument constructor lets it be inflated from
 * layout XML.
 */
package com.ixtadex.missu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Message list.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
