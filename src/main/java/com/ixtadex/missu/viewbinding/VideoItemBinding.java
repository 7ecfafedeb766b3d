/*
 * Binds the item_video_card layout, a ConstraintLayout card with a progress bar, guidelines,
 * images, a video view, a like view and text views. Both inflate paths hand the root to bind,
 * which finds seventeen children by id in a fixed order and throws a NullPointerException naming
 * the first one absent. The resulting binding keeps the root and four text views as fields, and a
 * card must contain every looked-up view for bind to succeed.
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

import com.jaren.lib.view.LikeView;
import com.ixtadex.missu.R;
import com.ixtadex.missu.view.VideoView;
import com.ixtadex.missu.widget.seekbar.BothLineProgress;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView despite its prefix: the view under iv_dislike must be a TextView or subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivDislike;

  @NonNull
  public final TextView ivLike;

  @NonNull
  public final TextView tvLikeAlpha;

  @NonNull
  public final TextView tvPassAlpha;

  /**
   * Takes the root plus the seventeen looked-up views in lookup order; same-typed TextView
   * parameters would still compile if swapped, so bind's argument order must be kept matched by
   * hand.
   */
  private VideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BothLineProgress bothLinePro, @NonNull Guideline guideHorizontalEight,
      @NonNull Guideline guideHorizontalFive, @NonNull ImageView ivBg, @NonNull ImageView ivCountry,
      @NonNull TextView ivDislike, @NonNull LikeView ivHeartLike, @NonNull TextView ivLike,
      @NonNull ImageView ivLine, @NonNull ImageView ivReport, @NonNull ImageView ivScreen,
      @NonNull ImageView ivThumbView, @NonNull VideoView ivVideo, @NonNull TextView tvLikeAlpha,
      @NonNull TextView tvName, @NonNull TextView tvPassAlpha, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.tvLikeAlpha = tvLikeAlpha;
    this.tvPassAlpha = tvPassAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent;
    // addView runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.bothLinePro;
      BothLineProgress bothLinePro = rootView.findViewById(id);
      if (bothLinePro == null) {
        missingId = "bothLinePro";
        break missingId;
      }

      id = R.id.guide_horizontal_eight;
      Guideline guideHorizontalEight = rootView.findViewById(id);
      if (guideHorizontalEight == null) {
        missingId = "guideHorizontalEight";
        break missingId;
      }

      id = R.id.guide_horizontal_five;
      Guideline guideHorizontalFive = rootView.findViewById(id);
      if (guideHorizontalFive == null) {
        missingId = "guideHorizontalFive";
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = rootView.findViewById(id);
      if (ivCountry == null) {
        missingId = "ivCountry";
        break missingId;
      }

      id = R.id.iv_dislike;
      TextView ivDislike = rootView.findViewById(id);
      if (ivDislike == null) {
        missingId = "ivDislike";
        break missingId;
      }

      id = R.id.iv_heart_like;
      // LikeView comes from an external library; bind only checks that a view of that type exists
      // under iv_heart_like.
      LikeView ivHeartLike = rootView.findViewById(id);
      if (ivHeartLike == null) {
        missingId = "ivHeartLike";
        break missingId;
      }

      id = R.id.iv_like;
      TextView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        missingId = "ivLike";
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        missingId = "ivLine";
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        missingId = "ivReport";
        break missingId;
      }

      id = R.id.iv_screen;
      ImageView ivScreen = rootView.findViewById(id);
      if (ivScreen == null) {
        missingId = "ivScreen";
        break missingId;
      }

      id = R.id.iv_thumbView;
      ImageView ivThumbView = rootView.findViewById(id);
      if (ivThumbView == null) {
        missingId = "ivThumbView";
        break missingId;
      }

      id = R.id.iv_video;
      // VideoView here is the app's class from com.ixtadex.missu.view, not
      // android.widget.VideoView, so the layout must declare that class under iv_video.
      VideoView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        missingId = "ivVideo";
        break missingId;
      }

      id = R.id.tv_like_alpha;
      TextView tvLikeAlpha = rootView.findViewById(id);
      if (tvLikeAlpha == null) {
        missingId = "tvLikeAlpha";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_pass_alpha;
      TextView tvPassAlpha = rootView.findViewById(id);
      if (tvPassAlpha == null) {
        missingId = "tvPassAlpha";
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        missingId = "tvSignature";
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new VideoItemBinding((ConstraintLayout) rootView, bothLinePro,
          guideHorizontalEight, guideHorizontalFive, ivBg, ivCountry, ivDislike, ivHeartLike,
          ivLike, ivLine, ivReport, ivScreen, ivThumbView, ivVideo, tvLikeAlpha, tvName,
          tvPassAlpha, tvSignature);
    }
    // Example: with bothLinePro present and guide_horizontal_eight absent, the message is Missing
    // required view with ID: guideHorizontalEight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
