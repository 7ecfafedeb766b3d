/*
 * Binds a ConstraintLayout screen holding a texture view, a list, several icons and an included
 * sub-layout. inflate builds the tree and bind looks up fifteen children in order. The included
 * child is wrapped in its own GuideBinding. bind then either builds the binding or throws, naming
 * the first missing view. The four guidelines, both text views and one icon are required but not
 * kept; callers work through the eight public fields.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.match.camera.RoundTextureView;

public final class MatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button matchButton;

  /**
   * Visibility set on a ConstraintLayout Group is applied to every view the group references in
   * the layout.
   */
  @NonNull
  public final Group matchGroup;

  /**
   * Nested binding for the included sub-layout. Its own child views are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final GuideBinding includedLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView matchingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RoundTextureView textureView;

  /**
   * Receives all fifteen looked-up views plus the root, but stores only eight of them. The
   * guidelines, lineIcon and both text views are validated by bind and then not kept.
   */
  private MatchBinding(@NonNull ConstraintLayout rootView, @NonNull Button matchButton,
      @NonNull Group matchGroup, @NonNull Guideline guideHorizontal,
      @NonNull Guideline guideHorizontalEight, @NonNull Guideline guideHorizontalFive,
      @NonNull Guideline guideHorizontalSeven, @NonNull ImageView leftIcon,
      @NonNull ImageView lineIcon, @NonNull ImageView matchingIcon, @NonNull ImageView rightIcon,
      @NonNull GuideBinding includedLayout, @NonNull RecyclerView recyclerView,
      @NonNull RoundTextureView textureView, @NonNull TextView tvStrFace,
      @NonNull TextView tvStrYou) {
    this.rootView = rootView;
    this.matchButton = matchButton;
    this.matchGroup = matchGroup;
    this.includedLayout = includedLayout;
    this.leftIcon = leftIcon;
    this.matchingIcon = matchingIcon;
    this.recyclerView = recyclerView;
    this.rightIcon = rightIcon;
    this.textureView = textureView;
  }

  /**
   * The covariant return gives callers the ConstraintLayout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout's root must be a ConstraintLayout for bind's final cast to succeed. attachToRoot
    // is false so the inflater returns that root instead of parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name so a missing view can be reported by it.
    String missingId;
    missingId: {
      missingId = "btnMatchStart";
      Button matchButton = rootView.findViewById(R.id.btn_match_start);
      if (matchButton == null) {
        break missingId;
      }

      missingId = "groupMatch";
      Group matchGroup = rootView.findViewById(R.id.group_match);
      if (matchGroup == null) {
        break missingId;
      }

      missingId = "guideHorizontal";
      Guideline guideHorizontal = rootView.findViewById(R.id.guide_horizontal);
      if (guideHorizontal == null) {
        break missingId;
      }

      missingId = "guideHorizontalEight";
      Guideline guideHorizontalEight = rootView.findViewById(R.id.guide_horizontal_eight);
      if (guideHorizontalEight == null) {
        break missingId;
      }

      missingId = "guideHorizontalFive";
      Guideline guideHorizontalFive = rootView.findViewById(R.id.guide_horizontal_five);
      if (guideHorizontalFive == null) {
        break missingId;
      }

      missingId = "guideHorizontalSeven";
      Guideline guideHorizontalSeven = rootView.findViewById(R.id.guide_horizontal_seven);
      if (guideHorizontalSeven == null) {
        break missingId;
      }

      missingId = "ivLeft";
      ImageView leftIcon = rootView.findViewById(R.id.iv_left);
      if (leftIcon == null) {
        break missingId;
      }

      missingId = "ivLine";
      ImageView lineIcon = rootView.findViewById(R.id.iv_line);
      if (lineIcon == null) {
        break missingId;
      }

      missingId = "ivMatching";
      ImageView matchingIcon = rootView.findViewById(R.id.iv_matching);
      if (matchingIcon == null) {
        break missingId;
      }

      missingId = "ivRight";
      ImageView rightIcon = rootView.findViewById(R.id.iv_right);
      if (rightIcon == null) {
        break missingId;
      }

      missingId = "layoutGuide";
      // Looked up as a plain View because only GuideBinding needs its concrete structure. Checking
      // it for null first means GuideBinding.bind is only called with a found view, and an absent
      // include is reported here as "layoutGuide".
      View layoutGuide = rootView.findViewById(R.id.layout_guide);
      if (layoutGuide == null) {
        break missingId;
      }
      // The nested binding is created in the middle of the sequence, after the icons and before
      // recyclerView and the later lookups are tried.
      GuideBinding binding_layoutGuide = GuideBinding.bind(layoutGuide);

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "textureView";
      RoundTextureView textureView = rootView.findViewById(R.id.texture_view);
      if (textureView == null) {
        break missingId;
      }

      missingId = "tvStrFace";
      TextView tvStrFace = rootView.findViewById(R.id.tv_str_face);
      if (tvStrFace == null) {
        break missingId;
      }

      missingId = "tvStrYou";
      TextView tvStrYou = rootView.findViewById(R.id.tv_str_you);
      if (tvStrYou == null) {
        break missingId;
      }

      // The nested GuideBinding is passed in place of the raw included view. The constructor
      // exposes it as includedLayout.
      return new MatchBinding((ConstraintLayout) rootView, matchButton, matchGroup,
          guideHorizontal, guideHorizontalEight, guideHorizontalFive, guideHorizontalSeven,
          leftIcon, lineIcon, matchingIcon, rightIcon, binding_layoutGuide, recyclerView,
          textureView, tvStrFace, tvStrYou);
    }
    // For example, if iv_matching is missing, the eight earlier lookups pass and the message ends
    // in "ivMatching".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
