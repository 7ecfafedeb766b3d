package com.ixtadex.missu.listener;

import android.view.View;

/**
 * Clicks on the parts of a TitleBarShare: back (left), title and right text.
 */
public interface TitleBarListener {

    void onBackClick(View view);

    default void onTitleClick(View view) {
    }

    void onRightClick(View view);
}
