/*
 * Binds a layout holding a refreshable list and a no-data view, and exposes all three of those
 * views as public fields. inflate builds the tree from the layout resource, and bind finds each
 * child by id. bind throws with the name of the first child that is absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageCallsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView messageCallRecyclerview;

  @NonNull
  public final RelativeLayout messageCallsNodataLayout;

  /**
   * Typed as SmartRefreshLayout, so the id must sit on that class or a subclass, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout messageCallSmartLayout;

  /**
   * Every view that bind finds is stored. Arguments arrive as list, refresh layout, then no-data
   * layout, and each one maps to exactly one field.
   */
  private MessageCallsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView messageCallRecyclerview,
      @NonNull SmartRefreshLayout messageCallSmartLayout,
      @NonNull RelativeLayout messageCallsNodataLayout) {
    this.rootView = rootView;
    this.messageCallRecyclerview = messageCallRecyclerview;
    this.messageCallsNodataLayout = messageCallsNodataLayout;
    this.messageCallSmartLayout = messageCallSmartLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a RelativeLayout for bind's cast. attachToRoot is false so this
    // call returns that root rather than parent.
    View root = inflater.inflate(R.layout.fragment_message_calls, parent, false);
    // A true attachToParent with a null parent throws from addView before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCallsBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name so a missing view can be reported by it.
    String missingId;
    missingId: {
      missingId = "messageCallRecyclerview";
      RecyclerView messageCallRecyclerview = rootView.findViewById(R.id.message_call_recyclerview);
      if (messageCallRecyclerview == null) {
        break missingId;
      }

      missingId = "messageCallSmartLayout";
      SmartRefreshLayout messageCallSmartLayout = rootView.findViewById(R.id.message_call_smart_layout);
      if (messageCallSmartLayout == null) {
        break missingId;
      }

      missingId = "messageCallsNodataLayout";
      RelativeLayout messageCallsNodataLayout = rootView.findViewById(R.id.message_calls_nodata_layout);
      if (messageCallsNodataLayout == null) {
        break missingId;
      }

      // The cast runs only after all three lookups have succeeded.
      return new MessageCallsBinding((RelativeLayout) rootView, messageCallRecyclerview,
          messageCallSmartLayout, messageCallsNodataLayout);
    }
    // For example, if message_calls_nodata_layout is missing, the two earlier lookups pass and the
    // message ends in "messageCallsNodataLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
