/*
 * Shows an incoming video call from the CallConfig in "videoConfig" and lets the user answer it,
 * refuse it or report the caller. Answer and refuse each post the call's channel id through
 * ProfilePresenter. A successful accept hands the same CallConfig on to CallVideoActivity. The
 * refuse answer and a failed refuse both close the screen, while a failed accept leaves the
 * invitation showing.
 */
package com.ixtadex.missu.ui.callactivity;

import android.content.Intent;
import android.view.View;

import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.CallConfig;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.response.SuccessMsgResponse;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.presenter.ProfilePresenter;
import com.ixtadex.missu.presenter.contract.ChatRoomView;
import com.ixtadex.missu.utils.ImageLoader;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.viewbinding.VideoInvitationBinding;
import com.ixtadex.missu.widget.mydialog.ReportDialog;

import java.util.Collections;

/**
 * An incoming video call ("videoConfig" = CallConfig): answering accepts it on the server and
 * opens the call, refusing tells the server and closes.
 */
public class CallInviteActivity extends BaseActivity<ProfilePresenter> implements ChatRoomView {
    private VideoInvitationBinding binding;
    /**
     * Kept from initEventAndData so that channelBody and showAcceptResult work on the same object.
     */
    private CallConfig callConfig;

    @Override
    protected View createContentView() {
        binding = VideoInvitationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectCallInviteActivity(this);
    }

    @Override
    protected void initEventAndData() {
        // The launching intent must carry this extra; every handler below reads callConfig.
        callConfig = (CallConfig) getIntent().getSerializableExtra("videoConfig");
        UserBean talkUser = callConfig.getTalkUser();
        binding.tvVideoName.setText(talkUser.getNickName());
        binding.tvVideoDesc.setText(talkUser.getMonologue());
        if (talkUser.getImage() != null) {
            ImageLoader.getInstance().loadHeadImage(this, binding.ivVideoHead, talkUser.getImage().getThumbnailUrl());
        }
        // Shows the per-second diamond price as the raw number, with no unit or formatting.
        binding.tvVideoPrice.setText(String.valueOf(callConfig.getDiamondPerSecond()));
        findViewById(R.id.tvVideoListen).setOnClickListener(v -> presenter.acceptVideoChat(channelBody()));
        findViewById(R.id.tvVideoRefuse).setOnClickListener(v -> presenter.refuseVideoChat(channelBody()));
        findViewById(R.id.video_report_im).setOnClickListener(v -> new ReportDialog.Builder(this).setUser(talkUser).show());
    }

    private PostJsonBody channelBody() {
        // Both buttons send the same body: a JSON object holding only channelId, built fresh on
        // each tap.
        return PostJsonBody.create(JsonUtils.toJson(Collections.singletonMap("channelId", callConfig.getChannelId())));
    }

    /**
     * The answer to accepting: on success the call screen takes over.
     */
    @Override
    public void showAcceptResult(String result) {
        SuccessMsgResponse response = JsonUtils.fromJson(result, SuccessMsgResponse.class);
        // An isSucceed of 1 means accepted. Any other value shows the server's message and keeps
        // this screen open, and a reply that fails to parse does nothing.
        if (response != null && response.getIsSucceed() == 1) {
            callConfig.setCallType(0); // not the caller: CallVideoActivity opens in its answered layout
            startActivity(new Intent(this, CallVideoActivity.class).putExtra("videoConfig", callConfig));
            // Finishing here leaves only the call screen, so going back does not return to the
            // invitation.
            finish();
        } else if (response != null) {
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * The answer to refusing.
     */
    @Override
    public void showRefuseResult(String result) {
        SuccessMsgResponse response = JsonUtils.fromJson(result, SuccessMsgResponse.class);
        if (response != null) {
            ToastUtils.show(response.getMsg());
        }
        // The screen closes whatever the refuse answer says, after showing its message if the
        // reply parsed.
        finish();
    }

    @Override
    public void onRefuseFailed() {
        finish();
    }

    @Override
    public void onAcceptFailed() {
    }
}
