/*
 * Inflates the banner layout, verifies that its horizontal guideline, two background views, header
 * image and count label exist, and keeps the header image and count label as public fields. bind
 * performs the checks on any view tree, and the inflate overloads create the tree first and then
 * call bind.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivHeader and tvCount are the only child views a caller can reach through this binding.
   */
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvCount;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineHorizontal,
      @NonNull View ivBg1, @NonNull ImageView ivBg2, @NonNull ImageView ivHeader,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, addView attaches it afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingView: {
      missingId = "guidelineHorizontal";
      // Even the guideline, which only positions other views, must be present or bind throws.
      Guideline guidelineHorizontal = rootView.findViewById(R.id.guideline_horizontal);
      if (guidelineHorizontal == null) {
        break missingView;
      }

      missingId = "ivBg1";
      // ivBg1 is looked up as a plain View, so any view type under iv_bg1 passes, while iv_bg2 and
      // iv_header must resolve to ImageViews or the assignment's cast fails.
      View ivBg1 = rootView.findViewById(R.id.iv_bg1);
      if (ivBg1 == null) {
        break missingView;
      }

      missingId = "ivBg2";
      ImageView ivBg2 = rootView.findViewById(R.id.iv_bg2);
      if (ivBg2 == null) {
        break missingView;
      }

      missingId = "ivHeader";
      ImageView ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingView;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingView;
      }

      // Requires a ConstraintLayout root; any other root type fails the cast.
      return new BannerBinding((ConstraintLayout) rootView, guidelineHorizontal, ivBg1, ivBg2,
          ivHeader, tvCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
