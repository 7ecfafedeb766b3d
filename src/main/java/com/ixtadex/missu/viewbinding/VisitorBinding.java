/*
 * Inflates the visitor list screen and binds its recycler view, refresh layout and title bar, all
 * kept as public fields with the root. The inflate overloads create the tree and pass it to bind,
 * which looks up the three ids in order and throws naming the first absent one.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class VisitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other two public fields, set once from a checked lookup and never null afterwards.
   */
  @NonNull
  public final RecyclerView visitorRecyclerview;

  @NonNull
  public final SmartRefreshLayout visitorSmartLayout;

  @NonNull
  public final TitleBarShare visitorTitle;

  private VisitorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView visitorRecyclerview, @NonNull SmartRefreshLayout visitorSmartLayout,
      @NonNull TitleBarShare visitorTitle) {
    this.rootView = rootView;
    this.visitorRecyclerview = visitorRecyclerview;
    this.visitorSmartLayout = visitorSmartLayout;
    this.visitorTitle = visitorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView does so when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingView: {
      missingId = "visitorRecyclerview";
      RecyclerView visitorRecyclerview = rootView.findViewById(R.id.visitor_recyclerview);
      if (visitorRecyclerview == null) {
        break missingView;
      }

      missingId = "visitorSmartLayout";
      // The id must resolve to a SmartRefreshLayout from that library, or the assignment's cast
      // fails.
      SmartRefreshLayout visitorSmartLayout = rootView.findViewById(R.id.visitor_smart_layout);
      if (visitorSmartLayout == null) {
        break missingView;
      }

      missingId = "visitorTitle";
      TitleBarShare visitorTitle = rootView.findViewById(R.id.visitor_title);
      if (visitorTitle == null) {
        break missingView;
      }

      // Requires a RelativeLayout root for the cast.
      return new VisitorBinding((RelativeLayout) rootView, visitorRecyclerview, visitorSmartLayout,
          visitorTitle);
    }
    // Example: with visitor_title absent, the first two checks pass and the message names
    // visitorTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
