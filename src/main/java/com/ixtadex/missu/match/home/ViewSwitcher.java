/*
 * Moves the match screen between its visual stages by showing or hiding the loading GIF icon, the
 * camera texture view, the card list and the match button group. The GIF starts or stops as its
 * icon is shown or hidden. Each show method sets only the views it names, so what ends up visible
 * depends on the state shown before. The controller calls these in sequence as matching moves from
 * idle to loading, searching and results.
 */
package com.ixtadex.missu.match.home;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ixtadex.missu.R;
import com.ixtadex.missu.viewbinding.MatchBinding;

public class ViewSwitcher {
    private final MatchBinding views;
    private final Activity activity;

    public ViewSwitcher(MatchBinding views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    private void startGif() {
        // Assumes the icon holds a Glide GIF or nothing. A null drawable, before the GIF has
        // loaded, just skips the start.
        GifDrawable animationDrawable = (GifDrawable) views.matchingIcon.getDrawable();
        if(animationDrawable != null && !animationDrawable.isRunning()){
            animationDrawable.start();
        }
    }

    private void stopGif() {
        GifDrawable animationDrawable = (GifDrawable) views.matchingIcon.getDrawable();
        if(animationDrawable != null && animationDrawable.isRunning()){
            animationDrawable.stop();
        }
    }

    public void showIdleState() {
        views.matchingIcon.setVisibility(View.INVISIBLE);
        stopGif();

        views.textureView.setVisibility(View.INVISIBLE);
        views.matchGroup.setVisibility(View.VISIBLE);
    }

    public void showPlayingState() {
        views.textureView.setVisibility(View.INVISIBLE);
        views.recyclerView.setVisibility(View.INVISIBLE);
        views.matchingIcon.setVisibility(View.VISIBLE);

        startGif();
    }

    public void showSearchingState() {
        // The icon fades out and the card list slides up while their visibility switches below.
        views.matchingIcon.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.match_fade_out));
        views.recyclerView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.match_slide_up_in));

        views.matchingIcon.setVisibility(View.INVISIBLE);
        stopGif();
        views.matchGroup.setVisibility(View.INVISIBLE);

        views.recyclerView.setVisibility(View.VISIBLE);
        views.textureView.setVisibility(View.VISIBLE);
    }

    public void showResultState() {
        views.matchingIcon.setVisibility(View.INVISIBLE);
        stopGif();

        views.recyclerView.setVisibility(View.VISIBLE);
        views.textureView.setVisibility(View.VISIBLE);
    }

    public void showGifState() {
        views.matchingIcon.setVisibility(View.VISIBLE);
        startGif();

        views.recyclerView.setVisibility(View.INVISIBLE);
        views.textureView.setVisibility(View.INVISIBLE);
    }

    public void showRetryState() {
        // The card list slides down as it hides. The GIF icon is left as it was.
        views.recyclerView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.match_slide_down_out));

        views.recyclerView.setVisibility(View.INVISIBLE);
        views.textureView.setVisibility(View.INVISIBLE);

        views.matchGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the card list and texture view as they were; only the GIF icon and the button group
     * change.
     */
    public void showCardState() {
        views.matchingIcon.setVisibility(View.VISIBLE);
        startGif();



        views.matchGroup.setVisibility(View.INVISIBLE);
    }
}
