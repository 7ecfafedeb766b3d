/*
 * Binds the layout_match_guide layout: inflate builds it, and bind checks five child ids in a
 * fixed order, throwing a NullPointerException that names the first missing one. A successful bind
 * keeps the root and the inner layoutGuide container, and the two guidelines and the two side
 * images must also be present.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner ConstraintLayout found by id; it is the root itself only if the root carries
   * layout_guide, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final ConstraintLayout layoutGuide;

  private GuideBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideHorizontal,
      @NonNull Guideline guideVertical, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout layoutGuide) {
    this.rootView = rootView;
    this.layoutGuide = layoutGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the view is added only after inflation,
    // so bind receives the same root whether attached or not.
    View root = inflater.inflate(R.layout.layout_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.guide_horizontal;
      Guideline guideHorizontal = rootView.findViewById(id);
      if (guideHorizontal == null) {
        missingId = "guideHorizontal";
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = rootView.findViewById(id);
      if (guideVertical == null) {
        missingId = "guideVertical";
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        missingId = "ivLeft";
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        missingId = "ivRight";
        break missingId;
      }

      id = R.id.layout_guide;
      ConstraintLayout layoutGuide = rootView.findViewById(id);
      if (layoutGuide == null) {
        missingId = "layoutGuide";
        break missingId;
      }

      return new GuideBinding((ConstraintLayout) rootView, guideHorizontal, guideVertical,
          ivLeft, ivRight, layoutGuide);
    }
    // Example: if guide_horizontal is present but guide_vertical is not, the message is Missing
    // required view with ID: guideVertical and no later id is checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
