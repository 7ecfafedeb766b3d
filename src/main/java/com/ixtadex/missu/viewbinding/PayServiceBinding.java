/*
 * Binds R.layout.activity_pay_service, a LinearLayout root that holds a title bar, a recycler
 * view, a pay-now button and an included month-VIP item. bind finds nine views in order, binds the
 * included item through MonthVipBinding.bind and passes everything to the constructor. The
 * constructor keeps the root, five child views and the nested binding as fields. A missing view,
 * whether here or inside the included item, ends binding with a NullPointerException that names
 * it.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

public final class PayServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dingyueLayout;

  @NonNull
  public final TextView googlePayServiceTitleTv;

  @NonNull
  public final TextView googlePayServiceTv;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final RecyclerView payServiceRecyclerView;

  /**
   * The nested binding for the included item. Its three views are reached through this object's
   * own fields, not directly on PayServiceBinding.
   */
  @NonNull
  public final MonthVipBinding monthVip;

  /**
   * payNowButtonLayout, payServiceTitleTv and titlebarBar are required by bind but never assigned,
   * so no field refers to them.
   */
  private PayServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dingyueLayout, @NonNull TextView googlePayServiceTitleTv,
      @NonNull TextView googlePayServiceTv, @NonNull Button payNowButton,
      @NonNull RelativeLayout payNowButtonLayout, @NonNull RecyclerView payServiceRecyclerView,
      @NonNull MonthVipBinding monthVip, @NonNull TextView payServiceTitleTv,
      @NonNull TitleBarShare titlebarBar) {
    this.rootView = rootView;
    this.dingyueLayout = dingyueLayout;
    this.googlePayServiceTitleTv = googlePayServiceTitleTv;
    this.googlePayServiceTv = googlePayServiceTv;
    this.payNowButton = payNowButton;
    this.payServiceRecyclerView = payServiceRecyclerView;
    this.monthVip = monthVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always receives this layout's root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pay_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayServiceBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so a break names the first absent view and skips the
    // rest. The name keeps the resource id's full form, googlePayServiceDingyueLayout, while the
    // field is called dingyueLayout.
    missingId: {
      missingId = "googlePayServiceDingyueLayout";
      RelativeLayout dingyueLayout = rootView.findViewById(R.id.google_pay_service_dingyue_layout);
      if (dingyueLayout == null) {
        break missingId;
      }

      missingId = "googlePayServiceTitleTv";
      TextView googlePayServiceTitleTv = rootView.findViewById(R.id.google_pay_service_title_tv);
      if (googlePayServiceTitleTv == null) {
        break missingId;
      }

      missingId = "googlePayServiceTv";
      TextView googlePayServiceTv = rootView.findViewById(R.id.google_pay_service_tv);
      if (googlePayServiceTv == null) {
        break missingId;
      }

      missingId = "payNowButton";
      Button payNowButton = rootView.findViewById(R.id.pay_now_button);
      if (payNowButton == null) {
        break missingId;
      }

      missingId = "payNowButtonLayout";
      RelativeLayout payNowButtonLayout = rootView.findViewById(R.id.pay_now_button_layout);
      if (payNowButtonLayout == null) {
        break missingId;
      }

      missingId = "payServiceRecyclerView";
      RecyclerView payServiceRecyclerView = rootView.findViewById(R.id.pay_service_recycler_view);
      if (payServiceRecyclerView == null) {
        break missingId;
      }

      missingId = "paymentServiceTitle";
      View paymentServiceTitle = rootView.findViewById(R.id.payment_service_title);
      if (paymentServiceTitle == null) {
        break missingId;
      }
      // MonthVipBinding.bind runs its own checks on this view: it must be a LinearLayout
      // containing month_vip_image, month_vip_price and month_vip_tv. If month_vip_tv is absent,
      // the exception names monthVipTv, not paymentServiceTitle, and the lookups for the title
      // text and title bar below never run.
      MonthVipBinding monthVip = MonthVipBinding.bind(paymentServiceTitle);

      missingId = "payserviceTwoContentTitleTv";
      TextView payServiceTitleTv = rootView.findViewById(R.id.payservice_two_content_title_tv);
      if (payServiceTitleTv == null) {
        break missingId;
      }

      missingId = "titlebarBar";
      TitleBarShare titlebarBar = rootView.findViewById(R.id.titlebar_bar);
      if (titlebarBar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a wrong root type throws
      // ClassCastException only once every child has been found.
      return new PayServiceBinding((LinearLayout) rootView, dingyueLayout, googlePayServiceTitleTv,
          googlePayServiceTv, payNowButton, payNowButtonLayout, payServiceRecyclerView, monthVip,
          payServiceTitleTv, titlebarBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
