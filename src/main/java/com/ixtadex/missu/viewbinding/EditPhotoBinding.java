/*
 * Inflates a layout and checks that an image view, a list and a title bar are present inside it,
 * keeping only the root. bind throws a NullPointerException naming the first missing view.
 * Otherwise the binding simply returns the root through getRoot.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

public final class EditPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires all three views to exist, but none of them is stored, so this binding gives
   * callers no direct reference to them.
   */
  private EditPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addPhotoImage, @NonNull RecyclerView photoList,
      @NonNull TitleBarShare titleBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout's root must be a RelativeLayout, because bind casts rootView to that
    // type. attachToRoot stays false so the inflater returns that root.
    View root = inflater.inflate(R.layout.activity_editinfo, parent, false);
    // A true attachToParent with a null parent throws from addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotoBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name so a missing view can be reported by it.
    String missingId;
    missingId: {
      missingId = "editPhotoAddIm";
      AppCompatImageView addPhotoImage = rootView.findViewById(R.id.edit_photo_add_im);
      if (addPhotoImage == null) {
        break missingId;
      }

      missingId = "editPhotoRlv";
      RecyclerView photoList = rootView.findViewById(R.id.edit_photo_rlv);
      if (photoList == null) {
        break missingId;
      }

      missingId = "titlebarBar";
      TitleBarShare titleBar = rootView.findViewById(R.id.titlebar_bar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a wrong root type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new EditPhotoBinding((RelativeLayout) rootView, addPhotoImage, photoList, titleBar);
    }
    // For example, if titlebar_bar is absent, the two earlier lookups pass and the message ends in
    // "titlebarBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
