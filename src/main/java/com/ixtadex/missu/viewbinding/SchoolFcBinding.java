/*
 * Inflates or wraps the R.layout.fragment_schoolfc view tree, whose root is a RelativeLayout, and
 * offers it through getRoot. bind checks five child views in a fixed order, among them a
 * MyRecycleViewSlide, a RecyclerView and a SmartRefreshLayout. It throws a NullPointerException
 * naming the first view it cannot find, and builds the binding only when all five exist.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.widget.MyRecycleViewSlide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SchoolFcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private SchoolFcBinding(@NonNull RelativeLayout rootView, @NonNull ImageView findAddressIm,
      @NonNull MyRecycleViewSlide schoolfcCountryRecyc, @NonNull RecyclerView schoolfcListRecycle,
      @NonNull LinearLayout schoolfcLl, @NonNull SmartRefreshLayout schoolfcRefreshLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolFcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolFcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the new root, which bind casts to
    // RelativeLayout. parent contributes layout params and is attached to only when attachToParent
    // is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.fragment_schoolfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolFcBinding bind(@NonNull View rootView) {
    String missingId;
    // Each name is stored before its lookup, so a break leaves missingId naming the failed view.
    // For instance, a layout without schoolfc_srl passes the first four checks and fails with
    // schoolfcSrl.
    missingId: {
      missingId = "findAddressIm";
      ImageView findAddressIm = rootView.findViewById(R.id.find_address_im);
      if (findAddressIm == null) {
        break missingId;
      }

      missingId = "schoolfcCountryRecyc";
      MyRecycleViewSlide schoolfcCountryRecyc = rootView.findViewById(R.id.schoolfc_country_recyc);
      if (schoolfcCountryRecyc == null) {
        break missingId;
      }

      missingId = "schoolfcListRly";
      RecyclerView schoolfcListRecycle = rootView.findViewById(R.id.schoolfc_list_rly);
      if (schoolfcListRecycle == null) {
        break missingId;
      }

      missingId = "schoolfcLl";
      LinearLayout schoolfcLl = rootView.findViewById(R.id.schoolfc_ll);
      if (schoolfcLl == null) {
        break missingId;
      }

      missingId = "schoolfcSrl";
      SmartRefreshLayout schoolfcRefreshLayout = rootView.findViewById(R.id.schoolfc_srl);
      if (schoolfcRefreshLayout == null) {
        break missingId;
      }

      return new SchoolFcBinding((RelativeLayout) rootView, findAddressIm, schoolfcCountryRecyc,
          schoolfcListRecycle, schoolfcLl, schoolfcRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
