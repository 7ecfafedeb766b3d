/*
 * Binds the image_select layout: a LinearLayout root with a title bar, a list, a floating action
 * button, a hint layout and a view under blockView. Inflation goes through bind, which checks the
 * five ids in a fixed order, throws a NullPointerException naming the first missing one, and
 * otherwise builds a binding exposing the root, the button, the hint layout, the title bar and the
 * list.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;
import com.ixtadex.missu.widget.imageselectutil.widget.HintLayout;

public final class ImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabImageSelectFloating;

  @NonNull
  public final HintLayout hlImageSelectHint;

  @NonNull
  public final RecyclerView rvImageSelectList;

  @NonNull
  public final TitleBarShare imageSelectTitlebar;

  /**
   * Private, so only bind calls it; parameter order follows bind's lookup order, with blockView
   * second and the title bar before the list.
   */
  private ImageSelectBinding(@NonNull LinearLayout rootView, @NonNull View blockView,
      @NonNull FloatingActionButton fabImageSelectFloating,
      @NonNull HintLayout hlImageSelectHint, @NonNull TitleBarShare imageSelectTitlebar,
      @NonNull RecyclerView rvImageSelectList) {
    this.rootView = rootView;
    this.fabImageSelectFloating = fabImageSelectFloating;
    this.hlImageSelectHint = hlImageSelectHint;
    this.imageSelectTitlebar = imageSelectTitlebar;
    this.rvImageSelectList = rvImageSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_select, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException; passing
    // false to the inflater keeps attaching to this one explicit call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.blockView;
      // Looked up as a plain View, so any widget type under blockView satisfies the check; it only
      // has to exist.
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        missingId = "blockView";
        break missingId;
      }

      id = R.id.fab_image_select_floating;
      FloatingActionButton fabImageSelectFloating = rootView.findViewById(id);
      if (fabImageSelectFloating == null) {
        missingId = "fabImageSelectFloating";
        break missingId;
      }

      id = R.id.hl_image_select_hint;
      HintLayout hlImageSelectHint = rootView.findViewById(id);
      if (hlImageSelectHint == null) {
        missingId = "hlImageSelectHint";
        break missingId;
      }

      id = R.id.image_select_titlebar;
      TitleBarShare imageSelectTitlebar = rootView.findViewById(id);
      if (imageSelectTitlebar == null) {
        missingId = "imageSelectTitlebar";
        break missingId;
      }

      id = R.id.rv_image_select_list;
      RecyclerView rvImageSelectList = rootView.findViewById(id);
      if (rvImageSelectList == null) {
        missingId = "rvImageSelectList";
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ImageSelectBinding((LinearLayout) rootView, blockView, fabImageSelectFloating,
          hlImageSelectHint, imageSelectTitlebar, rvImageSelectList);
    }
    // For instance, a layout lacking fab_image_select_floating yields Missing required view with
    // ID: fabImageSelectFloating even if later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
