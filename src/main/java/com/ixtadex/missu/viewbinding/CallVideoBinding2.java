/*
 * Wraps the inflated video-call layout and gives callers typed references to its child views.
 * inflate builds the view tree from the layout resource and passes it to bind. bind looks up
 * twenty-one children by id in a fixed order. It then either constructs the binding or throws,
 * naming the first child that is absent. The constructor only stores references, so all lookup and
 * validation happens in bind. getRoot returns the tree's top view for the caller to place.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class CallVideoBinding2 implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts it to RelativeLayout only after every lookup
   * succeeds, so a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerAfterLayout;

  @NonNull
  public final RelativeLayout answerBeforeLayout;

  @NonNull
  public final TextView audioDesText;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final FrameLayout callVideoViewContainer;

  @NonNull
  public final TextView switchCameraDesText;

  @NonNull
  public final FrameLayout localViewContainer;

  @NonNull
  public final FrameLayout remoteViewContainer;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView bigHeadIcon;

  @NonNull
  public final ImageView userHeadIcon;

  @NonNull
  public final TextView timeText;

  /**
   * Private, so instances come only from bind. It receives all twenty-one views but keeps only
   * thirteen of them as public fields. The other eight are still required by bind, so removing any
   * of them from the layout breaks binding even though no caller can reach them through this
   * class.
   */
  private CallVideoBinding2(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callVideoLayout, @NonNull ImageView switchBgImage,
      @NonNull FrameLayout callVideoViewContainer, @NonNull ImageView audioIcon,
      @NonNull ImageView bigHeadIcon, @NonNull ImageView cancelIcon, @NonNull ImageView refuseIcon,
      @NonNull ImageView switchCameraIcon, @NonNull ImageView userHeadIcon,
      @NonNull LinearLayout bottomButtons, @NonNull FrameLayout localViewContainer,
      @NonNull FrameLayout remoteViewContainer, @NonNull RelativeLayout answerAfterLayout,
      @NonNull RelativeLayout answerBeforeLayout, @NonNull TextView audioDesText,
      @NonNull TextView nickNameText, @NonNull TextView priceText,
      @NonNull TextView refuseDesText, @NonNull TextView switchCameraDesText,
      @NonNull TextView timeText, @NonNull LinearLayout refuseTipsLayout) {
    this.rootView = rootView;
    this.answerAfterLayout = answerAfterLayout;
    this.answerBeforeLayout = answerBeforeLayout;
    this.audioDesText = audioDesText;
    this.audioIcon = audioIcon;
    this.callVideoViewContainer = callVideoViewContainer;
    this.switchCameraDesText = switchCameraDesText;
    this.localViewContainer = localViewContainer;
    this.remoteViewContainer = remoteViewContainer;
    this.nickNameText = nickNameText;
    this.priceText = priceText;
    this.bigHeadIcon = bigHeadIcon;
    this.userHeadIcon = userHeadIcon;
    this.timeText = timeText;
  }

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallVideoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for, so the root's
    // own layout attributes stay unapplied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallVideoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because passing true would make the inflater return the parent rather
    // than the new root that bind needs. The parent is still passed so that the root's layout
    // parameters are built for that container type.
    View root = inflater.inflate(R.layout.activity_call_video, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a required child is missing the exception
    // is thrown while the view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static CallVideoBinding2 bind(@NonNull View rootView) {
    // Each lookup first records the view's name so a missing view can be reported by it.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below. Only the path on
    // which every view is found reaches the return inside the block.
    missingId: {
      missingId = "callVideoRl";
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the tree.
      RelativeLayout callVideoLayout = rootView.findViewById(R.id.call_video_rl);
      if (callVideoLayout == null) {
        break missingId;
      }

      missingId = "callVideoSwitchBg";
      ImageView switchBgImage = rootView.findViewById(R.id.call_video_switch_bg);
      if (switchBgImage == null) {
        break missingId;
      }

      missingId = "callVideoViewContainer";
      FrameLayout callVideoViewContainer = rootView.findViewById(R.id.call_video_view_container);
      if (callVideoViewContainer == null) {
        break missingId;
      }

      missingId = "ivCallVideoAudio";
      ImageView audioIcon = rootView.findViewById(R.id.iv_call_video_audio);
      if (audioIcon == null) {
        break missingId;
      }

      missingId = "ivCallVideoBigHead";
      ImageView bigHeadIcon = rootView.findViewById(R.id.iv_call_video_big_head);
      if (bigHeadIcon == null) {
        break missingId;
      }

      missingId = "ivCallVideoCancel";
      ImageView cancelIcon = rootView.findViewById(R.id.iv_call_video_cancel);
      if (cancelIcon == null) {
        break missingId;
      }

      missingId = "ivCallVideoRefuse";
      ImageView refuseIcon = rootView.findViewById(R.id.iv_call_video_refuse);
      if (refuseIcon == null) {
        break missingId;
      }

      missingId = "ivCallVideoSwitchCamera";
      ImageView switchCameraIcon = rootView.findViewById(R.id.iv_call_video_switch_camera);
      if (switchCameraIcon == null) {
        break missingId;
      }

      missingId = "ivCallVideoUserhead";
      ImageView userHeadIcon = rootView.findViewById(R.id.iv_call_video_userhead);
      if (userHeadIcon == null) {
        break missingId;
      }

      missingId = "llCallVideoBottomBtn";
      LinearLayout bottomButtons = rootView.findViewById(R.id.ll_call_video_bottom_btn);
      if (bottomButtons == null) {
        break missingId;
      }

      missingId = "localCallVideoViewContainer";
      FrameLayout localViewContainer = rootView.findViewById(R.id.local_call_video_view_container);
      if (localViewContainer == null) {
        break missingId;
      }

      missingId = "remoteCallVideoViewContainer";
      FrameLayout remoteViewContainer = rootView.findViewById(R.id.remote_call_video_view_container);
      if (remoteViewContainer == null) {
        break missingId;
      }

      missingId = "rvCallVideoAnswerAfter";
      RelativeLayout answerAfterLayout = rootView.findViewById(R.id.rv_call_video_answer_after);
      if (answerAfterLayout == null) {
        break missingId;
      }

      missingId = "rvCallVideoAnswerBefore";
      RelativeLayout answerBeforeLayout = rootView.findViewById(R.id.rv_call_video_answer_before);
      if (answerBeforeLayout == null) {
        break missingId;
      }

      missingId = "tvCallVideoAudioDes";
      TextView audioDesText = rootView.findViewById(R.id.tv_call_video_audio_des);
      if (audioDesText == null) {
        break missingId;
      }

      missingId = "tvCallVideoNickName";
      TextView nickNameText = rootView.findViewById(R.id.tv_call_video_nick_name);
      if (nickNameText == null) {
        break missingId;
      }

      missingId = "tvCallVideoPrice";
      TextView priceText = rootView.findViewById(R.id.tv_call_video_price);
      if (priceText == null) {
        break missingId;
      }

      missingId = "tvCallVideoRefuseDes";
      TextView refuseDesText = rootView.findViewById(R.id.tv_call_video_refuse_des);
      if (refuseDesText == null) {
        break missingId;
      }

      missingId = "tvCallVideoSwitchCameraDes";
      TextView switchCameraDesText = rootView.findViewById(R.id.tv_call_video_switch_camera_des);
      if (switchCameraDesText == null) {
        break missingId;
      }

      missingId = "tvCallVideoTime";
      TextView timeText = rootView.findViewById(R.id.tv_call_video_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvVoiceRefuseTipsLl";
      LinearLayout refuseTipsLayout = rootView.findViewById(R.id.tv_voice_refuse_tips_ll);
      if (refuseTipsLayout == null) {
        break missingId;
      }

      // The bound root and all twenty-one children are passed in lookup order, which differs from
      // the order in which fields are declared.
      return new CallVideoBinding2((RelativeLayout) rootView, callVideoLayout, switchBgImage,
          callVideoViewContainer, audioIcon, bigHeadIcon, cancelIcon, refuseIcon,
          switchCameraIcon, userHeadIcon, bottomButtons, localViewContainer, remoteViewContainer,
          answerAfterLayout, answerBeforeLayout, audioDesText, nickNameText, priceText,
          refuseDesText, switchCameraDesText, timeText, refuseTipsLayout);
    }
    // Reached only through a break, so missingId holds the camelCase name of the lookup that just
    // returned null. For example, if no view has the id iv_call_video_cancel, the first five
    // lookups pass and the message ends in "ivCallVideoCancel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
