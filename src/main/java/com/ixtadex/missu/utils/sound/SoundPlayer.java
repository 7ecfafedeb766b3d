/*
 * Keeps one MediaPlayer at a time in a shared instance. play releases any previous player, builds
 * a new one from the listener and looping flag last given to setListener, and starts it. replay,
 * stop and release act on that current player.
 */
package com.ixtadex.missu.utils.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.ixtadex.missu.App;
import com.ixtadex.missu.utils.LogUtils;

import java.io.IOException;

/**
 * Plays one sound at a time with MediaPlayer. A path under file:///android_asset/ is read from the
 * app's assets.
 */
public class SoundPlayer {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final SoundPlayer instance = new SoundPlayer();
    private MediaPlayer player;
    private SoundPlaybackListener listener;
    /**
     * Read only when play builds a player, so setListener must come before play for a new flag or
     * listener to apply.
     */
    private boolean looping;

    public static SoundPlayer getInstance() {
        return instance;
    }

    public void setListener(SoundPlaybackListener listener, boolean looping) {
        this.listener = listener;
        this.looping = looping;
    }

    public void play(String path) {
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            if (listener != null) listener.onCompletion(mp);
        });
        // Returning false when there is no listener lets MediaPlayer go on to call the completion
        // listener, as its error contract specifies.
        player.setOnErrorListener((mp, what, extra) -> listener != null && listener.onError(mp, what, extra));
        player.setLooping(looping);
        try {
            if (path.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor fd = App.getInstance().getAssets().openFd(path.substring(ASSET_PREFIX.length()));
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
            } else {
                player.setDataSource(path);
            }
            // prepare blocks the calling thread until the source is ready to play.
            player.prepare();
            player.start();
        } catch (IOException e) {
            LogUtils.logException(e);
            // On failure the partly set-up player is released and player becomes null, so replay
            // and stop then do nothing.
            release();
        }
    }

    public void replay() {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    /**
     * stop keeps the player allocated; only play or release frees it. Calling stop in a state
     * MediaPlayer rejects is logged rather than thrown.
     */
    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                LogUtils.logException(e);
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
