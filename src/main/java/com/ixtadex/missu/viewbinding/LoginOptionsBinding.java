/*
 * Inflates or wraps the R.layout.activity_enter_choose view tree and exposes fbLoginLayout,
 * ggLoginLayout, visLoginLayout, loginOldText and the two agreement texts as non-null fields. Both
 * inflate overloads delegate to bind, which checks ten child views by ID in a fixed order. On the
 * first one missing, bind throws a NullPointerException naming it. The private constructor is
 * reached only when every lookup succeeded, so a returned binding has no null fields. bind casts
 * the root to ConstraintLayout, so the layout's root must be of that type.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class LoginOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a view that bind has already
   * checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final LinearLayout fbLoginLayout;

  @NonNull
  public final LinearLayout ggLoginLayout;

  @NonNull
  public final LinearLayout visLoginLayout;

  @NonNull
  public final TextView loginOldText;

  @NonNull
  public final TextView privacyAgreementText;

  @NonNull
  public final TextView userAgreementText;

  private LoginOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fbLoginLayout, @NonNull LinearLayout ggLoginLayout,
      @NonNull LinearLayout loginGroupLayout, @NonNull LinearLayout visLoginLayout,
      @NonNull TextView andText, @NonNull TextView loginOldText,
      @NonNull TextView privacyAgreementText, @NonNull TextView userAgreementText,
      @NonNull TextView withText, @NonNull TextView xy1Text) {
    this.rootView = rootView;
    this.fbLoginLayout = fbLoginLayout;
    this.ggLoginLayout = ggLoginLayout;
    this.visLoginLayout = visLoginLayout;
    this.loginOldText = loginOldText;
    this.privacyAgreementText = privacyAgreementText;
    this.userAgreementText = userAgreementText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is not attached anywhere and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the new root and not parent, which
    // is what bind needs; parent only supplies layout params. addView below then attaches the
    // root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enter_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOptionsBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each findViewById, and the block is left with break on the first
    // null, so the exception text names that view. If only tv_login_old is absent, for example,
    // the five checks before it pass and the message ends with tvLoginOld.
    missingId: {
      missingId = "llFbLogin";
      LinearLayout fbLoginLayout = rootView.findViewById(R.id.ll_fb_login);
      if (fbLoginLayout == null) {
        break missingId;
      }

      missingId = "llGgLogin";
      LinearLayout ggLoginLayout = rootView.findViewById(R.id.ll_gg_login);
      if (ggLoginLayout == null) {
        break missingId;
      }

      missingId = "llLoginGroup";
      LinearLayout loginGroupLayout = rootView.findViewById(R.id.ll_login_group);
      if (loginGroupLayout == null) {
        break missingId;
      }

      missingId = "llVisLogin";
      LinearLayout visLoginLayout = rootView.findViewById(R.id.ll_vis_login);
      if (visLoginLayout == null) {
        break missingId;
      }

      missingId = "tvAnd";
      TextView andText = rootView.findViewById(R.id.tv_and);
      if (andText == null) {
        break missingId;
      }

      missingId = "tvLoginOld";
      TextView loginOldText = rootView.findViewById(R.id.tv_login_old);
      if (loginOldText == null) {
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

      return new LoginOptionsBinding((ConstraintLayout) rootView, fbLoginLayout, ggLoginLayout,
          loginGroupLayout, visLoginLayout, andText, loginOldText, privacyAgreementText,
          userAgreementText, withText, xy1Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
