/*
 * Inflates the welcome layout and binds its single image view, which is exposed as a public field
 * alongside the ConstraintLayout root. bind throws if iv_welcome is absent; otherwise it wraps the
 * root and the image.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelcome;

  private WelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelcome) {
    this.rootView = rootView;
    this.ivWelcome = ivWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView handles attachToParent, so parent must be non-null when
    // it is true.
    View root = inflater.inflate(R.layout.layout_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingView: {
      missingId = "ivWelcome";
      ImageView ivWelcome = rootView.findViewById(R.id.iv_welcome);
      if (ivWelcome == null) {
        break missingView;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new WelcomeBinding((ConstraintLayout) rootView, ivWelcome);
    }
    // Reached only when iv_welcome is missing, so the message always ends with ivWelcome.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
