package com.ixtadex.missu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Ripple (diffusion) background behind the chat and call buttons.
 */
public class DiffusionBackground extends RelativeLayout {

    public DiffusionBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
