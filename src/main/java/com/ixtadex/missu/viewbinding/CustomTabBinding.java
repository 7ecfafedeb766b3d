/*
 * Binds the activity_main layout, whose root must be a LinearLayout holding a CustomTabView and a
 * FrameLayout under the ids it looks up. The inflate methods route through bind, which checks both
 * ids in order and throws a NullPointerException naming the first one absent; the tab container is
 * kept as a field.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.CustomTabView;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabView customTabContainer;

  /**
   * Keeps the root and customTabContainer; mainFrame only arrives here after bind has confirmed it
   * exists.
   */
  private CustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabView customTabContainer, @NonNull FrameLayout mainFrame) {
    this.rootView = rootView;
    this.customTabContainer = customTabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.custom_tab_container;
      CustomTabView customTabContainer = rootView.findViewById(id);
      if (customTabContainer == null) {
        missingId = "customTabContainer";
        break missingId;
      }

      id = R.id.main_frame;
      FrameLayout mainFrame = rootView.findViewById(id);
      if (mainFrame == null) {
        missingId = "mainFrame";
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new CustomTabBinding((LinearLayout) rootView, customTabContainer, mainFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
