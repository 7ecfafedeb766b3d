/*
 * Wraps the tree inflated from R.layout.message_qa_list and exposes a PullRefreshListView, a
 * ListView, a LinearLayout and a TextView. Both inflate methods inflate the layout and pass the
 * root to bind. bind finds the four views in order and throws a NullPointerException naming the
 * first one absent; only when all four are present does it build the instance.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.pullrefreshView.PullRefreshListView;

public final class PullRefreshListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrameLayout;

  /**
   * Looked up by R.id.listView, whereas the field named listView below comes from a different id.
   */
  @NonNull
  public final PullRefreshListView pullRefreshListView;

  /**
   * Looked up by R.id.qa_answer_listview. If it is missing, the message names it qaAnswerListview,
   * the camel-case form given in bind, not the id as written in resources.
   */
  @NonNull
  public final ListView listView;

  /**
   * Looked up by R.id.topDynamicMenuView.
   */
  @NonNull
  public final LinearLayout topDynamicMenuLayout;

  /**
   * Looked up by R.id.tv_distance and reported as tvDistance when missing.
   */
  @NonNull
  public final TextView distanceTv;

  private PullRefreshListBinding(@NonNull FrameLayout rootFrameLayout,
      @NonNull PullRefreshListView pullRefreshListView, @NonNull ListView listView,
      @NonNull LinearLayout topDynamicMenuLayout, @NonNull TextView distanceTv) {
    this.rootFrameLayout = rootFrameLayout;
    this.pullRefreshListView = pullRefreshListView;
    this.listView = listView;
    this.topDynamicMenuLayout = topDynamicMenuLayout;
    this.distanceTv = distanceTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view passed to bind, typed as FrameLayout.
    return rootFrameLayout;
  }

  @NonNull
  public static PullRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of parent because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.message_qa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshListBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Any failed lookup breaks to the throw, so with several views missing only the first in this
    // order is named. For example, if both qa_answer_listview and tv_distance are absent, the
    // message names qaAnswerListview.
    missing: {
      missingId = "listView";
      PullRefreshListView pullRefreshListView = rootView.findViewById(R.id.listView);
      if (pullRefreshListView == null) {
        break missing;
      }

      missingId = "qaAnswerListview";
      ListView listView = rootView.findViewById(R.id.qa_answer_listview);
      if (listView == null) {
        break missing;
      }

      missingId = "topDynamicMenuView";
      LinearLayout topDynamicMenuLayout = rootView.findViewById(R.id.topDynamicMenuView);
      if (topDynamicMenuLayout == null) {
        break missing;
      }

      missingId = "tvDistance";
      TextView distanceTv = rootView.findViewById(R.id.tv_distance);
      if (distanceTv == null) {
        break missing;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new PullRefreshListBinding((FrameLayout) rootView, pullRefreshListView, listView,
          topDynamicMenuLayout, distanceTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
