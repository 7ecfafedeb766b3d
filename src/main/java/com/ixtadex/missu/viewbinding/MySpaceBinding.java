/*
 * Binds R.layout.activity_myspace into a holder whose root is a RelativeLayout and which exposes
 * four image views: send message, send video, report and head. bind looks up eighteen views in a
 * fixed order, including one included layout that it passes to InformationBinding.bind. The
 * constructor receives all of them but keeps only the root and those four. The first missing view
 * ends binding with a NullPointerException that names it.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.widget.seekbar.VerticalSeekBar;

public final class MySpaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four public fields are the only children reachable after binding. Every other view passed
   * to the constructor is dropped once it returns.
   */
  @NonNull
  public final AppCompatImageView sendMessageImage;

  @NonNull
  public final AppCompatImageView sendVideoImage;

  @NonNull
  public final AppCompatImageView reportImage;

  @NonNull
  public final AppCompatImageView headImage;

  /**
   * Takes nineteen arguments in the order bind collects them. To keep another view, add a field
   * and an assignment here; bind already passes every view.
   */
  private MySpaceBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView reportImage, @NonNull VerticalSeekBar mySeekBar,
      @NonNull AppCompatImageView headImage, @NonNull AppCompatTextView idText,
      @NonNull AppCompatImageView countryImage, @NonNull RelativeLayout sexLayout,
      @NonNull AppCompatImageView sexImage, @NonNull AppCompatTextView sexText,
      @NonNull AppCompatTextView nameText, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout tipsLayout, @NonNull RelativeLayout personalLayout,
      @NonNull InformationBinding information, @NonNull LinearLayout spaceLayout,
      @NonNull AppCompatImageView sendMessageImage, @NonNull AppCompatImageView sendVideoImage,
      @NonNull AppCompatImageView tipsImage) {
    this.rootView = rootView;
    this.sendMessageImage = sendMessageImage;
    this.sendVideoImage = sendVideoImage;
    this.reportImage = reportImage;
    this.headImage = headImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes wait until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand, so the returned
    // binding wraps this layout's root. Passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_myspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpaceBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup, so a break reports the first absent view in this order
    // and the views after it are never looked up. The reported name is the camel-cased resource
    // id, for example myMpaceReportIm for the view stored as reportImage.
    missingId: {
      missingId = "cardView";
      CardView cardView = rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      missingId = "myMpaceReportIm";
      AppCompatImageView reportImage = rootView.findViewById(R.id.my_mpace_report_im);
      if (reportImage == null) {
        break missingId;
      }

      missingId = "mySeekBar";
      VerticalSeekBar mySeekBar = rootView.findViewById(R.id.my_seek_bar);
      if (mySeekBar == null) {
        break missingId;
      }

      missingId = "mySpaceHeadIm";
      AppCompatImageView headImage = rootView.findViewById(R.id.my_space_head_im);
      if (headImage == null) {
        break missingId;
      }

      missingId = "mySpaceIdTv";
      AppCompatTextView idText = rootView.findViewById(R.id.my_space_id_tv);
      if (idText == null) {
        break missingId;
      }

      missingId = "mySpaceItemCountryIm";
      AppCompatImageView countryImage = rootView.findViewById(R.id.my_space_item_country_im);
      if (countryImage == null) {
        break missingId;
      }

      missingId = "mySpaceItemSex";
      RelativeLayout sexLayout = rootView.findViewById(R.id.my_space_item_sex);
      if (sexLayout == null) {
        break missingId;
      }

      missingId = "mySpaceItemSexIm";
      AppCompatImageView sexImage = rootView.findViewById(R.id.my_space_item_sex_im);
      if (sexImage == null) {
        break missingId;
      }

      missingId = "mySpaceItemSexTv";
      AppCompatTextView sexText = rootView.findViewById(R.id.my_space_item_sex_tv);
      if (sexText == null) {
        break missingId;
      }

      missingId = "mySpaceNameTv";
      AppCompatTextView nameText = rootView.findViewById(R.id.my_space_name_tv);
      if (nameText == null) {
        break missingId;
      }

      missingId = "mySpaceNescv";
      NestedScrollView nestedScrollView = rootView.findViewById(R.id.my_space_nescv);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "mySpaceTipsRl";
      RelativeLayout tipsLayout = rootView.findViewById(R.id.my_space_tips_rl);
      if (tipsLayout == null) {
        break missingId;
      }

      missingId = "personalRl";
      RelativeLayout personalLayout = rootView.findViewById(R.id.personal_rl);
      if (personalLayout == null) {
        break missingId;
      }

      // The included view is first checked for presence and then passed whole to
      // InformationBinding.bind. Anything that call throws surfaces before spaceLl and the later
      // views are checked.
      missingId = "spaceInclude";
      View spaceInclude = rootView.findViewById(R.id.space_include);
      if (spaceInclude == null) {
        break missingId;
      }
      InformationBinding information = InformationBinding.bind(spaceInclude);

      missingId = "spaceLl";
      LinearLayout spaceLayout = rootView.findViewById(R.id.space_ll);
      if (spaceLayout == null) {
        break missingId;
      }

      missingId = "spaceSendMessageIm";
      AppCompatImageView sendMessageImage = rootView.findViewById(R.id.space_send_message_im);
      if (sendMessageImage == null) {
        break missingId;
      }

      missingId = "spaceSendVideoIm";
      AppCompatImageView sendVideoImage = rootView.findViewById(R.id.space_send_video_im);
      if (sendVideoImage == null) {
        break missingId;
      }

      missingId = "tipsIm";
      AppCompatImageView tipsImage = rootView.findViewById(R.id.tips_im);
      if (tipsImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // surfaces as a ClassCastException and not as a missing-view message.
      return new MySpaceBinding((RelativeLayout) rootView, cardView, reportImage, mySeekBar,
          headImage, idText, countryImage, sexLayout, sexImage, sexText, nameText,
          nestedScrollView, tipsLayout, personalLayout, information, spaceLayout,
          sendMessageImage, sendVideoImage, tipsImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
