/*
 * Receives completion and error events passed on from SoundPlayer's MediaPlayer.
 */
package com.ixtadex.missu.utils.sound;

import android.media.MediaPlayer;

public interface SoundPlaybackListener {
    void onCompletion(MediaPlayer mp);

    boolean onError(MediaPlayer mp, int what, int extra);
}
