/*
 * Inflates the contact-us screen layout, requires its text view and title bar, and exposes the
 * text view as a public field beside the root. inflate builds the tree and calls bind, which
 * returns the binding or throws naming the first missing view.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

/**
 * 联系我们
 */
public final class ContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Guaranteed non-null because bind checks it before constructing the binding.
   */
  @NonNull
  public final AppCompatTextView contactUsTv;

  private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView contactUsTv,
      @NonNull TitleBarShare titlebarBar) {
    this.rootView = rootView;
    this.contactUsTv = contactUsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a null parent is only allowed when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingView: {
      missingId = "contactUsTv";
      AppCompatTextView contactUsTv = rootView.findViewById(R.id.contact_us_tv);
      if (contactUsTv == null) {
        break missingView;
      }

      missingId = "titlebarBar";
      // A layout without titlebar_bar fails here even when contact_us_tv is present, with
      // titlebarBar in the message.
      TitleBarShare titlebarBar = rootView.findViewById(R.id.titlebar_bar);
      if (titlebarBar == null) {
        break missingView;
      }

      // Requires a LinearLayout root.
      return new ContactUsBinding((LinearLayout) rootView, contactUsTv, titlebarBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
