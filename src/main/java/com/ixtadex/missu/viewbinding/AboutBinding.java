/*
 * Inflates the about screen layout and checks that its app name and version labels, three row
 * containers and title bar all exist. inflate creates the view tree and hands it to bind, which
 * walks the required ids and either returns a binding or throws; the binding itself exposes only
 * the root view through getRoot.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView aboutAppNameTv,
      @NonNull AppCompatTextView aboutAppVerTv, @NonNull RelativeLayout aboutContactusRl,
      @NonNull RelativeLayout aboutPolicyRl, @NonNull RelativeLayout aboutServiceRl,
      @NonNull TitleBarShare titlebarBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding the view below keeps attaching under this method's control
    // while still letting the parent supply layout parameters; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // Any failed lookup breaks out of this block to the throw; only a full pass reaches the
    // return.
    missingView: {
      missingId = "aboutAppNameTv";
      AppCompatTextView aboutAppNameTv = rootView.findViewById(R.id.about_app_name_tv);
      if (aboutAppNameTv == null) {
        break missingView;
      }

      missingId = "aboutAppVerTv";
      AppCompatTextView aboutAppVerTv = rootView.findViewById(R.id.about_app_ver_tv);
      if (aboutAppVerTv == null) {
        break missingView;
      }

      missingId = "aboutContactusRl";
      RelativeLayout aboutContactusRl = rootView.findViewById(R.id.about_contactus_rl);
      if (aboutContactusRl == null) {
        break missingView;
      }

      missingId = "aboutPolicyRl";
      RelativeLayout aboutPolicyRl = rootView.findViewById(R.id.about_policy_rl);
      if (aboutPolicyRl == null) {
        break missingView;
      }

      missingId = "aboutServiceRl";
      RelativeLayout aboutServiceRl = rootView.findViewById(R.id.about_service_rl);
      if (aboutServiceRl == null) {
        break missingView;
      }

      missingId = "titlebarBar";
      TitleBarShare titlebarBar = rootView.findViewById(R.id.titlebar_bar);
      if (titlebarBar == null) {
        break missingView;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type raises
      // ClassCastException.
      return new AboutBinding((LinearLayout) rootView, aboutAppNameTv, aboutAppVerTv,
          aboutContactusRl, aboutPolicyRl, aboutServiceRl, titlebarBar);
    }
    // If about_policy_rl is absent, missingId is aboutPolicyRl at the break and the message ends
    // with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
