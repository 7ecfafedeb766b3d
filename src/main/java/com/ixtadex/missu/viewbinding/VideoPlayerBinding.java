/*
 * Binds R.layout.activtiy_videoplayer, whose root is itself a JZVideoPlayerStandard, and keeps
 * only that root. bind requires a single view, so it throws directly instead of using a labeled
 * block.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerStandard;

import com.ixtadex.missu.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final JZVideoPlayerStandard rootView;

  private VideoPlayerBinding(@NonNull JZVideoPlayerStandard rootView,
      @NonNull JZVideoPlayerStandard videoplayerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public JZVideoPlayerStandard getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activtiy_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // findViewById also matches the view it is called on, so this succeeds if either the root or
    // one of its descendants carries videoplayer_view. The root is then cast, which throws
    // ClassCastException for any other type.
    JZVideoPlayerStandard videoplayerView = rootView.findViewById(R.id.videoplayer_view);
    if (videoplayerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("videoplayerView"));
    }

    return new VideoPlayerBinding((JZVideoPlayerStandard) rootView, videoplayerView);
  }
}
