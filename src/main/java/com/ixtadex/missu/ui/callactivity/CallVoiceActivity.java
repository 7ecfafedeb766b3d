/*
 * Runs a one-to-one voice call on an Agora RtcEngine joined to the CallConfig's channel, with the
 * engine's callbacks moved to the main thread through runOnUiThread. When the other side joins,
 * answered is set and a one-second tick starts counting elapsedSeconds; when the other side
 * leaves, the call is ended. Hanging up cancels the call while answered is false and ends it after
 * that. Both answers go through showCancelCallResult.
 */
package com.ixtadex.missu.ui.callactivity;

import android.os.Handler;
import android.view.View;

import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.CallConfig;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.request.CallChatCancelRequest;
import com.ixtadex.missu.bean.request.CallChatEndRequest;
import com.ixtadex.missu.bean.response.SuccessMsgResponse;
import com.ixtadex.missu.eventBusStatus.CallEndEvent;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.presenter.MatchPresenter;
import com.ixtadex.missu.presenter.contract.ProfileView;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.ImageLoader;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.viewbinding.CallVoiceBinding;

import java.util.Locale;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * A 1-to-1 voice call ("videoConfig" = CallConfig) over Agora audio. Hanging up before the other
 * side joins cancels the call, after that it ends it; the page closes when the server agrees.
 */
public class CallVoiceActivity extends BaseActivity<MatchPresenter> implements ProfileView {
    private CallVoiceBinding binding;
    private CallConfig callConfig;
    private RtcEngine rtcEngine;
    /**
     * Created on the main thread, so the tick runs where it may touch the views.
     */
    private final Handler handler = new Handler();
    /**
     * Counts whole seconds since the other side joined; it stays 0 if they never join, and endChat
     * sends its value.
     */
    private int elapsedSeconds = 0;
    private boolean answered = false;
    private boolean muted = false;
    private boolean speakerOn = false;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // Shows minutes and seconds; for example, 75 seconds shows 01:15. The minutes are not
            // capped, so 3600 seconds shows 60:00.
            binding.timeText.setText(String.format(Locale.US, "%02d:%02d", elapsedSeconds / 60, elapsedSeconds % 60));
            // Each tick schedules the next one, so the timer keeps running until onDestroy removes
            // it.
            handler.postDelayed(this, 1000);
        }
    };

    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(() -> {
                answered = true;
                // The first tick fires a second after the join, when the display first reads
                // 00:01.
                handler.postDelayed(tickRunnable, 1000);
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // endType 0 marks the other side leaving, while the hang-up button sends 1.
            runOnUiThread(() -> endChat(0));
        }
    };

    @Override
    protected View createContentView() {
        binding = CallVoiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectCallVoiceActivity(this);
    }

    @Override
    protected void initEventAndData() {
        callConfig = (CallConfig) getIntent().getSerializableExtra("videoConfig");
        UserBean talkUser = callConfig.getTalkUser();
        binding.nickNameText.setText(talkUser.getNickName());
        if (talkUser.getImage() != null) {
            ImageLoader.getInstance().loadHeadImage(this, binding.userHeadIcon, talkUser.getImage().getThumbnailUrl());
        }
        binding.chartDiamText.setText(String.valueOf(callConfig.getDiamondPerSecond()));
        findViewById(R.id.ll_call_voice_refuse).setOnClickListener(v -> {
            if (answered) {
                endChat(1);
            } else {
                cancelCall();
            }
        });
        binding.audioLayout.setOnClickListener(v -> {
            // Mute and speaker taps do nothing when no engine was created.
            if (rtcEngine != null) {
                muted = !muted;
                rtcEngine.muteLocalAudioStream(muted);
                binding.audioIcon.setSelected(muted);
            }
        });
        binding.hfLayout.setOnClickListener(v -> {
            if (rtcEngine != null) {
                speakerOn = !speakerOn;
                rtcEngine.setEnableSpeakerphone(speakerOn);
                binding.hfIcon.setSelected(speakerOn);
            }
        });
        try {
            // The engine is made after the buttons are wired. If create throws, the error is only
            // logged and rtcEngine stays null; a failing joinChannel is only logged as well.
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), rtcEventHandler);
            rtcEngine.joinChannel(null, callConfig.getChannelId(), "", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelCall() {
        CallChatCancelRequest request = new CallChatCancelRequest(callConfig.getChannelId(), 1, callConfig.getTalkUser().getId() + "");
        presenter.cancelCallChat(PostJsonBody.create(JsonUtils.toJson(request)));
    }

    private void endChat(int endType) {
        // Sends the seconds counted so far; ending before the first tick sends 0.
        CallChatEndRequest request = new CallChatEndRequest(callConfig.getChannelId(), elapsedSeconds, endType);
        presenter.endCallChat(PostJsonBody.create(JsonUtils.toJson(request)));
    }

    /**
     * The answer to cancelling.
     */
    @Override
    public void showCancelCallResult(String result) {
        SuccessMsgResponse response = JsonUtils.fromJson(result, SuccessMsgResponse.class);
        if (response != null) {
            if (response.getIsSucceed() == 1) {
                // Only a successful answer posts the CallEndEvent and closes the page; the
                // server's message is shown for every reply that parses, including right after
                // finish.
                EventBusHelper.getInstance().post(new CallEndEvent(true));
                finish();
            }
            ToastUtils.show(response.getMsg());
        }
    }

    /**
     * The answer to ending, read as the answer to cancelling.
     */
    @Override
    public void showEndCallResult(String result) {
        // Because ending shares this handler with cancelling, a successful end also posts
        // CallEndEvent and closes.
        showCancelCallResult(result);
    }

    @Override
    public void onCancelCallFailed() {
    }

    @Override
    public void onEndCallFailed() {
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick first stops it from writing to the views after the page is
        // gone.
        handler.removeCallbacks(tickRunnable);
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // destroy is static and runs even when create failed.
        RtcEngine.destroy();
        super.onDestroy();
    }
}
