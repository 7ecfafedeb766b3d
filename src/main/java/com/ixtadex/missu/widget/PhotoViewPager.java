/*
 * A ViewPager with no added behaviour; the two-argument constructor lets it be inflated from
 * layout XML.
 */
package com.ixtadex.missu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the full-screen image preview.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
