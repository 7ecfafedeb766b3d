/*
 * Gives typed access to a list, a count text and a title bar inside an inflated layout. inflate
 * creates the tree from the layout resource and hands it to bind. bind finds six views by id,
 * throwing with the name of the first missing one, and keeps three of them as public fields.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

public final class DiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView diamondRecyclerView;

  /**
   * Found through the id my_diamond_num_tv, so a lookup failure for this field reports
   * "myDiamondNumTv", not the field's own name.
   */
  @NonNull
  public final TextView diamondNumber;

  /**
   * The generic findViewById result is cast to TitleBarShare on assignment in bind. An id placed
   * on a view of another type therefore throws a ClassCastException there.
   */
  @NonNull
  public final TitleBarShare diamondTitle;

  /**
   * availableDiamondTv, diamondImage and diamondTitleNumLayout must exist for bind to succeed, but
   * they are not stored, so this binding gives no reference to them.
   */
  private DiamondBinding(@NonNull LinearLayout rootView, @NonNull TextView availableDiamondTv,
      @NonNull ImageView diamondImage, @NonNull RecyclerView diamondRecyclerView,
      @NonNull TitleBarShare diamondTitle, @NonNull RelativeLayout diamondTitleNumLayout,
      @NonNull TextView diamondNumber) {
    this.rootView = rootView;
    this.diamondRecyclerView = diamondRecyclerView;
    this.diamondNumber = diamondNumber;
    this.diamondTitle = diamondTitle;
  }

  /**
   * The return type is narrowed to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root. parent only shapes its layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_diamond, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name so a missing view can be reported by it.
    String missingId;
    missingId: {
      missingId = "availableDiamondTv";
      TextView availableDiamondTv = rootView.findViewById(R.id.available_diamond_tv);
      if (availableDiamondTv == null) {
        break missingId;
      }

      missingId = "diamondImage";
      ImageView diamondImage = rootView.findViewById(R.id.diamond_image);
      if (diamondImage == null) {
        break missingId;
      }

      missingId = "diamondRecyclerView";
      RecyclerView diamondRecyclerView = rootView.findViewById(R.id.diamond_recycler_view);
      if (diamondRecyclerView == null) {
        break missingId;
      }

      missingId = "diamondTitle";
      TitleBarShare diamondTitle = rootView.findViewById(R.id.diamond_title);
      if (diamondTitle == null) {
        break missingId;
      }

      missingId = "diamondTitleNumLayout";
      RelativeLayout diamondTitleNumLayout = rootView.findViewById(R.id.diamond_title_num_layout);
      if (diamondTitleNumLayout == null) {
        break missingId;
      }

      missingId = "myDiamondNumTv";
      TextView diamondNumber = rootView.findViewById(R.id.my_diamond_num_tv);
      if (diamondNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all six lookups have passed.
      return new DiamondBinding((LinearLayout) rootView, availableDiamondTv, diamondImage,
          diamondRecyclerView, diamondTitle, diamondTitleNumLayout, diamondNumber);
    }
    // For example, if my_diamond_num_tv is absent, the first five lookups pass and the message
    // ends in "myDiamondNumTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
