/*
 * Inflates the avatar screen layout, checks that its commit label, two image views and title bar
 * exist, and keeps the two image views as public fields beside the root. Callers either inflate a
 * new tree, which is passed to bind, or call bind on an existing tree; bind throws if any of the
 * four ids is missing.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

/**
 * 头像
 */
public final class AvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from a lookup that bind has checked, so it is never null once the binding exists.
   */
  @NonNull
  public final AppCompatImageView avatarHeadIm;

  @NonNull
  public final AppCompatImageView avatarIcon;

  private AvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView avatarCommitTv, @NonNull AppCompatImageView avatarHeadIm,
      @NonNull AppCompatImageView avatarIcon, @NonNull TitleBarShare titlebarBar) {
    this.rootView = rootView;
    this.avatarHeadIm = avatarHeadIm;
    this.avatarIcon = avatarIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_avater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Checks run as commit label, head image, icon, then title bar, so a layout missing both
    // images reports avatarHeadIm.
    missingView: {
      missingId = "avatarCommitTv";
      AppCompatTextView avatarCommitTv = rootView.findViewById(R.id.avatar_commit_tv);
      if (avatarCommitTv == null) {
        break missingView;
      }

      missingId = "avatarHeadIm";
      AppCompatImageView avatarHeadIm = rootView.findViewById(R.id.avatar_head_im);
      if (avatarHeadIm == null) {
        break missingView;
      }

      missingId = "avatarIcon";
      AppCompatImageView avatarIcon = rootView.findViewById(R.id.avatar_icon);
      if (avatarIcon == null) {
        break missingView;
      }

      missingId = "titlebarBar";
      TitleBarShare titlebarBar = rootView.findViewById(R.id.titlebar_bar);
      if (titlebarBar == null) {
        break missingView;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AvatarBinding((RelativeLayout) rootView, avatarCommitTv, avatarHeadIm, avatarIcon,
          titlebarBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
