package com.ixtadex.missu.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Video progress line on a match card.
 */
public class BothLineProgress extends ProgressBar {

    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
