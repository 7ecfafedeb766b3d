package com.ixtadex.missu.widget.imageselectutil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Hint (empty state) layer over the image selection list.
 */
public class HintLayout extends FrameLayout {

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
