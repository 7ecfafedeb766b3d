/*
 * Binds the activity_call_invite layout. inflate builds the tree and hands it to bind, which looks
 * up 14 child views by id in a fixed order. It constructs the instance only when every one of them
 * is present. Seven are kept as public final fields next to the root; the rest must exist for bind
 * to succeed but are not stored. A missing id produces a NullPointerException naming the field. A
 * view whose class differs from its local's type produces a ClassCastException at the assignment.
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
import com.ixtadex.missu.view.DiffusionBackground;

public final class VideoInvitationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Each public field is assigned once in the constructor from views found under root, so all of
     * them belong to the same inflated tree.
     */
    @NonNull
    public final LinearLayout invitationChartPriceLl;

    @NonNull
    public final ImageView ivPersonVoice;

    @NonNull
    public final ImageView ivVideoHead;

    @NonNull
    public final TextView tvVideoDesc;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final TextView tvVideoPrice;

    @NonNull
    public final ImageView videoSwitchBgInv;

    /**
     * bind passes all 14 children in lookup order; the constructor copies only the seven that have
     * fields.
     */
    private VideoInvitationBinding(@NonNull RelativeLayout root,
            @NonNull LinearLayout invitationChartPriceLl, @NonNull ImageView ivPersonVoice,
            @NonNull ImageView ivVideoHead, @NonNull DiffusionBackground rbPersonRipplrVideo,
            @NonNull TextView tvVideoDesc, @NonNull RelativeLayout tvVideoListen,
            @NonNull TextView tvVideoName, @NonNull TextView tvVideoPrice,
            @NonNull ImageView tvVideoRefuse, @NonNull FrameLayout videoInvitationFl,
            @NonNull ImageView videoReportIm, @NonNull RelativeLayout videoRlIn,
            @NonNull ImageView videoSwitchBgInv, @NonNull RelativeLayout vioceRl) {
        this.root = root;
        this.invitationChartPriceLl = invitationChartPriceLl;
        this.ivPersonVoice = ivPersonVoice;
        this.ivVideoHead = ivVideoHead;
        this.tvVideoDesc = tvVideoDesc;
        this.tvVideoName = tvVideoName;
        this.tvVideoPrice = tvVideoPrice;
        this.videoSwitchBgInv = videoSwitchBgInv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it shape the root's layout parameters while
        // still returning the root itself. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_call_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoInvitationBinding bind(@NonNull View rootView) {
        String missingId;
        // Any null lookup sets missingId and breaks to the throw after the block, bypassing the
        // constructor. The earliest absent id in lookup order is the one reported.
        missingId: {
            LinearLayout invitationChartPriceLl = rootView.findViewById(R.id.invitation_chart_price_ll);
            if (invitationChartPriceLl == null) {
                missingId = "invitationChartPriceLl";
                break missingId;
            }

            ImageView ivPersonVoice = rootView.findViewById(R.id.ivPersonVoice);
            if (ivPersonVoice == null) {
                missingId = "ivPersonVoice";
                break missingId;
            }

            ImageView ivVideoHead = rootView.findViewById(R.id.ivVideoHead);
            if (ivVideoHead == null) {
                missingId = "ivVideoHead";
                break missingId;
            }

            // The local is declared as DiffusionBackground, so the view under this id must be that
            // class or a subclass of it.
            DiffusionBackground rbPersonRipplrVideo = rootView.findViewById(R.id.rbPersonRipplrVideo);
            if (rbPersonRipplrVideo == null) {
                missingId = "rbPersonRipplrVideo";
                break missingId;
            }

            TextView tvVideoDesc = rootView.findViewById(R.id.tvVideoDesc);
            if (tvVideoDesc == null) {
                missingId = "tvVideoDesc";
                break missingId;
            }

            RelativeLayout tvVideoListen = rootView.findViewById(R.id.tvVideoListen);
            if (tvVideoListen == null) {
                missingId = "tvVideoListen";
                break missingId;
            }

            TextView tvVideoName = rootView.findViewById(R.id.tvVideoName);
            if (tvVideoName == null) {
                missingId = "tvVideoName";
                break missingId;
            }

            TextView tvVideoPrice = rootView.findViewById(R.id.tvVideoPrice);
            if (tvVideoPrice == null) {
                missingId = "tvVideoPrice";
                break missingId;
            }

            ImageView tvVideoRefuse = rootView.findViewById(R.id.tvVideoRefuse);
            if (tvVideoRefuse == null) {
                missingId = "tvVideoRefuse";
                break missingId;
            }

            FrameLayout videoInvitationFl = rootView.findViewById(R.id.video_invitation_fl);
            if (videoInvitationFl == null) {
                missingId = "videoInvitationFl";
                break missingId;
            }

            ImageView videoReportIm = rootView.findViewById(R.id.video_report_im);
            if (videoReportIm == null) {
                missingId = "videoReportIm";
                break missingId;
            }

            RelativeLayout videoRlIn = rootView.findViewById(R.id.video_rl_in);
            if (videoRlIn == null) {
                missingId = "videoRlIn";
                break missingId;
            }

            // This is the last of the seven kept views; vioceRl after it is checked but not
            // stored.
            ImageView videoSwitchBgInv = rootView.findViewById(R.id.video_switch_bg_inv);
            if (videoSwitchBgInv == null) {
                missingId = "videoSwitchBgInv";
                break missingId;
            }

            RelativeLayout vioceRl = rootView.findViewById(R.id.vioce_rl);
            if (vioceRl == null) {
                missingId = "vioceRl";
                break missingId;
            }

            // Reached only after all 14 lookups succeed. The root element must be a RelativeLayout
            // for the cast to succeed.
            return new VideoInvitationBinding((RelativeLayout) rootView, invitationChartPriceLl,
                    ivPersonVoice, ivVideoHead, rbPersonRipplrVideo, tvVideoDesc, tvVideoListen,
                    tvVideoName, tvVideoPrice, tvVideoRefuse, videoInvitationFl, videoReportIm,
                    videoRlIn, videoSwitchBgInv, vioceRl);
        }
        // Example: with video_report_im absent, ten lookups succeed and the eleventh breaks out,
        // so the message ends with videoReportIm.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
