/*
 * Wraps the tree inflated from R.layout.message_content in an object that holds typed references
 * to its chat views. Every path ends in bind: both inflate methods inflate the layout and pass the
 * new root to it, and callers holding an already inflated tree can call it directly. bind looks up
 * 27 child views in a fixed order. It throws a NullPointerException naming the first view it
 * cannot find, so the private constructor only ever receives non-null views. The instance holds
 * the root and nine of those views in final fields, and changes nothing in the tree.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.DiffusionBackground;
import com.ixtadex.missu.view.titleBar.TitleBarShare;
import com.ixtadex.missu.widget.CustomLinearLayout;
import com.ixtadex.missu.widget.MarqueTextView;
import com.ixtadex.missu.widget.SmileyView;

/**
 * <p>聊天输入框布局。
 */
public final class ChatInputBinding implements ViewBinding {
  /**
   * The inflated tree itself, returned by getRoot. bind casts the bound view to
   * CustomLinearLayout, so the layout's top element must be that class or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  /**
   * Found under R.id.imgVideoChat, so a missing-view error for this field reports imgVideoChat
   * rather than the field name.
   */
  @NonNull
  public final RelativeLayout videoChatLayout;

  /**
   * Found under R.id.ivChatVoiceBtn; that id is the name reported if it is missing.
   */
  @NonNull
  public final RelativeLayout voiceChatLayout;

  /**
   * Found under R.id.messageContentTitle.
   */
  @NonNull
  public final TitleBarShare titleBarShare;

  /**
   * Found under R.id.messsageRl, spelled as in the layout.
   */
  @NonNull
  public final RelativeLayout messageContentLayout;

  /**
   * Comes from R.id.messsgaeTopRight, not from messsgaeTopHorn, which is a separate lookup held
   * only as the constructor's messageTopHorn argument.
   */
  @NonNull
  public final ImageView messageTopHornImage;

  /**
   * Found under R.id.onlineStatusLayout, which is a different view from onlineStatusImage.
   */
  @NonNull
  public final RelativeLayout messageRelativeLayout;

  /**
   * Found under R.id.rbMessagecontentVideoRipplrs.
   */
  @NonNull
  public final DiffusionBackground leftDiffusionBackground;

  /**
   * Found under R.id.rbMessagecontentVoiceRipplr. The final letter differs from the video id, so
   * the two must not be swapped when editing the layout.
   */
  @NonNull
  public final DiffusionBackground rightDiffusionBackground;

  /**
   * Found under R.id.zhanweiGiftImage, which is distinct from ivMessageContentGift.
   */
  @NonNull
  public final ImageView giftImage;

  private ChatInputBinding(@NonNull CustomLinearLayout rootView,
      @NonNull RelativeLayout allMessagecontentEdittextLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout editChatLayout,
      @NonNull EditText editText, @NonNull ImageView faceImg,
      @NonNull LinearLayout fragmentContainer, @NonNull RelativeLayout videoChatLayout,
      @NonNull RelativeLayout voiceChatLayout, @NonNull ImageView ivMessageContentGift,
      @NonNull RelativeLayout messageChatListActionBarFragment,
      @NonNull RelativeLayout messageContentAllLayout, @NonNull TitleBarShare titleBarShare,
      @NonNull RelativeLayout messageContentLayout, @NonNull ImageView messageTopHorn,
      @NonNull ImageView messageTopHornImage, @NonNull ImageView onlineStatusImage,
      @NonNull RelativeLayout messageRelativeLayout,
      @NonNull DiffusionBackground leftDiffusionBackground,
      @NonNull DiffusionBackground rightDiffusionBackground, @NonNull TextView sendBtn,
      @NonNull SmileyView smileyView, @NonNull LinearLayout smileyViewLayout,
      @NonNull MarqueTextView tvMsgTextRoll, @NonNull ImageView uploadPhotoImg,
      @NonNull Button voiceHintBtn, @NonNull ImageView voiceImg, @NonNull ImageView giftImage) {
    this.rootView = rootView;
    this.videoChatLayout = videoChatLayout;
    this.voiceChatLayout = voiceChatLayout;
    this.titleBarShare = titleBarShare;
    this.messageContentLayout = messageContentLayout;
    this.messageTopHornImage = messageTopHornImage;
    this.messageRelativeLayout = messageRelativeLayout;
    this.leftDiffusionBackground = leftDiffusionBackground;
    this.rightDiffusionBackground = rightDiffusionBackground;
    this.giftImage = giftImage;
  }

