/*
 * A horizontally scrolling view whose code only passes context and XML attributes to
 * HorizontalScrollView.
 */
package com.ixtadex.missu.widget.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Tab strip of the message screen.
 */
public class TabLayout extends HorizontalScrollView {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
