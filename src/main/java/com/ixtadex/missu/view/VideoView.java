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
                // Corner radius is 20 px over the measured bounds. Only the two-argument
                // constructor installs this outline and calls resetViews.
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), 20.0F);
            }
        });
        // Without clipping, the outline does not affect drawing and the corners stay square.
        setClipToOutline(true);
        resetViews();
    }

    public VideoView(Context context) {
        super(context);
    }

    public void playVideo(String url) {
        // Resets the hidden state before a new URL is loaded.
        resetViews();
        JZVideoPlayer.setVideoImageDisplayType(1);
        a(url, 2, new Object[0]);
        e.setImageResource(R.drawable.trans);
        C();
    }

    @Override
    public void k() {
        super.k();
        C();
        e.performClick();
    }

    @Override
    public void o() {
        super.o();
        resetViews();
    }

    @Override
    public void p() {
        super.p();
        resetViews();
    }

    @Override
    public void q() {
        super.q();
        resetViews();
    }

    @Override
    public void r() {
        super.r();
        hideControlViews();
    }

    @Override
    public void s() {
        super.s();
        hideControlViews();
        // Sends a local broadcast with action "playing" each time this runs. Only receivers
        // registered with LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("playing"));
    }

    @Override
    public void t() {
        // Does not call super, so the base behaviour is replaced entirely.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_small);
        e.setAnimation(animation);
        e.setVisibility(GONE);
        resetViews();
    }

    @Override
    public void u() {
        super.u();
        e.setVisibility(VISIBLE);
        resetViews();
    }

    /**
     * Replaces the base touch handler and never consumes the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    // 隐藏Normal视图
    private void hideControlViews() {
        e.setVisibility(INVISIBLE);
        a0.setVisibility(INVISIBLE);
        f0.setVisibility(INVISIBLE);
        f.setVisibility(INVISIBLE);
        b0.setVisibility(INVISIBLE);
        k_2.setVisibility(INVISIBLE);
        l_2.setVisibility(INVISIBLE);
        n0.setVisibility(INVISIBLE);
    }

    /**
     * 恢复Normal视图
     */
    public void resetViews() {
        // Runs from the constructor and from several state callbacks, so these views stay hidden
        // in each of those states.
        n0.setVisibility(INVISIBLE);
        c0.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.trans));
        e.setImageResource(R.drawable.trans);
        a0.setVisibility(INVISIBLE);
        f0.setVisibility(INVISIBLE);
        f.setVisibility(INVISIBLE);
        b0.setVisibility(INVISIBLE);
        k_2.setVisibility(INVISIBLE);
        l_2.setVisibility(INVISIBLE);
    }


}
