/*
 * Turns the JZVideoPlayerStandard player into a rounded-corner video surface with its standard
 * controls hidden. playVideo sets fill-parent scaling, sets up the URL in fullscreen-window mode
 * and starts playback. Completion starts the video again, so playback loops. The state callbacks
 * call resetViews or hideControlViews after the superclass has updated the UI, which keeps the
 * library's controls hidden. Reaching the playing state sends a local "playing" broadcast.
 */
package com.ixtadex.missu.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtadex.missu.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

public class VideoView extends JZVideoPlayerStandard {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 圆角裁剪
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle is built from the measured size when the outline is requested,
                // with a fixed 20 px corner radius.
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), 20.0F);
            }
        });
        // Without this the outline only shapes the shadow and does not clip the video content.
        setClipToOutline(true);
        resetViews();
    }

    /**
     * This constructor skips both the rounded outline and resetViews.
     */
    public VideoView(Context context) {
        super(context);
    }

    public void playVideo(String url) {
        resetViews();
        // A static JZVideoPlayer setting, not a property of this view.
        JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
        setUp(url, SCREEN_WINDOW_FULLSCREEN);
        // A transparent image keeps the start button from showing a play icon.
        startButton.setImageResource(R.drawable.trans);
        startVideo();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Restarts playback right after completion, which makes the video loop.
        startVideo();
        startButton.performClick();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        resetViews();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        resetViews();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        resetViews();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        hideControlViews();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        hideControlViews();
        // Sent through LocalBroadcastManager, so only receivers registered in this process for the
        // "playing" action get it.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("playing"));
    }

    @Override
    public void onClickUiToggle() {
        // The superclass is not called: instead of toggling the controls, a tap shrinks the start
        // button away.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        startButton.setAnimation(animation);
        startButton.setVisibility(GONE);
        resetViews();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // The start button is the only control shown while paused.
        startButton.setVisibility(VISIBLE);
        resetViews();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false without calling the superclass means the player does not handle touch
        // gestures.
        return false;
    }

    // 隐藏Normal视图
    private void hideControlViews() {
        startButton.setVisibility(INVISIBLE);
        backButton.setVisibility(INVISIBLE);
        tinyBackImageView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        bottomProgressBar.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        mRetryLayout.setVisibility(INVISIBLE);
    }

    /**
     * 恢复Normal视图
     */
    public void resetViews() {
        mRetryLayout.setVisibility(INVISIBLE);
        // The transparent indeterminate drawable keeps the loading spinner invisible while its
        // view stays in place.
        loadingProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.trans));
        startButton.setImageResource(R.drawable.trans);
        backButton.setVisibility(INVISIBLE);
        tinyBackImageView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        bottomProgressBar.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
    }


}
