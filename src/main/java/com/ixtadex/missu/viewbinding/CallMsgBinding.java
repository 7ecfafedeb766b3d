/*
 * Binds the activity_call_msg layout to typed fields. inflate creates the layout and hands it to
 * bind, which looks up each of the seven child views by id and builds the binding only when all of
 * them are found. The root must be a RelativeLayout, since bind casts it to one.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixtadex.missu.R;

public final class CallMsgBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Each public view field is set by bind from its own id and is never null once the binding
     * exists.
     */
    @NonNull
    public final PlayerView exoVideoplayer;

    @NonNull
    public final ImageView ivCallChatBigImage;

    @NonNull
    public final ImageView ivCircleImageView;

    @NonNull
    public final TextView tvCallHangup;

    @NonNull
    public final TextView tvCallListen;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNickName;

    /**
     * Private, so instances come only from bind, after every view has been checked.
     */
    private CallMsgBinding(@NonNull RelativeLayout root, @NonNull PlayerView exoVideoplayer,
            @NonNull ImageView ivCallChatBigImage, @NonNull ImageView ivCircleImageView,
            @NonNull TextView tvCallHangup, @NonNull TextView tvCallListen,
            @NonNull TextView tvDesc, @NonNull TextView tvNickName) {
        this.root = root;
        this.exoVideoplayer = exoVideoplayer;
        this.ivCallChatBigImage = ivCallChatBigImage;
        this.ivCircleImageView = ivCircleImageView;
        this.tvCallHangup = tvCallHangup;
        this.tvCallListen = tvCallListen;
        this.tvDesc = tvDesc;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CallMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and, when asked, added to parent by hand
        // afterwards.
        View root = inflater.inflate(R.layout.activity_call_msg, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallMsgBinding bind(@NonNull View rootView) {
        // Names the first view that was not found; it is set only on the paths that break out of
        // the block.
        String missingId;
        // Labelled block: each failed lookup breaks out to the throw below and skips the later
        // ones, so a layout missing tvDesc reports "tvDesc" even if tvNickName is missing too.
        missingId: {
            PlayerView exoVideoplayer = rootView.findViewById(R.id.exo_videoplayer);
            if (exoVideoplayer == null) {
                missingId = "exoVideoplayer";
                break missingId;
            }

            ImageView ivCallChatBigImage = rootView.findViewById(R.id.ivCallChatBigImage);
            if (ivCallChatBigImage == null) {
                missingId = "ivCallChatBigImage";
                break missingId;
            }

            ImageView ivCircleImageView = rootView.findViewById(R.id.ivCircleImageView);
            if (ivCircleImageView == null) {
                missingId = "ivCircleImageView";
                break missingId;
            }

            TextView tvCallHangup = rootView.findViewById(R.id.tvCallHangup);
            if (tvCallHangup == null) {
                missingId = "tvCallHangup";
                break missingId;
            }

            TextView tvCallListen = rootView.findViewById(R.id.tvCallListen);
            if (tvCallListen == null) {
                missingId = "tvCallListen";
                break missingId;
            }

            TextView tvDesc = rootView.findViewById(R.id.tvDesc);
            if (tvDesc == null) {
                missingId = "tvDesc";
                break missingId;
            }

            TextView tvNickName = rootView.findViewById(R.id.tvNickName);
            if (tvNickName == null) {
                missingId = "tvNickName";
                break missingId;
            }

            // Reached only when all seven lookups succeeded; a root of any other type throws
            // ClassCastException here.
            return new CallMsgBinding((RelativeLayout) rootView, exoVideoplayer,
                    ivCallChatBigImage, ivCircleImageView, tvCallHangup, tvCallListen, tvDesc,
                    tvNickName);
        }
        // The message carries the field name, e.g. "Missing required view with ID: tvCallHangup".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
