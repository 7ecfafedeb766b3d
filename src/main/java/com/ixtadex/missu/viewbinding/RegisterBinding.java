/*
 * Binds R.layout.activity_register, whose root must be a ConstraintLayout, and exposes the
 * register button, the back and icon images, the sex radio group, the click-login text and the
 * date text. bind requires twelve views, including three Guideline objects and both radio buttons.
 * The constructor stores only the root and those six, so the other views are checked for presence
 * and then dropped. The first missing view ends binding with a NullPointerException that names it.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * The rbBoy and rbGirl buttons are required by bind but not kept, so no field refers to them
   * directly.
   */
  @NonNull
  public final RadioGroup sexRadioGroup;

  @NonNull
  public final TextView clickLoginText;

  @NonNull
  public final TextView dateText;

  /**
   * Parameter order matches the lookup order in bind. guidelineHorizontal, guidelineHorizontal2,
   * guidelineVertical, boyRadio, girlRadio and yourSexText are received but not assigned.
   */
  private RegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button registerButton,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineHorizontal2,
      @NonNull Guideline guidelineVertical, @NonNull ImageView backImage,
      @NonNull ImageView iconImage, @NonNull RadioGroup sexRadioGroup,
      @NonNull RadioButton boyRadio, @NonNull RadioButton girlRadio,
      @NonNull TextView clickLoginText, @NonNull TextView dateText, @NonNull TextView yourSexText) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.backImage = backImage;
    this.iconImage = iconImage;
    this.sexRadioGroup = sexRadioGroup;
    this.clickLoginText = clickLoginText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no generated layout params until a caller places it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand, so the binding wraps
    // this layout's root. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Reported names are the resource ids as written, and they differ from the field names. With
    // ivBack missing, the message ends in ivBack even though the field is backImage. Guidelines
    // are looked up like any other view, so removing one from the layout also makes binding fail.
    missingId: {
      missingId = "btnRegister";
      Button registerButton = rootView.findViewById(R.id.btnRegister);
      if (registerButton == null) {
        break missingId;
      }

      missingId = "guideLineHorizontal";
      Guideline guidelineHorizontal = rootView.findViewById(R.id.guideLineHorizontal);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      missingId = "guideLineHorizontal2";
      Guideline guidelineHorizontal2 = rootView.findViewById(R.id.guideLineHorizontal2);
      if (guidelineHorizontal2 == null) {
        break missingId;
      }

      missingId = "guideLineVertical";
      Guideline guidelineVertical = rootView.findViewById(R.id.guideLineVertical);
      if (guidelineVertical == null) {
        break missingId;
      }

      missingId = "ivBack";
      ImageView backImage = rootView.findViewById(R.id.ivBack);
      if (backImage == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView iconImage = rootView.findViewById(R.id.ivIcon);
      if (iconImage == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup sexRadioGroup = rootView.findViewById(R.id.radioGroup);
      if (sexRadioGroup == null) {
        break missingId;
      }

      missingId = "rbBoy";
      RadioButton boyRadio = rootView.findViewById(R.id.rbBoy);
      if (boyRadio == null) {
        break missingId;
      }

      missingId = "rbGirl";
      RadioButton girlRadio = rootView.findViewById(R.id.rbGirl);
      if (girlRadio == null) {
        break missingId;
      }

      missingId = "tvClickLogin";
      TextView clickLoginText = rootView.findViewById(R.id.tvClickLogin);
      if (clickLoginText == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView dateText = rootView.findViewById(R.id.tvDate);
      if (dateText == null) {
        break missingId;
      }

      missingId = "tvYourSex";
      TextView yourSexText = rootView.findViewById(R.id.tvYourSex);
      if (yourSexText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so any other root type
      // throws ClassCastException at this point.
      return new RegisterBinding((ConstraintLayout) rootView, registerButton, guidelineHorizontal,
          guidelineHorizontal2, guidelineVertical, backImage, iconImage, sexRadioGroup, boyRadio,
          girlRadio, clickLoginText, dateText, yourSexText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
