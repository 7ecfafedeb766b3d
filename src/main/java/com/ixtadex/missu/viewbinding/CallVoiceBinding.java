/*
 * Holds typed references to the children of the voice-call layout. inflate builds the tree from
 * the layout resource and hands it to bind. bind looks up fifteen views in a fixed order and
 * either returns a binding or throws, naming the first one it cannot find. Fourteen of those views
 * become public fields. The root is kept privately and reached through getRoot.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class CallVoiceBinding implements ViewBinding {
  /**
   * This root is a FrameLayout, and bind casts rootView to that type only after all lookups
   * succeed. A layout with a different root type therefore fails with a ClassCastException at the
   * end of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final TextView audioDesText;

  @NonNull
  public final LinearLayout hfLayout;

  @NonNull
  public final TextView chartDiamText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final ImageView hfIcon;

  @NonNull
  public final TextView hfDesText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView minimizeIcon;

  @NonNull
  public final ImageView userHeadIcon;

  @NonNull
  public final LinearLayout refuseTipsLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters follow bind's lookup order, not the field order. refuseLayout is the only argument
   * that is not stored, although bind still requires it to be present in the layout.
   */
  private CallVoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioIcon,
      @NonNull ImageView hfIcon, @NonNull ImageView minimizeIcon,
      @NonNull ImageView userHeadIcon, @NonNull LinearLayout audioLayout,
      @NonNull LinearLayout hfLayout, @NonNull LinearLayout refuseLayout,
      @NonNull TextView audioDesText, @NonNull TextView chartDiamText, @NonNull TextView giftText,
      @NonNull TextView hfDesText, @NonNull TextView hintText, @NonNull TextView nickNameText,
      @NonNull LinearLayout refuseTipsLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioLayout = audioLayout;
    this.audioDesText = audioDesText;
    this.hfLayout = hfLayout;
    this.chartDiamText = chartDiamText;
    this.giftText = giftText;
    this.hfIcon = hfIcon;
    this.hfDesText = hfDesText;
    this.hintText = hintText;
    this.nickNameText = nickNameText;
    this.minimizeIcon = minimizeIcon;
    this.userHeadIcon = userHeadIcon;
    this.refuseTipsLayout = refuseTipsLayout;
    this.timeText = timeText;
  }

  /**
   * The covariant return type gives callers the FrameLayout directly, with no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root rather than parent.
    // Attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_call_voice, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CallVoiceBinding bind(@NonNull View rootView) {
    // Each lookup first records the view's name so a missing view can be reported by it.
    String missingId;
    // A break from any lookup skips the return and lands on the throw after the block. Falling
    // through every check is the only way to construct the binding.
    missingId: {
      missingId = "ivCallVoiceAudio";
      ImageView audioIcon = rootView.findViewById(R.id.iv_call_voice_audio);
      if (audioIcon == null) {
        break missingId;
      }

      missingId = "ivCallVoiceHf";
      ImageView hfIcon = rootView.findViewById(R.id.iv_call_voice_hf);
      if (hfIcon == null) {
        break missingId;
      }

      missingId = "ivCallVoiceMinimize";
      ImageView minimizeIcon = rootView.findViewById(R.id.iv_call_voice_minimize);
      if (minimizeIcon == null) {
        break missingId;
      }

      missingId = "ivCallVoiceUserhead";
      ImageView userHeadIcon = rootView.findViewById(R.id.iv_call_voice_userhead);
      if (userHeadIcon == null) {
        break missingId;
      }

      missingId = "llCallVoiceAudio";
      LinearLayout audioLayout = rootView.findViewById(R.id.ll_call_voice_audio);
      if (audioLayout == null) {
        break missingId;
      }

      missingId = "llCallVoiceHf";
      LinearLayout hfLayout = rootView.findViewById(R.id.ll_call_voice_hf);
      if (hfLayout == null) {
        break missingId;
      }

      missingId = "llCallVoiceRefuse";
      LinearLayout refuseLayout = rootView.findViewById(R.id.ll_call_voice_refuse);
      if (refuseLayout == null) {
        break missingId;
      }

      missingId = "tvCallVoiceAudioDes";
      TextView audioDesText = rootView.findViewById(R.id.tv_call_voice_audio_des);
      if (audioDesText == null) {
        break missingId;
      }

      missingId = "tvCallVoiceChartDiam";
      TextView chartDiamText = rootView.findViewById(R.id.tv_call_voice_chart_diam);
      if (chartDiamText == null) {
        break missingId;
      }

      missingId = "tvCallVoiceGift";
      TextView giftText = rootView.findViewById(R.id.tv_call_voice_gift);
      if (giftText == null) {
        break missingId;
      }

      missingId = "tvCallVoiceHfDes";
      TextView hfDesText = rootView.findViewById(R.id.tv_call_voice_hf_des);
      if (hfDesText == null) {
        break missingId;
      }

      missingId = "tvCallVoiceHint";
      TextView hintText = rootView.findViewById(R.id.tv_call_voice_hint);
      if (hintText == null) {
        break missingId;
      }

      missingId = "tvCallVoiceNickName";
      TextView nickNameText = rootView.findViewById(R.id.tv_call_voice_nick_name);
      if (nickNameText == null) {
        break missingId;
      }

      // The reported name is derived from the id tv_call_voice_refuse_tips_ll, not from the view's
      // LinearLayout type. An error for this view therefore reads "tvCallVoiceRefuseTipsLl".
      missingId = "tvCallVoiceRefuseTipsLl";
      LinearLayout refuseTipsLayout = rootView.findViewById(R.id.tv_call_voice_refuse_tips_ll);
      if (refuseTipsLayout == null) {
        break missingId;
      }

      missingId = "tvCallVoiceTime";
      TextView timeText = rootView.findViewById(R.id.tv_call_voice_time);
      if (timeText == null) {
        break missingId;
      }

      // Arguments are passed in lookup order. The constructor maps them onto fields declared in a
      // different order.
      return new CallVoiceBinding((FrameLayout) rootView, audioIcon, hfIcon, minimizeIcon,
          userHeadIcon, audioLayout, hfLayout, refuseLayout, audioDesText, chartDiamText,
          giftText, hfDesText, hintText, nickNameText, refuseTipsLayout, timeText);
    }
    // missingId holds the name set just before the failing lookup. For example, if only
    // tv_call_voice_time is missing, all fourteen earlier lookups pass and the message ends in
    // "tvCallVoiceTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
