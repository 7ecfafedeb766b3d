/*
 * Presents a video-call message from the CallConfig in "videoConfig". It fills in the caller's
 * name, monologue, head image and large image, then waits for a tap. Answering routes into the
 * chat through ChatRouter and closes at once. Hanging up goes through HomeDataPresenter and closes
 * only when its answer or its failure comes back.
 */
package com.ixtadex.missu.ui.callactivity;

import android.view.View;

import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.CallConfig;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.response.SuccessMsgResponse;
import com.ixtadex.missu.presenter.HomeDataPresenter;
import com.ixtadex.missu.presenter.contract.DetailView;
import com.ixtadex.missu.utils.ImageLoader;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.router.ChatRouter;
import com.ixtadex.missu.viewbinding.CallMsgBinding;

/**
 * A video-call message from another user ("videoConfig" = CallConfig): answering calls them back,
 * hanging up sends the cancel reply.
 */
public class CallMsgActivity extends BaseActivity<HomeDataPresenter> implements DetailView {
    private CallMsgBinding binding;

    @Override
    protected View createContentView() {
        binding = CallMsgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectCallMsgActivity(this);
    }

    @Override
    protected void initEventAndData() {
        CallConfig callConfig = (CallConfig) getIntent().getSerializableExtra("videoConfig");
        UserBean talkUser = callConfig.getTalkUser();
        binding.tvNickName.setText(talkUser.getNickName());
        binding.tvDesc.setText(talkUser.getMonologue());
        // Both images come from the same image object, so a user without one gets neither image
        // loaded.
        if (talkUser.getImage() != null) {
            ImageLoader.getInstance().loadHeadImage(this, binding.ivCircleImageView, talkUser.getImage().getThumbnailUrl());
            ImageLoader.getInstance().loadImage(this, binding.ivCallChatBigImage, talkUser.getImage().getImageUrl());
        }
        binding.tvCallListen.setOnClickListener(v -> {
            ChatRouter.getInstance().start(this, talkUser, 1, -1);
            // Finishing right after routing removes this screen, so leaving the chat does not
            // return to it.
            finish();
        });
        // The cancel reply takes no argument, so nothing from callConfig is sent with it.
        binding.tvCallHangup.setOnClickListener(v -> presenter.sendCancelVideoReply());
    }

    @Override
    public void showCancelReplyResult(String result) {
        SuccessMsgResponse response = JsonUtils.fromJson(result, SuccessMsgResponse.class);
        if (response != null) {
            ToastUtils.show(response.getMsg());
        }
        // Closes after any answer, showing the server's message first if the reply parsed.
        finish();
    }

    @Override
    public void onCancelReplyFailed() {
        finish();
    }
}
