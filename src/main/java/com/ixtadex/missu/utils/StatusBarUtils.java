package com.ixtadex.missu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Draws the activity behind a transparent status bar, with root padded down below it.
     */
    public static void setup(Activity activity, View root) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        applyStatusBarPadding(activity, root);
    }

    /**
     * Adds the status bar height to the view's top padding, so its content starts below the bar.
     */
    public static void applyStatusBarPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Makes each view heightDp tall, plus the status bar height when withStatusBar is true, so a
     * header reaches up under the status bar.
     */
    public static void applyStatusBarMargin(Context context, boolean withStatusBar, View[] views, int heightDp) {
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density)
                + (withStatusBar ? getStatusBarHeight(context) : 0);
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
