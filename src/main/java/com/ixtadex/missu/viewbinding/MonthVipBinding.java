/*
 * Binds R.layout.item_vip_month, whose root must be a LinearLayout, and exposes its image view and
 * two text views as public final fields. PayServiceBinding also calls bind on one of its included
 * views, so these checks run both when this layout is inflated alone and while the payment layout
 * is being bound.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class MonthVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView monthVipImage;

  @NonNull
  public final TextView monthVipPrice;

  @NonNull
  public final TextView monthVipTv;

  /**
   * All three children are stored, so each view that bind checks is reachable through a field.
   */
  private MonthVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView monthVipImage,
      @NonNull TextView monthVipPrice, @NonNull TextView monthVipTv) {
    this.rootView = rootView;
    this.monthVipImage = monthVipImage;
    this.monthVipPrice = monthVipPrice;
    this.monthVipTv = monthVipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthVipBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is updated before each lookup, so a break reports the first absent child. When the
    // call comes from PayServiceBinding, the message names the child here, for example
    // monthVipPrice, not the id of the including view.
    missingId: {
      missingId = "monthVipImage";
      ImageView monthVipImage = rootView.findViewById(R.id.month_vip_image);
      if (monthVipImage == null) {
        break missingId;
      }

      missingId = "monthVipPrice";
      TextView monthVipPrice = rootView.findViewById(R.id.month_vip_price);
      if (monthVipPrice == null) {
        break missingId;
      }

      missingId = "monthVipTv";
      TextView monthVipTv = rootView.findViewById(R.id.month_vip_tv);
      if (monthVipTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other type throws ClassCastException
      // even after all three children are found.
      return new MonthVipBinding((LinearLayout) rootView, monthVipImage, monthVipPrice, monthVipTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
