/*
 * Binds the activity_msg_top_hint layout, a LinearLayout with an image, a body container, a
 * relative layout and six text views. The inflate methods pass the root to bind, which finds the
 * nine children in order, stopping with a NullPointerException that names the first one absent; on
 * success every found view is kept as a public final field.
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
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class WindowTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWindowTopBody;

  /**
   * Despite the rv prefix this is a RelativeLayout, so the view under rv_window_top must be one,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rvWindowTop;

  @NonNull
  public final TextView tvWindowContent;

  @NonNull
  public final TextView tvWindowTopAge;

  @NonNull
  public final TextView tvWindowTopClose;

  @NonNull
  public final TextView tvWindowTopHeight;

  @NonNull
  public final TextView tvWindowTopLook;

  @NonNull
  public final TextView tvWindowTopName;

  /**
   * Declared last and passed as the constructor's last argument, although bind looks it up first.
   */
  @NonNull
  public final ImageView ivWindowTop;

  /**
   * Stores every argument, so all nine children found by bind stay reachable through the binding.
   */
  private WindowTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWindowTopBody, @NonNull RelativeLayout rvWindowTop,
      @NonNull TextView tvWindowContent, @NonNull TextView tvWindowTopAge,
      @NonNull TextView tvWindowTopClose, @NonNull TextView tvWindowTopHeight,
      @NonNull TextView tvWindowTopLook, @NonNull TextView tvWindowTopName,
      @NonNull ImageView ivWindowTop) {
    this.rootView = rootView;
    this.llWindowTopBody = llWindowTopBody;
    this.rvWindowTop = rvWindowTop;
    this.tvWindowContent = tvWindowContent;
    this.tvWindowTopAge = tvWindowTopAge;
    this.tvWindowTopClose = tvWindowTopClose;
    this.tvWindowTopHeight = tvWindowTopHeight;
    this.tvWindowTopLook = tvWindowTopLook;
    this.tvWindowTopName = tvWindowTopName;
    this.ivWindowTop = ivWindowTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.activity_msg_top_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTopBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      // Checked first, so when several ids are missing the message names ivWindowTop if it is
      // among them, even though it is the last constructor argument.
      id = R.id.iv_window_top;
      ImageView ivWindowTop = rootView.findViewById(id);
      if (ivWindowTop == null) {
        missingId = "ivWindowTop";
        break missingId;
      }

      id = R.id.ll_window_top_body;
      LinearLayout llWindowTopBody = rootView.findViewById(id);
      if (llWindowTopBody == null) {
        missingId = "llWindowTopBody";
        break missingId;
      }

      id = R.id.rv_window_top;
      RelativeLayout rvWindowTop = rootView.findViewById(id);
      if (rvWindowTop == null) {
        missingId = "rvWindowTop";
        break missingId;
      }

      id = R.id.tv_window_content;
      TextView tvWindowContent = rootView.findViewById(id);
      if (tvWindowContent == null) {
        missingId = "tvWindowContent";
        break missingId;
      }

      id = R.id.tv_window_top_age;
      TextView tvWindowTopAge = rootView.findViewById(id);
      if (tvWindowTopAge == null) {
        missingId = "tvWindowTopAge";
        break missingId;
      }

      id = R.id.tv_window_top_close;
      TextView tvWindowTopClose = rootView.findViewById(id);
      if (tvWindowTopClose == null) {
        missingId = "tvWindowTopClose";
        break missingId;
      }

      id = R.id.tv_window_top_height;
      TextView tvWindowTopHeight = rootView.findViewById(id);
      if (tvWindowTopHeight == null) {
        missingId = "tvWindowTopHeight";
        break missingId;
      }

      id = R.id.tv_window_top_look;
      TextView tvWindowTopLook = rootView.findViewById(id);
      if (tvWindowTopLook == null) {
        missingId = "tvWindowTopLook";
        break missingId;
      }

      id = R.id.tv_window_top_name;
      TextView tvWindowTopName = rootView.findViewById(id);
      if (tvWindowTopName == null) {
        missingId = "tvWindowTopName";
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the argument order here differs from lookup
      // order and must match the constructor's, since same-typed TextViews would compile if
      // swapped.
      return new WindowTopBinding((LinearLayout) rootView, llWindowTopBody,
          rvWindowTop, tvWindowContent, tvWindowTopAge, tvWindowTopClose, tvWindowTopHeight,
          tvWindowTopLook, tvWindowTopName, ivWindowTop);
    }
    // Example: a layout with everything but tv_window_top_look gives Missing required view with
    // ID: tvWindowTopLook.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
