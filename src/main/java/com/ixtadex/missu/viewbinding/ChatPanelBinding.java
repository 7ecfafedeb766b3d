/*
 * Binds the chat layout to a typed holder. inflate builds the view tree from
 * R.layout.activity_chat and hands its root to bind, which checks that nine child views exist
 * before it constructs the binding. The constructor receives every view it finds but stores only
 * the root, so getRoot is the only accessor and the children are checked for presence without
 * being kept. A missing view stops binding with a NullPointerException that names it.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.widget.SmileyView;

public final class ChatPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ChatPanelBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout editLayout,
      @NonNull EditText editText, @NonNull ImageView faceImage, @NonNull LinearLayout llLayout,
      @NonNull ListView msgAnswerListView, @NonNull ListView msgQaListView,
      @NonNull TextView sendButton, @NonNull SmileyView smileyView,
      @NonNull LinearLayout smileyViewLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot generate layout params for the root, so its layout_
    // attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built, and attaching is done by hand
    // below, so the binding always wraps this layout's root. If attachToParent is true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPanelBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching, so a break carries the name of the first absent
    // view and later views are never checked. If all nine are found, the return leaves the block
    // and the throw is skipped. Example: without edit_text, bind throws with the message "Missing
    // required view with ID: editText".
    missingId: {
      missingId = "editLayout";
      RelativeLayout editLayout = rootView.findViewById(R.id.edit_layout);
      if (editLayout == null) {
        break missingId;
      }

      missingId = "editText";
      EditText editText = rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      missingId = "faceImg";
      ImageView faceImage = rootView.findViewById(R.id.face_img);
      if (faceImage == null) {
        break missingId;
      }

      missingId = "ll";
      LinearLayout llLayout = rootView.findViewById(R.id.ll);
      if (llLayout == null) {
        break missingId;
      }

      missingId = "msgAnswerListview";
      ListView msgAnswerListView = rootView.findViewById(R.id.msg_answer_listview);
      if (msgAnswerListView == null) {
        break missingId;
      }

      missingId = "msgQaListview";
      ListView msgQaListView = rootView.findViewById(R.id.msg_qa_listview);
      if (msgQaListView == null) {
        break missingId;
      }

      missingId = "sendBtn";
      TextView sendButton = rootView.findViewById(R.id.send_btn);
      if (sendButton == null) {
        break missingId;
      }

      missingId = "smileyView";
      SmileyView smileyView = rootView.findViewById(R.id.smiley_view);
      if (smileyView == null) {
        break missingId;
      }

      missingId = "smileyViewLayout";
      LinearLayout smileyViewLayout = rootView.findViewById(R.id.smiley_view_layout);
      if (smileyViewLayout == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a RelativeLayout
      // surfaces as a ClassCastException rather than as a missing-view message.
      return new ChatPanelBinding((RelativeLayout) rootView, editLayout, editText, faceImage,
          llLayout, msgAnswerListView, msgQaListView, sendButton, smileyView, smileyViewLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
