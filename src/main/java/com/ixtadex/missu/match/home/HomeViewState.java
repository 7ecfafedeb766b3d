/*
 * Holds the playback flags shared by the match screen controller, and gives access to the host
 * activity, the view switcher and screen sizes read from the activity's display metrics. The four
 * flags start false and change only through their setters. The controller reads and writes them to
 * coordinate pausing and resuming video, and to decide when results appear on their own.
 */
package com.ixtadex.missu.match.home;

import android.util.DisplayMetrics;

import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.utils.StatusBarUtils;

public class HomeViewState {
    private final BaseActivity activity;
    private final ViewSwitcher viewSwitcher;
    private boolean paused = false;
    private boolean refreshing = false;
    private boolean autoPlay = false;
    private boolean playing = false;

    public HomeViewState(BaseActivity activity,  ViewSwitcher viewSwitcher) {
        this.activity = activity;
        this.viewSwitcher = viewSwitcher;
    }


    public void setHidden(boolean hidden) {
    }

    private DisplayMetrics getDisplayMetrics() {
        return activity.getResources().getDisplayMetrics();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.widthPixels;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isPlaying() {
        return playing;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * Usable height below the status bar: a 2340-pixel display with an 80-pixel status bar gives
     * 2260. This height and getScreenWidth size the loading GIF.
     */
    public int getContentHeight() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.heightPixels - statusBarHeight;
    }

    public ViewSwitcher getViewSwitcher() {
        return viewSwitcher;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
