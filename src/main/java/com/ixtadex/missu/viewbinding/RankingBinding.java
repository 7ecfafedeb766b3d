/*
 * Wraps the tree inflated from R.layout.activity_my_ranking. That tree holds name texts, star
 * layouts and images for a first, second and third place, two layout and text pairs, a title bar
 * and a RecyclerView. Either inflate method builds the tree and passes its root to bind, which can
 * also be called directly on an inflated tree. bind looks up 27 child views in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Nineteen found views are kept
 * as public final fields together with the root. The eight others (the head, selector and
 * per-place container layouts and the medals image) are checked for presence only.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

public final class RankingBinding implements ViewBinding {
  /**
   * Set by a cast in bind, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id of the same name, as are the other name texts, star layouts and friend
   * images.
   */
  @NonNull
  public final TextView firstNameTv;

  @NonNull
  public final LinearLayout firstStarLayout;

  @NonNull
  public final ImageView friendOneImage;

  @NonNull
  public final TextView friendOneStarTv;

  @NonNull
  public final TextView friendSecondStarTv;

  @NonNull
  public final TextView friendThirdStarTv;

  @NonNull
  public final ImageView friendThreeImage;

  /**
   * Read from R.id.friendTowImage; the field and the id share this spelling, so renaming one
   * without the other breaks the lookup or the callers.
   */
  @NonNull
  public final ImageView friendTowImage;

  @NonNull
  public final ImageView myRankingImage;

  /**
   * Found under R.id.rankignFriendsRankRecyclerview. That spelling is also the name reported if it
   * is missing.
   */
  @NonNull
  public final RecyclerView friendsRankRecyclerView;

  /**
   * Found under R.id.rankingHdWeekLy and looked up just before its text, rankingHdWeekTv.
   */
  @NonNull
  public final LinearLayout rankingHdWeekLayout;

  @NonNull
  public final TextView rankingHdWeekTv;

  /**
   * Found under R.id.rankingQuDayLy and looked up just before rankingQuDayTv.
   */
  @NonNull
  public final LinearLayout rankingQuDayLayout;

  @NonNull
  public final TextView rankingQuDayTv;

  /**
   * Found under R.id.rankingTitle.
   */
  @NonNull
  public final TitleBarShare rankingTitleBar;

  @NonNull
  public final TextView secondNameTv;

  @NonNull
  public final LinearLayout secondStarLayout;

  @NonNull
  public final TextView thirdNameTv;

  @NonNull
  public final LinearLayout thirdStarLayout;

  private RankingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout centerHeadLayout,
      @NonNull LinearLayout changeSelectedLayout, @NonNull RelativeLayout firstLayout,
      @NonNull TextView firstNameTv, @NonNull LinearLayout firstStarLayout,
      @NonNull ImageView friendOneImage, @NonNull TextView friendOneStarTv,
      @NonNull TextView friendSecondStarTv, @NonNull TextView friendThirdStarTv,
      @NonNull ImageView friendThreeImage, @NonNull ImageView friendTowImage,
      @NonNull ImageView myRankingImage, @NonNull RecyclerView friendsRankRecyclerView,
      @NonNull LinearLayout rankingHdWeekLayout, @NonNull TextView rankingHdWeekTv,
      @NonNull ImageView rankingMedalsImage, @NonNull LinearLayout rankingQuDayLayout,
      @NonNull TextView rankingQuDayTv, @NonNull TitleBarShare rankingTitleBar,
      @NonNull RelativeLayout secondAllLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TextView secondNameTv, @NonNull LinearLayout secondStarLayout,
      @NonNull RelativeLayout thirdAllLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull TextView thirdNameTv, @NonNull LinearLayout thirdStarLayout) {
    this.rootView = rootView;
    this.firstNameTv = firstNameTv;
    this.firstStarLayout = firstStarLayout;
    this.friendOneImage = friendOneImage;
    this.friendOneStarTv = friendOneStarTv;
    this.friendSecondStarTv = friendSecondStarTv;
    this.friendThirdStarTv = friendThirdStarTv;
    this.friendThreeImage = friendThreeImage;
    this.friendTowImage = friendTowImage;
    this.myRankingImage = myRankingImage;
    this.friendsRankRecyclerView = friendsRankRecyclerView;
    this.rankingHdWeekLayout = rankingHdWeekLayout;
    this.rankingHdWeekTv = rankingHdWeekTv;
    this.rankingQuDayLayout = rankingQuDayLayout;
    this.rankingQuDayTv = rankingQuDayTv;
    this.rankingTitleBar = rankingTitleBar;
    this.secondNameTv = secondNameTv;
    this.secondStarLayout = secondStarLayout;
    this.thirdNameTv = thirdNameTv;
    this.thirdStarLayout = thirdStarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout root rather than parent, and
    // parent only shapes its layout params. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Any failed lookup breaks to the throw and skips the constructor, so only the first absent
    // view in this order is reported. For example, with secondNameTv and thirdNameTv both missing,
    // the message names secondNameTv.
    missing: {
      missingId = "centerHeadeLayout";
      // The id is spelled centerHeadeLayout while the local is centerHeadLayout, and missingId
      // follows the id.
      RelativeLayout centerHeadLayout = rootView.findViewById(R.id.centerHeadeLayout);
      if (centerHeadLayout == null) {
        break missing;
      }

      missingId = "changeSelectedLayout";
      LinearLayout changeSelectedLayout = rootView.findViewById(R.id.changeSelectedLayout);
      if (changeSelectedLayout == null) {
        break missing;
      }

      missingId = "firstLayout";
      RelativeLayout firstLayout = rootView.findViewById(R.id.firstLayout);
      if (firstLayout == null) {
        break missing;
      }

      missingId = "firstNameTv";
      TextView firstNameTv = rootView.findViewById(R.id.firstNameTv);
      if (firstNameTv == null) {
        break missing;
      }

      missingId = "firstStarLayout";
      LinearLayout firstStarLayout = rootView.findViewById(R.id.firstStarLayout);
      if (firstStarLayout == null) {
        break missing;
      }

      missingId = "friendOneImage";
      // findViewById searches rootView and all descendants. A view with this id but another class
      // fails at the assignment with ClassCastException, not with the missing-view error.
      ImageView friendOneImage = rootView.findViewById(R.id.friendOneImage);
      if (friendOneImage == null) {
        break missing;
      }

      missingId = "friendOneStarTv";
      TextView friendOneStarTv = rootView.findViewById(R.id.friendOneStarTv);
      if (friendOneStarTv == null) {
        break missing;
      }

      missingId = "friendSecondStarTv";
      TextView friendSecondStarTv = rootView.findViewById(R.id.friendSecondStarTv);
      if (friendSecondStarTv == null) {
        break missing;
      }

      missingId = "friendThirdStarTv";
      TextView friendThirdStarTv = rootView.findViewById(R.id.friendThirdStarTv);
      if (friendThirdStarTv == null) {
        break missing;
      }

      missingId = "friendThreeImage";
      ImageView friendThreeImage = rootView.findViewById(R.id.friendThreeImage);
      if (friendThreeImage == null) {
        break missing;
      }

      missingId = "friendTowImage";
      ImageView friendTowImage = rootView.findViewById(R.id.friendTowImage);
      if (friendTowImage == null) {
        break missing;
      }

      missingId = "myRankingImage";
      ImageView myRankingImage = rootView.findViewById(R.id.myRankingImage);
      if (myRankingImage == null) {
        break missing;
      }

      missingId = "rankignFriendsRankRecyclerview";
      RecyclerView friendsRankRecyclerView = rootView.findViewById(R.id.rankignFriendsRankRecyclerview);
      if (friendsRankRecyclerView == null) {
        break missing;
      }

      missingId = "rankingHdWeekLy";
      LinearLayout rankingHdWeekLayout = rootView.findViewById(R.id.rankingHdWeekLy);
      if (rankingHdWeekLayout == null) {
        break missing;
      }

      missingId = "rankingHdWeekTv";
      TextView rankingHdWeekTv = rootView.findViewById(R.id.rankingHdWeekTv);
      if (rankingHdWeekTv == null) {
        break missing;
      }

      missingId = "rankingMedalsImage";
      // Required for bind to succeed, though the constructor gives it no field.
      ImageView rankingMedalsImage = rootView.findViewById(R.id.rankingMedalsImage);
      if (rankingMedalsImage == null) {
        break missing;
      }

      missingId = "rankingQuDayLy";
      LinearLayout rankingQuDayLayout = rootView.findViewById(R.id.rankingQuDayLy);
      if (rankingQuDayLayout == null) {
        break missing;
      }

      missingId = "rankingQuDayTv";
      TextView rankingQuDayTv = rootView.findViewById(R.id.rankingQuDayTv);
      if (rankingQuDayTv == null) {
        break missing;
      }

      missingId = "rankingTitle";
      // The id is rankingTitle while the field is rankingTitleBar, so an error for it names
      // rankingTitle.
      TitleBarShare rankingTitleBar = rootView.findViewById(R.id.rankingTitle);
      if (rankingTitleBar == null) {
        break missing;
      }

      missingId = "secondAllLayout";
      RelativeLayout secondAllLayout = rootView.findViewById(R.id.secondAllLayout);
      if (secondAllLayout == null) {
        break missing;
      }

      missingId = "secondLayout";
      RelativeLayout secondLayout = rootView.findViewById(R.id.secondLayout);
      if (secondLayout == null) {
        break missing;
      }

      missingId = "secondNameTv";
      TextView secondNameTv = rootView.findViewById(R.id.secondNameTv);
      if (secondNameTv == null) {
        break missing;
      }

      missingId = "secondStarLayout";
      LinearLayout secondStarLayout = rootView.findViewById(R.id.secondStarLayout);
      if (secondStarLayout == null) {
        break missing;
      }

      missingId = "thirdAllLayout";
      // thirdAllLayout and thirdLayout, like the matching second-place pair, must both exist but
      // are held by no field.
      RelativeLayout thirdAllLayout = rootView.findViewById(R.id.thirdAllLayout);
      if (thirdAllLayout == null) {
        break missing;
      }

      missingId = "thirdLayout";
      RelativeLayout thirdLayout = rootView.findViewById(R.id.thirdLayout);
      if (thirdLayout == null) {
        break missing;
      }

      missingId = "thirdNameTv";
      TextView thirdNameTv = rootView.findViewById(R.id.thirdNameTv);
      if (thirdNameTv == null) {
        break missing;
      }

      missingId = "thirdStarLayout";
      LinearLayout thirdStarLayout = rootView.findViewById(R.id.thirdStarLayout);
      if (thirdStarLayout == null) {
        break missing;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. All 27 found views
      // are passed in lookup order.
      return new RankingBinding((RelativeLayout) rootView, centerHeadLayout, changeSelectedLayout,
          firstLayout, firstNameTv, firstStarLayout, friendOneImage, friendOneStarTv,
          friendSecondStarTv, friendThirdStarTv, friendThreeImage, friendTowImage, myRankingImage,
          friendsRankRecyclerView, rankingHdWeekLayout, rankingHdWeekTv, rankingMedalsImage,
          rankingQuDayLayout, rankingQuDayTv, rankingTitleBar, secondAllLayout, secondLayout,
          secondNameTv, secondStarLayout, thirdAllLayout, thirdLayout, thirdNameTv, thirdStarLayout);
    }
    // Reached only by a break. For example, a layout without thirdStarLayout yields "Missing
    // required view with ID: thirdStarLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
