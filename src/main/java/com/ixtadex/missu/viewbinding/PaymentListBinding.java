/*
 * Wraps the tree inflated from R.layout.activity_payment after checking that five child views
 * exist: the recycler, the refresh layout, an image, a plain view and the title bar. Both inflate
 * methods inflate the layout and hand the root to bind, which performs the checks in order and
 * throws a NullPointerException naming the first view it cannot find. The instance holds only the
 * root, so callers that need any of the five views look them up again from getRoot().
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <p>收支明细。
 */
public final class PaymentListBinding implements ViewBinding {
  /**
   * Set from the bound view through a cast in bind, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  private PaymentListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView paymentListRecyclerView,
      @NonNull SmartRefreshLayout paymentListRefreshLayout,
      @NonNull AppCompatImageView paymentNoImage, @NonNull View paymentView,
      @NonNull TitleBarShare titleBarShare) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root rather than parent, and parent
    // only shapes its layout params. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A failed lookup breaks out of this block to the throw, skipping the constructor. With
    // several views missing, only the first is reported, in the order paymentListRly,
    // paymentListSfl, paymentNoIm, paymentView, titlebarBar.
    missing: {
      missingId = "paymentListRly";
      RecyclerView paymentListRecyclerView = rootView.findViewById(R.id.paymentListRly);
      if (paymentListRecyclerView == null) {
        break missing;
      }

      missingId = "paymentListSfl";
      SmartRefreshLayout paymentListRefreshLayout = rootView.findViewById(R.id.paymentListSfl);
      if (paymentListRefreshLayout == null) {
        break missing;
      }

      missingId = "paymentNoIm";
      AppCompatImageView paymentNoImage = rootView.findViewById(R.id.paymentNoIm);
      if (paymentNoImage == null) {
        break missing;
      }

      missingId = "paymentView";
      // Typed as plain View, so a view of any class carrying this id passes. The other lookups
      // throw ClassCastException if their id names a different class.
      View paymentView = rootView.findViewById(R.id.paymentView);
      if (paymentView == null) {
        break missing;
      }

      missingId = "titlebarBar";
      TitleBarShare titleBarShare = rootView.findViewById(R.id.titlebarBar);
      if (titleBarShare == null) {
        break missing;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. The five found
      // views are passed positionally in lookup order.
      return new PaymentListBinding((RelativeLayout) rootView, paymentListRecyclerView,
          paymentListRefreshLayout, paymentNoImage, paymentView, titleBarShare);
    }
    // For example, a layout without titlebarBar yields "Missing required view with ID:
    // titlebarBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
