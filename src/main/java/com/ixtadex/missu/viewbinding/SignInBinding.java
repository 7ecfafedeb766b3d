/*
 * Inflates or wraps the R.layout.activity_login view tree and exposes signInButton, the two
 * EditText fields, three ImageViews and adminLayout as non-null fields. Both inflate overloads
 * lead to bind, which looks up fourteen child views, including two Guideline views, in a fixed
 * order. If one is absent, bind throws a NullPointerException naming the first missing view. The
 * private constructor runs only after all fourteen lookups succeed, so no public field is ever
 * null. The root must be a ConstraintLayout, because bind casts it.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class SignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final EditText adminEditText;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout adminLayout;

  private SignInBinding(@NonNull ConstraintLayout rootView, @NonNull Button signInButton,
      @NonNull EditText adminEditText, @NonNull EditText pwdEditText,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull ImageView adminImage, @NonNull ImageView backImage, @NonNull ImageView bottomImage,
      @NonNull ImageView iconImage, @NonNull ImageView kukiImage, @NonNull ImageView pwdImage,
      @NonNull RelativeLayout adminLayout, @NonNull RelativeLayout pwdLayout,
      @NonNull TextView loginOldText) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.adminEditText = adminEditText;
    this.pwdEditText = pwdEditText;
    this.backImage = backImage;
    this.bottomImage = bottomImage;
    this.iconImage = iconImage;
    this.adminLayout = adminLayout;
  }

  /**
   * Returns the ConstraintLayout given to bind; for an activity, this is what is passed to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, not parent, and bind gets
    // the view it casts; parent only supplies layout params. addView attaches the root afterward
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    String missingId;
    // Every lookup is required, the Guideline views included. For example, a layout lacking
    // guide_vertical passes the four checks before it and throws with guideVertical as the missing
    // ID.
    missingId: {
      missingId = "btnSignIn";
      Button signInButton = rootView.findViewById(R.id.btn_sign_in);
      if (signInButton == null) {
        break missingId;
      }

      missingId = "etAdmin";
      EditText adminEditText = rootView.findViewById(R.id.et_admin);
      if (adminEditText == null) {
        break missingId;
      }

      missingId = "etPwd";
      EditText pwdEditText = rootView.findViewById(R.id.et_pwd);
      if (pwdEditText == null) {
        break missingId;
      }

      missingId = "guideHorizontal";
      Guideline guideHorizontal = rootView.findViewById(R.id.guide_horizontal);
      if (guideHorizontal == null) {
        break missingId;
      }

      missingId = "guideVertical";
      Guideline guideVertical = rootView.findViewById(R.id.guide_vertical);
      if (guideVertical == null) {
        break missingId;
      }

      missingId = "ivAdmin";
      ImageView adminImage = rootView.findViewById(R.id.iv_admin);
      if (adminImage == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView backImage = rootView.findViewById(R.id.iv_back);
      if (backImage == null) {
        break missingId;
      }

      missingId = "ivBottom";
      ImageView bottomImage = rootView.findViewById(R.id.iv_bottom);
      if (bottomImage == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView iconImage = rootView.findViewById(R.id.iv_icon);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "ivKuKi";
      ImageView kukiImage = rootView.findViewById(R.id.iv_ku_ki);
      if (kukiImage == null) {
        break missingId;
      }

      missingId = "ivPwd";
      ImageView pwdImage = rootView.findViewById(R.id.iv_pwd);
      if (pwdImage == null) {
        break missingId;
      }

      missingId = "rlAdmin";
      RelativeLayout adminLayout = rootView.findViewById(R.id.rl_admin);
      if (adminLayout == null) {
        break missingId;
      }

      missingId = "rlPwd";
      RelativeLayout pwdLayout = rootView.findViewById(R.id.rl_pwd);
      if (pwdLayout == null) {
        break missingId;
      }

      missingId = "tvLoginOld";
      TextView loginOldText = rootView.findViewById(R.id.tv_login_old);
      if (loginOldText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new SignInBinding((ConstraintLayout) rootView, signInButton, adminEditText,
          pwdEditText, guideHorizontal, guideVertical, adminImage, backImage, bottomImage,
          iconImage, kukiImage, pwdImage, adminLayout, pwdLayout, loginOldText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
