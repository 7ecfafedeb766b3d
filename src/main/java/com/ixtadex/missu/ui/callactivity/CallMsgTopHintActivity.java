/*
 * Shows a banner for a video-call message, filled from the caller in the "videoConfig" CallConfig.
 * Its presenter makes no requests, so the banner only reads the extra and waits for a tap. Look
 * forwards the same CallConfig to CallMsgActivity and closes the banner, and Close just closes it.
 */
package com.ixtadex.missu.ui.callactivity;

import android.content.Intent;
import android.view.View;

import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.CallConfig;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.presenter.PlaceholderPresenter2;
import com.ixtadex.missu.utils.ImageLoader;
import com.ixtadex.missu.viewbinding.WindowTopBinding;

/**
 * A banner telling of a video-call message ("videoConfig" = CallConfig); "Look" opens it.
 */
public class CallMsgTopHintActivity extends BaseActivity<PlaceholderPresenter2> {
    private WindowTopBinding binding;

    @Override
    protected View createContentView() {
        binding = WindowTopBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectCallMsgTopHintActivity(this);
    }

    @Override
    protected void initEventAndData() {
        CallConfig callConfig = (CallConfig) getIntent().getSerializableExtra("videoConfig");
        UserBean talkUser = callConfig.getTalkUser();
        binding.tvWindowTopName.setText(talkUser.getNickName());
        // The age goes through String.valueOf because an int passed straight to setText would be
        // taken as a string resource id.
        binding.tvWindowTopAge.setText(String.valueOf(talkUser.getAge()));
        // The height is shown as the number followed by the cm string resource.
        binding.tvWindowTopHeight.setText(talkUser.getHeight() + getString(R.string.cm));
        binding.tvWindowContent.setText(talkUser.getMonologue());
        if (talkUser.getImage() != null) {
            ImageLoader.getInstance().loadHeadImage(this, binding.ivWindowTop, talkUser.getImage().getThumbnailUrl());
        }
        binding.tvWindowTopLook.setOnClickListener(v -> {
            startActivity(new Intent(this, CallMsgActivity.class).putExtra("videoConfig", callConfig));
            finish();
        });
        binding.tvWindowTopClose.setOnClickListener(v -> finish());
    }
}
