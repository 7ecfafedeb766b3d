/*
 * Inflates or wraps the R.layout.fragment_message_list view tree, exposing its MyRecyclerView,
 * SmartRefreshLayout, noDataLayout RelativeLayout and Banner as non-null fields. inflate hands the
 * new view to bind, which looks up the four views in order. bind either builds the binding or
 * throws a NullPointerException naming the first view that is absent. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final Banner vipSetMealBanner;

  private MessageListBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout noDataLayout, @NonNull Banner vipSetMealBanner) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noDataLayout = noDataLayout;
    this.vipSetMealBanner = vipSetMealBanner;
  }

  /**
   * Returns the LinearLayout that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root for bind instead of
    // parent. Until addView attaches it, parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    String missingId;
    // Order matters only for the error text: the first null breaks out with missingId naming that
    // view. For example, a layout missing just the banner gives "Missing required view with ID:
    // messageVipSetMealTextBanner".
    missingId: {
      missingId = "messageListRecyclerview";
      MyRecyclerView recyclerView = rootView.findViewById(R.id.message_list_recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "messageListSmartLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.message_list_smart_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "messageListviewNodataLayout";
      RelativeLayout noDataLayout = rootView.findViewById(R.id.message_listview_nodata_layout);
      if (noDataLayout == null) {
        break missingId;
      }

      missingId = "messageVipSetMealTextBanner";
      Banner vipSetMealBanner = rootView.findViewById(R.id.message_vip_set_meal_text_banner);
      if (vipSetMealBanner == null) {
        break missingId;
      }

      return new MessageListBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          noDataLayout, vipSetMealBanner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