  /**
   * Returns exactly the view bind received, typed as CustomLinearLayout instead of View.
   */
  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch never runs on
    // this path and the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // which is the view bind needs. A non-null parent is still passed so the root's layout params
    // are built for that container type.
    View root = inflater.inflate(R.layout.message_content, parent, false);
    if (attachToParent) {
      // Adding the view here has the same effect as attaching during inflation, but keeps root
      // pointing at the inflated view. When attachToParent is true, parent must be non-null,
      // because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The labeled block has two exits: the return at its end, or a break that skips to the throw
    // below. The constructor therefore runs only when all 27 lookups succeed. If several views are
    // absent, only the first one in this order is reported. For example, with both editText and
    // sendBtn missing, the message names editText.
    missing: {
      missingId = "allMessagecontentEdittextLayout";
      // findViewById searches rootView and all its descendants. Its generic return is checked
      // against the local's type on assignment, so an id that names a view of another class fails
      // with ClassCastException, not with the missing-view error.
      RelativeLayout allMessagecontentEdittextLayout = rootView.findViewById(R.id.allMessagecontentEdittextLayout);
      if (allMessagecontentEdittextLayout == null) {
        break missing;
      }

      missingId = "bottomLayout";
      RelativeLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
      if (bottomLayout == null) {
        break missing;
      }

      missingId = "editChatLayout";
      RelativeLayout editChatLayout = rootView.findViewById(R.id.editChatLayout);
      if (editChatLayout == null) {
        break missing;
      }

      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missing;
      }

      missingId = "faceImg";
      ImageView faceImg = rootView.findViewById(R.id.faceImg);
      if (faceImg == null) {
        break missing;
      }

      missingId = "fragmentContainer";
      LinearLayout fragmentContainer = rootView.findViewById(R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missing;
      }

      missingId = "imgVideoChat";
      RelativeLayout videoChatLayout = rootView.findViewById(R.id.imgVideoChat);
      if (videoChatLayout == null) {
        break missing;
      }

      missingId = "ivChatVoiceBtn";
      RelativeLayout voiceChatLayout = rootView.findViewById(R.id.ivChatVoiceBtn);
      if (voiceChatLayout == null) {
        break missing;
      }

      missingId = "ivMessageContentGift";
      ImageView ivMessageContentGift = rootView.findViewById(R.id.ivMessageContentGift);
      if (ivMessageContentGift == null) {
        break missing;
      }

      missingId = "messageChatListActionBarFragment";
      RelativeLayout messageChatListActionBarFragment = rootView.findViewById(R.id.messageChatListActionBarFragment);
      if (messageChatListActionBarFragment == null) {
        break missing;
      }

      missingId = "messageContentAllLayout";
      RelativeLayout messageContentAllLayout = rootView.findViewById(R.id.messageContentAllLayout);
      if (messageContentAllLayout == null) {
        break missing;
      }

      missingId = "messageContentTitle";
      TitleBarShare titleBarShare = rootView.findViewById(R.id.messageContentTitle);
      if (titleBarShare == null) {
        break missing;
      }

      missingId = "messsageRl";
      RelativeLayout messageContentLayout = rootView.findViewById(R.id.messsageRl);
      if (messageContentLayout == null) {
        break missing;
      }

      missingId = "messsgaeTopHorn";
      ImageView messageTopHorn = rootView.findViewById(R.id.messsgaeTopHorn);
      if (messageTopHorn == null) {
        break missing;
      }

      missingId = "messsgaeTopRight";
      // The local is named messageTopHornImage but reads messsgaeTopRight. The lookup just above
      // is the one that reads messsgaeTopHorn.
      ImageView messageTopHornImage = rootView.findViewById(R.id.messsgaeTopRight);
      if (messageTopHornImage == null) {
        break missing;
      }

      missingId = "onlineStatusImage";
      ImageView onlineStatusImage = rootView.findViewById(R.id.onlineStatusImage);
      if (onlineStatusImage == null) {
        break missing;
      }

      missingId = "onlineStatusLayout";
      RelativeLayout messageRelativeLayout = rootView.findViewById(R.id.onlineStatusLayout);
      if (messageRelativeLayout == null) {
        break missing;
      }

      missingId = "rbMessagecontentVideoRipplrs";
      DiffusionBackground leftDiffusionBackground = rootView.findViewById(R.id.rbMessagecontentVideoRipplrs);
      if (leftDiffusionBackground == null) {
        break missing;
      }

      missingId = "rbMessagecontentVoiceRipplr";
      DiffusionBackground rightDiffusionBackground = rootView.findViewById(R.id.rbMessagecontentVoiceRipplr);
      if (rightDiffusionBackground == null) {
        break missing;
      }

      missingId = "sendBtn";
      TextView sendBtn = rootView.findViewById(R.id.sendBtn);
      if (sendBtn == null) {
        break missing;
      }

      missingId = "smileyView";
      SmileyView smileyView = rootView.findViewById(R.id.smileyView);
      if (smileyView == null) {
        break missing;
      }

      missingId = "smileyViewLayout";
      LinearLayout smileyViewLayout = rootView.findViewById(R.id.smileyViewLayout);
      if (smileyViewLayout == null) {
        break missing;
      }

      missingId = "tvMsgTextRoll";
      MarqueTextView tvMsgTextRoll = rootView.findViewById(R.id.tvMsgTextRoll);
      if (tvMsgTextRoll == null) {
        break missing;
      }

      missingId = "uploadPhotoImg";
      ImageView uploadPhotoImg = rootView.findViewById(R.id.uploadPhotoImg);
      if (uploadPhotoImg == null) {
        break missing;
      }

      missingId = "voiceHintBtn";
      Button voiceHintBtn = rootView.findViewById(R.id.voiceHintBtn);
      if (voiceHintBtn == null) {
        break missing;
      }

      missingId = "voiceImg";
      ImageView voiceImg = rootView.findViewById(R.id.voiceImg);
      if (voiceImg == null) {
        break missing;
      }

      missingId = "zhanweiGiftImage";
      ImageView giftImage = rootView.findViewById(R.id.zhanweiGiftImage);
      if (giftImage == null) {
        break missing;
      }

      // Both the cast and the argument order matter here. The argument list mirrors the
      // constructor's parameter order exactly.
      return new ChatInputBinding((CustomLinearLayout) rootView, allMessagecontentEdittextLayout,
          bottomLayout, editChatLayout, editText, faceImg, fragmentContainer, videoChatLayout,
          voiceChatLayout, ivMessageContentGift, messageChatListActionBarFragment,
          messageContentAllLayout, titleBarShare, messageContentLayout, messageTopHorn,
          messageTopHornImage, onlineStatusImage, messageRelativeLayout, leftDiffusionBackground,
          rightDiffusionBackground, sendBtn, smileyView, smileyViewLayout, tvMsgTextRoll,
          uploadPhotoImg, voiceHintBtn, voiceImg, giftImage);
    }
    // Reached only by a break. missingId then holds the name assigned just before the failed
    // lookup, so a layout lacking sendBtn yields "Missing required view with ID: sendBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
