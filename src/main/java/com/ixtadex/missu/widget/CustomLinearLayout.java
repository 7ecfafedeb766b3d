/*
 * A LinearLayout that adds no behaviour; its one constructor, the form used when inflating from
 * layout XML, passes straight to the superclass.
 */
package com.ixtadex.missu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical root of the chat screen.
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
