/*
 * Binds R.layout.activity_report_list, a RelativeLayout root with a RecyclerView, a
 * SmartRefreshLayout, an image and a title bar. bind requires all four children, but the
 * constructor keeps only the root, so getRoot is the binding's only accessor. The first missing
 * child ends binding with a NullPointerException that names it.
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

public final class ReportListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ReportListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView reportListRly,
      @NonNull SmartRefreshLayout reportListSfl, @NonNull AppCompatImageView reportNoIm,
      @NonNull TitleBarShare titlebarBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand, so bind receives this
    // layout's root. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Checks run in the order reportListRly, reportListSfl, reportNoIm, titlebarBar. Each one sets
    // missingId before searching, so a break names the first absent view and skips the rest.
    // Example: a layout lacking report_no_im throws with a message ending in reportNoIm.
    missingId: {
      missingId = "reportListRly";
      RecyclerView reportListRly = rootView.findViewById(R.id.report_list_rly);
      if (reportListRly == null) {
        break missingId;
      }

      missingId = "reportListSfl";
      SmartRefreshLayout reportListSfl = rootView.findViewById(R.id.report_list_sfl);
      if (reportListSfl == null) {
        break missingId;
      }

      missingId = "reportNoIm";
      AppCompatImageView reportNoIm = rootView.findViewById(R.id.report_no_im);
      if (reportNoIm == null) {
        break missingId;
      }

      missingId = "titlebarBar";
      TitleBarShare titlebarBar = rootView.findViewById(R.id.titlebar_bar);
      if (titlebarBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four children are found, so a wrong root
      // type throws ClassCastException here.
      return new ReportListBinding((RelativeLayout) rootView, reportListRly, reportListSfl,
          reportNoIm, titlebarBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
