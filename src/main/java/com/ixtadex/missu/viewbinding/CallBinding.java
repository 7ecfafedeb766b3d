/*
 * Gives typed access to the views of the activity_match_call layout. Either inflate method builds
 * the layout and hands its root to bind, which finds each required child by id in a fixed order
 * and throws a NullPointerException naming the first one absent. On success the private
 * constructor keeps the root, the two header images, the video answer image and container, the
 * voice close container and the two name texts as final fields, so a binding never changes once
 * built.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.teltetix.likeview.like.KsgLikeView;
import com.ixtadex.missu.R;

public final class CallBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout; getRoot hands it back
   * without any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderLeft;

  @NonNull
  public final ImageView ivHeaderRight;

  @NonNull
  public final ImageView ivVideoAnswer;

  @NonNull
  public final LinearLayout llVideoAnswer;

  @NonNull
  public final LinearLayout llVoiceClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameCalling;

  /**
   * Private, so instances come only from bind, which passes every view it found in its own lookup
   * order; only the root and the seven public views are stored.
   */
  private CallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull Guideline guideHorizontalFive, @NonNull Guideline guideVertical,
      @NonNull View ivBgBottom, @NonNull View ivBgTop, @NonNull ImageView ivHeaderLeft,
      @NonNull ImageView ivHeaderRight, @NonNull ImageView ivVideoAnswer,
      @NonNull ImageView ivVoiceClose, @NonNull KsgLikeView ksgLikeView,
      @NonNull LinearLayout llVideoAnswer, @NonNull LinearLayout llVoiceClose,
      @NonNull TextView tvIsCalling, @NonNull TextView tvName, @NonNull TextView tvNameCalling,
      @NonNull TextView tvStrLiked, @NonNull TextView tvStrYouAnd) {
    this.rootView = rootView;
    this.ivHeaderLeft = ivHeaderLeft;
    this.ivHeaderRight = ivHeaderRight;
    this.ivVideoAnswer = ivVideoAnswer;
    this.llVideoAnswer = llVideoAnswer;
    this.llVoiceClose = llVoiceClose;
    this.tvName = tvName;
    this.tvNameCalling = tvNameCalling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the inflater use parent for the
    // root's layout parameters while attaching stays under this method's control; with
    // attachToParent true, parent must be non-null or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_match_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    // Set just before each break, so it always holds a name when the throw below runs.
    String missingId;
    // Labeled block: each break jumps straight to the throw after it, while a full pass reaches
    // the return and never gets there.
    missingId: {
      id = R.id.cl;
      // findViewById also matches rootView itself and searches all its descendants, so an id may
      // sit at any depth of the layout.
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        missingId = "cl";
        break missingId;
      }

      id = R.id.guide_horizontal_five;
      Guideline guideHorizontalFive = rootView.findViewById(id);
      if (guideHorizontalFive == null) {
        missingId = "guideHorizontalFive";
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = rootView.findViewById(id);
      if (guideVertical == null) {
        missingId = "guideVertical";
        break missingId;
      }

      id = R.id.iv_bg_bottom;
      // Looked up as a plain View, so any widget type under iv_bg_bottom passes; the typed lookups
      // throw ClassCastException if the view under their id has a different class.
      View ivBgBottom = rootView.findViewById(id);
      if (ivBgBottom == null) {
        missingId = "ivBgBottom";
        break missingId;
      }

      id = R.id.iv_bg_top;
      View ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        missingId = "ivBgTop";
        break missingId;
      }

      id = R.id.iv_header_left;
      ImageView ivHeaderLeft = rootView.findViewById(id);
      if (ivHeaderLeft == null) {
        missingId = "ivHeaderLeft";
        break missingId;
      }

      id = R.id.iv_header_right;
      ImageView ivHeaderRight = rootView.findViewById(id);
      if (ivHeaderRight == null) {
        missingId = "ivHeaderRight";
        break missingId;
      }

      id = R.id.iv_video_answer;
      ImageView ivVideoAnswer = rootView.findViewById(id);
      if (ivVideoAnswer == null) {
        missingId = "ivVideoAnswer";
        break missingId;
      }

      id = R.id.iv_voice_close;
      ImageView ivVoiceClose = rootView.findViewById(id);
      if (ivVoiceClose == null) {
        missingId = "ivVoiceClose";
        break missingId;
      }

      id = R.id.ksg_like_view;
      KsgLikeView ksgLikeView = rootView.findViewById(id);
      if (ksgLikeView == null) {
        missingId = "ksgLikeView";
        break missingId;
      }

      id = R.id.ll_video_answer;
      LinearLayout llVideoAnswer = rootView.findViewById(id);
      if (llVideoAnswer == null) {
        missingId = "llVideoAnswer";
        break missingId;
      }

      id = R.id.ll_voice_close;
      LinearLayout llVoiceClose = rootView.findViewById(id);
      if (llVoiceClose == null) {
        missingId = "llVoiceClose";
        break missingId;
      }

      id = R.id.tv_is_calling;
      TextView tvIsCalling = rootView.findViewById(id);
      if (tvIsCalling == null) {
        missingId = "tvIsCalling";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_name_calling;
      TextView tvNameCalling = rootView.findViewById(id);
      if (tvNameCalling == null) {
        missingId = "tvNameCalling";
        break missingId;
      }

      id = R.id.tv_str_liked;
      TextView tvStrLiked = rootView.findViewById(id);
      if (tvStrLiked == null) {
        missingId = "tvStrLiked";
        break missingId;
      }

      id = R.id.tv_str_you_and;
      TextView tvStrYouAnd = rootView.findViewById(id);
      if (tvStrYouAnd == null) {
        missingId = "tvStrYouAnd";
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type gives a ClassCastException instead of the missing-view error.
      return new CallBinding((ConstraintLayout) rootView, cl, guideHorizontalFive, guideVertical,
          ivBgBottom, ivBgTop, ivHeaderLeft, ivHeaderRight, ivVideoAnswer, ivVoiceClose,
          ksgLikeView, llVideoAnswer, llVoiceClose, tvIsCalling, tvName, tvNameCalling, tvStrLiked,
          tvStrYouAnd);
    }
    // Example: if cl and both guidelines are found but iv_bg_bottom is not, the lookups stop there
    // and the message reads Missing required view with ID: ivBgBottom; later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
