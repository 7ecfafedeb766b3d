/*
 * Inflates or wraps the R.layout.activity_login_bind view tree and exposes backImage,
 * fbLoginBindLayout, ggLoginBindLayout and the two agreement texts as non-null fields. Both
 * inflate overloads end in bind, which looks up nine child views by ID in a fixed order. If any is
 * absent, bind throws a NullPointerException naming the first missing one. The private constructor
 * runs only after all nine are found, so a returned binding never holds a null field. The root
 * must be a ConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class BindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout fbLoginBindLayout;

  @NonNull
  public final LinearLayout ggLoginBindLayout;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView userAgreementText;

  private BindAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull LinearLayout fbLoginBindLayout, @NonNull LinearLayout ggLoginBindLayout,
      @NonNull LinearLayout loginGroupLayout, @NonNull TextView andText,
      @NonNull TextView privacyAgreementText, @NonNull TextView userAgreementText,
      @NonNull TextView withText, @NonNull TextView xy1Text) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.fbLoginBindLayout = fbLoginBindLayout;
    this.ggLoginBindLayout = ggLoginBindLayout;
    this.privacyAgreementText = privacyAgreementText;
    this.userAgreementText = userAgreementText;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the view to pass to setContentView or to
   * return from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the inflated root itself, which is what bind must receive; with true
    // it would return parent instead. Attaching is then done by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindAccountBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its name in missingId and then breaks out of the labelled block on
    // null, so the throw below names the first missing view. For example, if iv_back is found but
    // ll_fb_login_bind is not, the message ends with llFbLoginBind.
    missingId: {
      missingId = "ivBack";
      ImageView backImage = rootView.findViewById(R.id.iv_back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "llFbLoginBind";
      LinearLayout fbLoginBindLayout = rootView.findViewById(R.id.ll_fb_login_bind);
      if (fbLoginBindLayout == null) {
        break missingId;
      }

      missingId = "llGgLoginBind";
      LinearLayout ggLoginBindLayout = rootView.findViewById(R.id.ll_gg_login_bind);
      if (ggLoginBindLayout == null) {
        break missingId;
      }

      missingId = "llLoginGroup";
      LinearLayout loginGroupLayout = rootView.findViewById(R.id.ll_login_group);
      if (loginGroupLayout == null) {
        break missingId;
      }

      missingId = "tvAnd";
      TextView andText = rootView.findViewById(R.id.tv_and);
      if (andText == null) {
        break missingId;
      }

      missingId = "tvPrivacyAgreement";
      TextView privacyAgreementText = rootView.findViewById(R.id.tv_privacy_agreement);
      if (privacyAgreementText == null) {
        break missingId;
      }

      missingId = "tvUserAgreement";
      TextView userAgreementText = rootView.findViewById(R.id.tv_user_agreement);
      if (userAgreementText == null) {
        break missingId;
      }

      missingId = "tvWith";
      TextView withText = rootView.findViewById(R.id.tv_with);
      if (withText == null) {
        break missingId;
      }

      missingId = "tvXy1";
      TextView xy1Text = rootView.findViewById(R.id.tv_xy1);
      if (xy1Text == null) {
        break missingId;
      }

      return new BindAccountBinding((ConstraintLayout) rootView, backImage, fbLoginBindLayout,
          ggLoginBindLayout, loginGroupLayout, andText, privacyAgreementText, userAgreementText,
          withText, xy1Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
