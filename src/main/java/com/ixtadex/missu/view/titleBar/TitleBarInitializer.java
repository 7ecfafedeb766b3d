package com.ixtadex.missu.view.titleBar;

import android.content.Context;
import android.widget.TextView;

/**
 * Creates the views of every TitleBarShare; set once through TitleBarShare.setDefaultInitializer.
 */
public abstract class TitleBarInitializer {

    protected TextView createTextView(Context context) {
        return new TextView(context);
    }
}
