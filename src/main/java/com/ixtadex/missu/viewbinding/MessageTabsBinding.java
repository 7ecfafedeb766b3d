/*
 * Inflates or wraps the R.layout.fragment_message_tab view tree and exposes its TabLayout and
 * ViewPager2 as non-null fields. Both inflate overloads end in bind, which requires both views and
 * a LinearLayout root.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtadex.missu.R;
import com.ixtadex.missu.widget.tabLayout.TabLayout;

public final class MessageTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private MessageTabsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // addView then attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTabsBinding bind(@NonNull View rootView) {
    String missingId;
    // If the tab layout is missing, the message names messageTitleMytab; if only the pager is
    // missing, it names messgaeViewPager, spelled as its resource ID.
    missingId: {
      missingId = "messageTitleMytab";
      TabLayout tabLayout = rootView.findViewById(R.id.message_title_mytab);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "messgaeViewPager";
      ViewPager2 viewPager = rootView.findViewById(R.id.messgae_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new MessageTabsBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
