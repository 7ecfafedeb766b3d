/*
 * Wraps the tree inflated from R.layout.activity_my_ranking_web and exposes its WebView and
 * TitleBarShare. The inflate methods hand the new root to bind. bind requires both views, checking
 * the WebView first, and throws a NullPointerException naming the first missing id.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

public final class RankWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Found under R.id.myrankwebviewDialogView.
   */
  @NonNull
  public final WebView webView;

  /**
   * Found under R.id.myrankwebviewTitlebar.
   */
  @NonNull
  public final TitleBarShare titleBarShare;

  private RankWebBinding(@NonNull LinearLayout rootLayout, @NonNull WebView webView,
      @NonNull TitleBarShare titleBarShare) {
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.titleBarShare = titleBarShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RankWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout root, not parent, comes back. It is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_ranking_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankWebBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // If both views are missing, only myrankwebviewDialogView is reported, because it is checked
    // first.
    missing: {
      missingId = "myrankwebviewDialogView";
      WebView webView = rootView.findViewById(R.id.myrankwebviewDialogView);
      if (webView == null) {
        break missing;
      }

      missingId = "myrankwebviewTitlebar";
      TitleBarShare titleBarShare = rootView.findViewById(R.id.myrankwebviewTitlebar);
      if (titleBarShare == null) {
        break missing;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new RankWebBinding((LinearLayout) rootView, webView, titleBarShare);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
