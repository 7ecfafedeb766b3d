/*
 * Inflates or wraps the R.layout.activity_information view tree, whose root is a LinearLayout
 * holding four LinearLayouts and four RecyclerViews found by ID. Both inflate overloads end in
 * bind, which requires all eight child views to be present before it builds the binding. Callers
 * reach the tree through getRoot.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class InformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InformationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout informationLayout, @NonNull RecyclerView informationRecycle,
      @NonNull LinearLayout interestLayout, @NonNull RecyclerView interestRlv,
      @NonNull LinearLayout myVideosLayout, @NonNull RecyclerView myVideosRecycle,
      @NonNull LinearLayout photoAlbumLayout, @NonNull RecyclerView photoAlbumRecycle) {
    this.rootView = rootView;
  }

  /**
   * Gives back the LinearLayout that was passed to bind, unchanged.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated view rather than parent, while
    // parent still supplies layout params. addView attaches the view only when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order the names are assigned, and the first null breaks to the throw with
    // missingId still naming that view. For example, a layout lacking my_videos_rl passes the five
    // checks before it and yields "Missing required view with ID: myVideosRl".
    missingId: {
      missingId = "informationLl";
      LinearLayout informationLayout = rootView.findViewById(R.id.information_ll);
      if (informationLayout == null) {
        break missingId;
      }

      missingId = "informationRl";
      RecyclerView informationRecycle = rootView.findViewById(R.id.information_rl);
      if (informationRecycle == null) {
        break missingId;
      }

      missingId = "interestLl";
      LinearLayout interestLayout = rootView.findViewById(R.id.interest_ll);
      if (interestLayout == null) {
        break missingId;
      }

      missingId = "interestRlv";
      RecyclerView interestRlv = rootView.findViewById(R.id.interest_rlv);
      if (interestRlv == null) {
        break missingId;
      }

      missingId = "myVideosLl";
      LinearLayout myVideosLayout = rootView.findViewById(R.id.my_videos_ll);
      if (myVideosLayout == null) {
        break missingId;
      }

      missingId = "myVideosRl";
      RecyclerView myVideosRecycle = rootView.findViewById(R.id.my_videos_rl);
      if (myVideosRecycle == null) {
        break missingId;
      }

      missingId = "photoAlbLl";
      LinearLayout photoAlbumLayout = rootView.findViewById(R.id.photo_alb_ll);
      if (photoAlbumLayout == null) {
        break missingId;
      }

      missingId = "photoAlbRl";
      RecyclerView photoAlbumRecycle = rootView.findViewById(R.id.photo_alb_rl);
      if (photoAlbumRecycle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InformationBinding((LinearLayout) rootView, informationLayout,
          informationRecycle, interestLayout, interestRlv, myVideosLayout, myVideosRecycle,
          photoAlbumLayout, photoAlbumRecycle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
