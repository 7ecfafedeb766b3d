/*
 * Inflates the app info layout and binds its nine text views, exposing each as a public final
 * field next to the root. The inflate overloads build the view tree and pass it to bind, which
 * looks up every id in a fixed order and constructs the binding only if all nine exist.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class AppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked
   * against null.
   */
  @NonNull
  public final TextView tvBm;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFbsj;

  @NonNull
  public final TextView tvHj;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvQdh;

  @NonNull
  public final TextView tvUm;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvVersionName;

  private AppInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBm,
      @NonNull TextView tvCode, @NonNull TextView tvFbsj, @NonNull TextView tvHj,
      @NonNull TextView tvProduct, @NonNull TextView tvQdh, @NonNull TextView tvUm,
      @NonNull TextView tvUrl, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.tvBm = tvBm;
    this.tvCode = tvCode;
    this.tvFbsj = tvFbsj;
    this.tvHj = tvHj;
    this.tvProduct = tvProduct;
    this.tvQdh = tvQdh;
    this.tvUm = tvUm;
    this.tvUrl = tvUrl;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflated root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater; the parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.layout_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Lookups run in field order from tvBm through tvVersionName, so when several ids are absent
    // the exception names the earliest one.
    missingView: {
      missingId = "tvBm";
      // findViewById searches the root and all its descendants, so the id may sit at any depth in
      // the layout.
      TextView tvBm = rootView.findViewById(R.id.tv_bm);
      if (tvBm == null) {
        break missingView;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingView;
      }

      missingId = "tvFbsj";
      TextView tvFbsj = rootView.findViewById(R.id.tv_fbsj);
      if (tvFbsj == null) {
        break missingView;
      }

      missingId = "tvHj";
      TextView tvHj = rootView.findViewById(R.id.tv_hj);
      if (tvHj == null) {
        break missingView;
      }

      missingId = "tvProduct";
      TextView tvProduct = rootView.findViewById(R.id.tv_product);
      if (tvProduct == null) {
        break missingView;
      }

      missingId = "tvQdh";
      TextView tvQdh = rootView.findViewById(R.id.tv_qdh);
      if (tvQdh == null) {
        break missingView;
      }

      missingId = "tvUm";
      TextView tvUm = rootView.findViewById(R.id.tv_um);
      if (tvUm == null) {
        break missingView;
      }

      missingId = "tvUrl";
      TextView tvUrl = rootView.findViewById(R.id.tv_url);
      if (tvUrl == null) {
        break missingView;
      }

      missingId = "tvVersionName";
      TextView tvVersionName = rootView.findViewById(R.id.tv_version_name);
      if (tvVersionName == null) {
        break missingView;
      }

      // Casting to LinearLayout requires the inflated or supplied root to be one; otherwise a
      // ClassCastException occurs before the constructor runs.
      return new AppInfoBinding((LinearLayout) rootView, tvBm, tvCode, tvFbsj, tvHj, tvProduct, tvQdh,
          tvUm, tvUrl, tvVersionName);
    }
    // Example: a layout lacking tv_url but having the seven earlier ids reaches here with
    // missingId tvUrl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
