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

/**
 * Binds the sign-in form: seven views are exposed, and the other seven are only required to be
 * present in the layout.
 */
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

  /**
   * The two Guidelines, adminImage, kukiImage, pwdImage, pwdLayout and loginOldText are taken but
   * not kept; reach them through getRoot() if needed.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the root's layout params resolve against it, while false keeps the
    // inflater from attaching; addView below does that once.
    View root = inflater.inflate(2131492905, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    String missingId;
    // Fourteen lookups run in order, and the first null one ends the block. Its name, for example
    // guideVertical, becomes the exception message, and later views go unchecked.
    missingId: {
      missingId = "btnSignIn";
      Button signInButton = rootView.findViewById(2131296400);
      if (signInButton == null) {
        break missingId;
      }

      missingId = "etAdmin";
      EditText adminEditText = rootView.findViewById(2131296559);
      if (adminEditText == null) {
        break missingId;
      }

      missingId = "etPwd";
      EditText pwdEditText = rootView.findViewById(2131296560);
      if (pwdEditText == null) {
        break missingId;
      }

      missingId = "guideHorizontal";
      // Guidelines are looked up like any other view, so a layout without them fails bind.
      Guideline guideHorizontal = rootView.findViewById(2131296660);
      if (guideHorizontal == null) {
        break missingId;
      }

      missingId = "guideVertical";
      Guideline guideVertical = rootView.findViewById(2131296667);
      if (guideVertical == null) {
        break missingId;
      }

      missingId = "ivAdmin";
      ImageView adminImage = rootView.findViewById(2131296732);
      if (adminImage == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView backImage = rootView.findViewById(2131296734);
      if (backImage == null) {
        break missingId;
      }

      missingId = "ivBottom";
      ImageView bottomImage = rootView.findViewById(2131296740);
      if (bottomImage == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView iconImage = rootView.findViewById(2131296762);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "ivKuKi";
      ImageView kukiImage = rootView.findViewById(2131296765);
      if (kukiImage == null) {
        break missingId;
      }

      missingId = "ivPwd";
      ImageView pwdImage = rootView.findViewById(2131296775);
      if (pwdImage == null) {
        break missingId;
      }

      missingId = "rlAdmin";
      RelativeLayout adminLayout = rootView.findViewById(2131297128);
      if (adminLayout == null) {
        break missingId;
      }

      missingId = "rlPwd";
      RelativeLayout pwdLayout = rootView.findViewById(2131297129);
      if (pwdLayout == null) {
        break missingId;
      }

      missingId = "tvLoginOld";
      TextView loginOldText = rootView.findViewById(2131297351);
      if (loginOldText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new SignInBinding((ConstraintLayout) rootView, signInButton, adminEditText,
          pwdEditText, guideHorizontal, guideVertical, adminImage, backImage, bottomImage,
          iconImage, kukiImage, pwdImage, adminLayout, pwdLayout, loginOldText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
