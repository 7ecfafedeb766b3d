package com.ixtadex.missu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Emoji panel under the chat input.
 */
public class SmileyView extends LinearLayout {

    public SmileyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
