/*
 * Runs one video call screen. It reads a CallConfig from the intent, shows either a ringing
 * pre-answer layout (callType 1) or the in-call layout, and joins the RTC channel named by the
 * config's channel id. The engine's event handler drives the call: the first decoded remote frame
 * binds remote video, stops the ringing countdown and starts a one-second tick that updates the
 * clock and charges elapsedSeconds against the config's canTalkTime. End and cancel requests go
 * through the presenter, and their result callbacks close the page only on a reported success,
 * except a timeout cancel, which closes at once. Broadcasts for refusal, cancellation and forced
 * end feed the same paths. hangUp releases the engine, handler, sound and receiver; App's call
 * state is 1 while the page is open and 0 after hangUp.
 */
package com.ixtadex.missu.ui.callactivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixtadex.missu.App;
import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.CallConfig;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.bean.event.EventUpdateCallChatTime;
import com.ixtadex.missu.bean.request.CallCanTalkTimeRequest;
import com.ixtadex.missu.bean.request.CallChatCancelRequest;
import com.ixtadex.missu.bean.request.CallChatEndRequest;
import com.ixtadex.missu.bean.response.CallCanTalkTimeResponse;
import com.ixtadex.missu.bean.response.CallChatEndResponse;
import com.ixtadex.missu.bean.response.SuccessMsgResponse;
import com.ixtadex.missu.viewbinding.CallVideoBinding2;
import com.ixtadex.missu.eventBusStatus.CallEndEvent;
import com.ixtadex.missu.presenter.UserListPresenter;
import com.ixtadex.missu.presenter.contract.FollowView;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.ImageLoader;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.sound.SoundPlaybackListener;
import com.ixtadex.missu.utils.sound.SoundPlayer;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.greenrobot.eventbus.EventBus;

public class CallVideoActivity extends BaseActivity<UserListPresenter> implements FollowView, SoundPlaybackListener {

    private static final String TAG = "Test";

    CallVideoBinding2 binding;
    /**
     * Display clock advanced by tickRunnable. Seconds and minutes roll over at 60, and a renewal
     * never resets this clock, unlike elapsedSeconds.
     */
    int hours;
    int minutes = 0;
    int seconds = 0;
    private String callTime;
    /**
     * Seconds charged against callConfig's canTalkTime. hangUp and a successful renewal reset it
     * to 0, and every end request sends it as the duration.
     */
    private int elapsedSeconds = 0;// 通话已使用时长
    /**
     * Set once the stats callback has sent its end request, so later stats reports do not send it
     * again.
     */
    private boolean isRtcStatsRequested = false;
    private UserBean talkUser;
    private Handler handler;
    private CallConfig callConfig;
    private CountDownTimer countDownTimer;
    /**
     * Type of the last cancelCall: -1 before any, 1 from the cancel button, 2 from the
     * unanswered-call timeout.
     */
    private int cancelType = -1;
    private RtcEngine rtcEngine;
    /**
     * Handles the three actions registered in registerCallReceiver. Refusal and cancellation close
     * the page at once through endCall. A forced end only sends an end request of type 3 and
     * leaves closing to showEndCallResult.
     */
    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.look.VIDEO_REFUSE".equals(intent.getAction())) {
                ToastUtils.show("" + getString(R.string.call_refused));
                LogUtils.debug(TAG, "RECEIVER_VIDEO_REFUSE--onUserCallCancel");
                endCall();
            }
            //取消视频通话
            else if ("com.look.VIDEO_CANCEL".equals(intent.getAction())) {
                ToastUtils.show("" + getString(R.string.call_cancelled));
                LogUtils.debug(TAG, "RECEIVER_VIDEO_CANCEL--onUserCallCancel");
                endCall();
            }
            else if ("com.look.FORCE_END".equals(intent.getAction())) {
                if (callConfig != null) {
                    LogUtils.debug(TAG, "执行个推指令_强制结束(挂断)");
                    endChat(callConfig.getChannelId(), elapsedSeconds, 3);
                }
            }
        }
    };
    /**
     * Runs once a second on the main handler after remote video is bound. It reposts itself until
     * the allowance is used up, the clock reaches 24 hours or callConfig is null.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            ++seconds;
            if (seconds >= 60) {
                minutes++;
                seconds = 0;
            }
            if (minutes >= 60) {
                hours++;
                minutes = 0;
            }

            // Reaching 24 hours on the display clock closes the call through endCall without
            // sending an end request.
            if (hours >= 24) {
                Toast.makeText(getApplicationContext(), "" + getString(R.string.call_over_24_hours), Toast.LENGTH_SHORT).show();
                LogUtils.debug(TAG, "超过24小时，自动挂断--onUserCallCancel");
                endCall();
                return;
            }
            // 显示计时时间
            // XX小时:XX分:XX秒
            callTime = (hours > 0 ? hours >= 10 ? hours + ":" : "0" + hours + ":" : "") +
                    (minutes >= 10 ? minutes : "0" + minutes) + ":" +
                    (seconds >= 10 ? seconds : "0" + seconds);
            if (callConfig != null) {
                // The reminders run only when the allowance exceeds 180 seconds. remaining is
                // tested for exact equality, so each one fires on a single tick. For example, with
                // canTalkTime 600 the two-minute toast comes at elapsedSeconds 480 and the renewal
                // query at 570.
                int canTalkTime = callConfig.getCanTalkTime();
                // 还可以通话的时长大于3分钟
                if (canTalkTime > 180) {
                    // 剩余通话时长
                    int remaining = canTalkTime - elapsedSeconds;
                    // 剩余2分钟时提示
                    if (remaining == 120) {
                        UserBean user = App.getInstance().getUserBean();
                        if (user != null && user.getGender() == 0) {
                            ToastUtils.show("" + getString(R.string.call_two_minutes_left));
                            showDiamondPay("9");
                        }
                    }
                    // 剩余30秒时查询是否续费
                    if (remaining == 30 && callConfig != null) {
                        LogUtils.debug(TAG, "剩余通话时长只有30s时，查询是否续费，获取最新的通话时长");
                        // The answer arrives in showCanTalkTimeResult. A positive new
                        // allowance there resets elapsedSeconds to 0, so canTalkTime then counts
                        // from the renewal.
                        requestCanTalkTime(callConfig.getChannelId(), elapsedSeconds);
                    }
                }
                // Reaching the allowance sends the end request with type 2 and stops ticking. The
                // page itself closes only when showEndCallResult sees a successful response.
                if (elapsedSeconds >= canTalkTime) {
                    ToastUtils.show("" + getString(R.string.call_time_used_up));
                    // 通话时长不足，结束对话
                    endChat(callConfig.getChannelId(),  elapsedSeconds, 2);
                    if (handler != null) {
                        handler.removeCallbacks(tickRunnable);
                    }
                } else {
                    binding.timeText.setText(callTime);
                    // 通知其他页面更新当前通话时长
                    EventBus.getDefault().post(new EventUpdateCallChatTime(callTime));
                    // elapsedSeconds rises only after the checks above, so the first tick compares
                    // 0 while the clock already shows 00:01.
                    ++elapsedSeconds;
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };
    /**
     * Engine callbacks. Those that touch views or page state hand their work to the UI thread with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
        /**
         * Occurs when the first remote video frame is received and decoded.
         * @param uid ID of the user whose video stream is received.
         * @param width Width (pixels) of the video stream.
         * @param height Height (pixels) of the video stream.
         * @param elapsed Time elapsed.
         */
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            LogUtils.debug(TAG, "onFirstRemoteVideoDecoded,将远端视频绑定到本地上");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindRemoteVideo(uid);
                }
            });
        }

        /**
         * Occurs when a remote user leaves the channel.
         * @param uid ID of the user.
         * @param reason Why this user left the channel.
         */
        @Override
        public void onUserOffline(int uid, int reason) {
            // Every offline report becomes an end request in onPeerOffline. The page closes only
            // once the server confirms it.
            LogUtils.debug(TAG, "onUserOffline,处理远端用户离线");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onPeerOffline(reason);
                }
            });
        }

        /**
         * Occurs when the remote video stream is disabled or enabled.
         * @param uid ID of the user whose video is muted/unmuted.
         * @param muted true: User's video muted. false: User's video unmuted.
         */
        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            LogUtils.debug(TAG, "onUserMuteVideo,用户将他的音频流静音/取消静音,远端用户把视频关掉，就不显示视频");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteMuteVideo(uid, muted);
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG, "onJoinChannelSuccess--Join channel success:"+channel);
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            LogUtils.debug(TAG, "onUserJoined--uid--:" + uid + "--elapsed: + elapsed");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        /**
         * Reports the statistics of the current call.
         * 通信场景下，返回当前频道内的人数
         * @param stats The callback of the SDK. See RtcStats.
         */
        @Override
        public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
            super.onRtcStats(stats);
            int userCount = stats.users;
            LogUtils.debug(TAG, "onRtcStats--通信场景下，返回当前频道内的人数:" + userCount +
                    "--isRtcStatsRequest--:" + isRtcStatsRequested);
            // Once stats.totalDuration exceeds 6 and the channel holds only this user, an end
            // request of type 3 is sent. The flag is set first, so repeated stats reports send it
            // just once.
            if (stats.totalDuration > 6) {
                if (userCount == 1 && !isRtcStatsRequested) {
                    if (callConfig != null) {
                        isRtcStatsRequested = true;
                        endChat(callConfig.getChannelId(), elapsedSeconds, 3);
                    }
                }
            }
        }
    };
    private boolean frontCamera = true;
    private boolean muted = false;
    /**
     * Releases everything the call holds: it leaves the channel, destroys the engine, drops all
     * pending handler posts including tickRunnable, and stops the ringing sound. It runs from both
     * endCall and onDestroy. On the second run leaveChannel skips the null engine, and the catch
     * absorbs the exception unregisterReceiver throws for a receiver that is no longer registered.
     */
    private void hangUp() {
        LogUtils.debug(TAG, "callVideoHangUp");
        // Undoes the setCallState(1) made in initEventAndData.
        App.getInstance().setCallState(0);
        leaveChannel();

        RtcEngine.destroy();
        rtcEngine = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        elapsedSeconds = 0;
        SoundPlayer.getInstance().stop();
        SoundPlayer.getInstance().release();
        try {
            unregisterReceiver(callReceiver);
        } catch (Exception e) {

        }
        if(binding.remoteViewContainer!=null)
        binding.remoteViewContainer.removeAllViews();
        if(binding.localViewContainer!=null)
            binding.localViewContainer.removeAllViews();
        resetState();
    }

    /**
     * Cancels the unanswered-call countdown and releases the ringing sound. It is called when
     * remote video arrives, when the call ends and when the page is destroyed.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SoundPlayer.getInstance().release();
    }

    /**
     * A failed creation leaves rtcEngine null. The later engine steps check for null and are then
     * skipped.
     */
    private void createRtcEngine() {
        try {
            rtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), rtcEventHandler);
        } catch (Exception e) {

        }
    }

    /**
     * onDestroy--以及视频挂断都需要处理退出房间
     */
    private void leaveChannel() {
        Log.i(TAG, "6，leaveChannel,挂断、离开");
        if (rtcEngine != null) {
            try {
                rtcEngine.leaveChannel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resetState() {

    }

    private void registerCallReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.look.VIDEO_REFUSE");
        intentFilter.addAction("com.look.VIDEO_CANCEL");
        intentFilter.addAction("com.look.FORCE_END");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from inside this app are delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(callReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(callReceiver, intentFilter);
        }
    }

    private void configureVideo() {
        // Enables video and encodes at 960x720 and 24 fps, with orientation following the device.
        // startCall runs this after createRtcEngine and before joinChannel.
        if (rtcEngine != null) {
            rtcEngine.enableVideo();
            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_960x720,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
        }
    }

    private void initCallView() {
        // Creates the main-thread handler used by tickRunnable, then branches on callType. Type 1
        // with a known talkUser shows the peer's picture, name and price, plays the ringing sound
        // and starts the unanswered countdown. Any other case shows the in-call layout at once.
        // Both branches then start the call.
        handler = new Handler();
        binding.remoteViewContainer.setBackgroundColor(Color.parseColor("#3d3d3d"));
        if (callConfig != null) {
            talkUser = callConfig.getTalkUser();
            if (talkUser != null && callConfig.getCallType() == 1) {
                UserBean.ImageBean image = talkUser.getImage();
                if (image != null) {
                    String img = image.getImageUrl();
                    String meimg = image.getThumbnailUrl();
                    if (!StringUtils.isEmpty(img)) {
                        binding.bigHeadIcon.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(this, binding.bigHeadIcon, img);
                    }
                    if (!StringUtils.isEmpty(meimg)) {
                        ImageLoader.getInstance().loadHeadImage(this, binding.userHeadIcon, meimg);
                    }
                }
                binding.nickNameText.setText(talkUser.getNickName());
                // 待接听提示在自己端显示
                binding.answerBeforeLayout.setVisibility(View.VISIBLE);
                binding.answerAfterLayout.setVisibility(View.GONE);
                int price = callConfig.getDiamondPerSecond();
                // A price of 0 is shown as a dash.
                if (price != 0) {
                    binding.priceText.setText(String.valueOf(price));
                } else {
                    binding.priceText.setText("--");
                }

                SoundPlayer.getInstance().setListener(this, false);
                SoundPlayer.getInstance().play("file:///android_asset/call_msg_sound.mp3");

                startCountdown(callConfig.getTimeout());
            } else {
                binding.answerAfterLayout.setVisibility(View.VISIBLE);
                binding.answerBeforeLayout.setVisibility(View.GONE);
            }
            startCall(callConfig.getChannelId());
        }
    }

    private void startCall(String channelId) {
        // The engine must exist before video is configured and the local preview is set up, and
        // joining the channel comes last.
        createRtcEngine();
        configureVideo();
        setupVideoView(1); // 本地态
        joinChannel(channelId);
    }

    private void joinChannel(String channelId) { // 加入频道，进入房间
        if (rtcEngine != null) {
            if (!StringUtils.isEmpty(channelId)) {
                LogUtils.debug(TAG, "加入频道，进入房间");
                rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
                // The token argument is null and the uid is 0, which lets the engine assign this
                // user's id. An empty channel id skips the join.
                rtcEngine.joinChannel(null, channelId, "", 0);
            }
        }
    }

    @Override
    protected View createContentView() {
        binding = CallVideoBinding2.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initEventAndData() {
        registerCallReceiver();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The config comes as a serializable extra under the key videoConfig. When it is null, no
        // channel id is stored and initCallView starts no call.
        callConfig = (CallConfig) this.getIntent().getSerializableExtra("videoConfig");
        if (callConfig != null) {
            App.getInstance().setCallChannelId(callConfig.getChannelId());
        }
        App.getInstance().setCallState(1);//一进聊天页面立马设置正在
        // Each of the five controls routes to onClickView.
        for (int id : new int[]{R.id.iv_call_video_switch_camera, R.id.iv_call_video_cancel, R.id.iv_call_video_refuse, R.id.iv_call_video_audio, R.id.call_video_switch_bg}) {
            findViewById(id).setOnClickListener(this::onClickView);
        }
        initCallView();
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectCallVideoActivity(this);
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (rtcEngine != null) {
            rtcEngine.switchCamera();

            // frontCamera starts true and tracks the engine's camera only because each switch
            // flips both together.
            if (frontCamera) {
                frontCamera = false;
                binding.switchCameraDesText.setText("" + getString(R.string.call_camera_rear));
            } else {
                frontCamera = true;
                binding.switchCameraDesText.setText("" + getString(R.string.call_camera_front));
            }
        }
        Log.i(TAG, "Step 8 前后摄像头切换");
    }

    /**
     * 在不需要发送本地媒体流时,禁音（muted = true）麦克风
     */
    public void toggleMute() {
        Log.i(TAG, "Step 9，声音关闭或打开");
        if (muted) {
            binding.audioIcon.setBackgroundResource(R.drawable.call_mic_off);

            binding.audioDesText.setText("" + getString(R.string.call_mute));
        } else {
            binding.audioIcon.setBackgroundResource(R.drawable.call_mic_on);

            binding.audioDesText.setText("" + getString(R.string.call_mute));
        }
        // onClickView flips muted before this runs, so true stops sending the microphone stream
        // and false resumes it.
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(muted);
        }
    }

    /**
     * 结束通话
     */
    public void endCall() {
        stopTimer();
        // finish only schedules the page to close, so hangUp releases the call now. onDestroy
        // later runs stopTimer and hangUp again.
        finish();
        LogUtils.debug(TAG, "onUserCallCancel--callVideoHangUp");
        hangUp();
    }

    @Override
    public void showCancelCallResult(String result) {
        // A timeout cancel has already closed the page in cancelCall, so its response is ignored.
        if (cancelType == 2) {
            return;
        }
        try {
            SuccessMsgResponse response = JsonUtils.fromJson(result, SuccessMsgResponse.class);
            if (response != null) {
                // Only a reported success closes the page and tells other pages through
                // CallEndEvent. The server message is shown either way.
                if (response.getIsSucceed() == 1) {
                    LogUtils.debug(TAG, "videoCancelSuccess--onUserCallCancel");
                    endCall();
                    // 通知详情界面更新呼叫状态
                    EventBusHelper.getInstance().post(new CallEndEvent(true));
                }
                ToastUtils.show(response.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续通话
     * @param result
     */
    @Override
    public void showCanTalkTimeResult(String result) {
        try {
            CallCanTalkTimeResponse response = JsonUtils.fromJson(result, CallCanTalkTimeResponse.class);
            if (response != null) {
                // 文字提示
                ToastUtils.show(response.getMsg());
                if (response.getIsSucceed() == 1) {
                    int canTalkTime = response.getCanTalkTime();
                    // An allowance of zero or less leaves the current allowance and count
                    // untouched, so the call still ends when elapsedSeconds reaches the old
                    // canTalkTime.
                    if (canTalkTime > 0) {
                        callConfig.setCanTalkTime(canTalkTime);
                        elapsedSeconds = 0; // 清除已使用的时长，重新计算
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEndCallResult(String result) {
        try {
            CallChatEndResponse response = JsonUtils.fromJson(result, CallChatEndResponse.class);
            if (response != null) {
                // A response without success only shows the server message and leaves the call
                // running. Parse errors are printed and otherwise ignored.
                if (response.getIsSucceed() == 1) {
                    LogUtils.debug(TAG, "videoEndSuccess--onUserCallCancel");
                    endCall();
                    // 通知详情界面更新呼叫状态
                    EventBusHelper.getInstance().post(new CallEndEvent(true));
                }
                ToastUtils.show(response.getMsg());
            } else {
                ToastUtils.show("" + getString(R.string.call_end_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    public void onClickView(View view) {
        // Cancel (type 1) applies before the call is answered and sends cancelCall. Refuse sends
        // an end request of type 1 after answering. Both leave closing to the result callbacks.
        switch (view.getId()) {
            case R.id.iv_call_video_switch_camera:
                switchCamera();
                break;
            case R.id.iv_call_video_cancel: // 已取消已拒绝
                if (callConfig != null) {
                    cancelCall(callConfig.getChannelId(),1);
                }
                break;
            case R.id.iv_call_video_refuse: // 已接听后已挂断
                if (callConfig != null) {
                    endChat(callConfig.getChannelId(), elapsedSeconds, 1);
                }
                break;
            case R.id.iv_call_video_audio:
                // muted is flipped here, and toggleMute then applies the new value.
                if (muted) {
                    muted = false;
                } else {
                    muted = true;
                }
                toggleMute();
                break;
            case R.id.call_video_switch_bg:
                switchCamera();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting the sound on completion keeps the ringing looping until stopTimer or hangUp
        // releases it.
        SoundPlayer.getInstance().replay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy--callVideoHangUp");
        stopTimer();
        hangUp();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SoundPlayer.getInstance().stop();
        SoundPlayer.getInstance().release();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the page can only be left through the call controls or the
        // end paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCancelCallFailed() {

    }

    @Override
    public void onCanTalkTimeFailed() {

    }

    /**
     * 掉网，或者对方挂断电话
     * @param reason
     */
    private void onPeerOffline(int reason) {
        Log.i(TAG, "Step 7，处理远端用户离线");
        // reason is not used, so every offline report sends the same end request of type 0.
        if (callConfig != null) {
            endChat(callConfig.getChannelId(), elapsedSeconds,0);
        }
    }

    @Override
    public void onEndCallFailed() {

    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    /**
     * 创建本地态和远端态
     *
     * @param type
     */
    @SuppressLint("NewApi")
    private void setupVideoView(int type) {
        // Type 1, used before answering, puts the local preview in callVideoViewContainer. Type 2,
        // used by bindRemoteVideo, clears that container and places a new local preview in
        // localViewContainer, so remoteViewContainer can hold the peer.
        if (type == 1) { // 本地态
            if (binding.localViewContainer != null) {
                binding.localViewContainer.removeAllViews();
            }
            SurfaceView video = RtcEngine.CreateRendererView(getBaseContext());
            video.setZOrderMediaOverlay(true);// Set the local video view to be on the top.
            binding.callVideoViewContainer.addView(video);
            if (rtcEngine != null) {
                // Initializes the local video view.
                rtcEngine.setupLocalVideo(new VideoCanvas(video, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            }
        } else { // 远端态
            if (binding.callVideoViewContainer != null) {
                binding.callVideoViewContainer.removeAllViews();
            }
            SurfaceView video = RtcEngine.CreateRendererView(getBaseContext());
            video.setZOrderMediaOverlay(true);// Set the local video view to be on the top.
            binding.localViewContainer.addView(video);
            if (rtcEngine != null) {
                // Initializes the local video view.
                rtcEngine.setupLocalVideo(new VideoCanvas(video, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            }
        }
    }

    /**
     * 呼叫倒计时，超时后取消呼叫
     * @param timeout
     */
    private void startCountdown(int timeout) {
        // timeout is in seconds; for example, 30 gives a 30000 ms countdown. onTick does nothing,
        // and only onFinish acts.
        countDownTimer = new CountDownTimer(timeout * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //倒计时结束后自动取消并关闭页面
                if (callConfig != null) {
                    // Type 2 closes the page inside cancelCall, before its request is even sent.
                    cancelCall(callConfig.getChannelId(), 2);
                }
                ToastUtils.show("" + getString(R.string.call_no_answer));
            }
        };
        countDownTimer.start();
    }

    private void bindRemoteVideo(int uid) {
        LogUtils.debug(TAG, "5，将远端视频绑定到本地上");
        // Later decoded-frame callbacks return here, so the remote view is added and the tick is
        // posted only once per page.
        if (binding.remoteViewContainer.getChildCount() >= 1) {
            LogUtils.debug(TAG, "将远端视频绑定到本地上--return");
            return;
        }
        setupVideoView(2);
        SurfaceView video = RtcEngine.CreateRendererView(getBaseContext());
        binding.remoteViewContainer.addView(video);
        if (rtcEngine != null) {
            rtcEngine.setupRemoteVideo(new VideoCanvas(video, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            // The uid tag lets onRemoteMuteVideo match mute reports to this view.
            video.setTag(uid);
            binding.answerAfterLayout.setVisibility(View.VISIBLE);
            binding.answerBeforeLayout.setVisibility(View.GONE);

            // Answering stops the ringing countdown, and the first tick follows one second later.
            stopTimer();
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(tickRunnable, 1000);
        }
    }
    
    /**
     * 取消
     * @param id
     */
    private void cancelCall(String id, int type) {
        this.cancelType = type;
        if (this.cancelType == 2) { // 超时取消
            LogUtils.debug(TAG, "超时取消--onUserCallCancel");
            endCall();
        }
        // The request needs talkUser's id, so nothing is sent when talkUser is null.
        if (talkUser == null) {
            return;
        }
        CallChatCancelRequest ccr = new CallChatCancelRequest(id, type, talkUser.getId()+"");

        PostJsonBody requestBody = PostJsonBody.create(JsonUtils.toJson(ccr));
        presenter.cancelCallChat(requestBody);
    }

    /**视频静音
     *
     * @param uid   ID of the user whose video is muted/unmuted.
     * @param muted true: User's video muted. false: User's video unmuted.
     */
    private void onRemoteMuteVideo(int uid, boolean muted) {
        // Only the first child of remoteViewContainer is checked; bindRemoteVideo keeps it as the
        // single remote view. A report for another uid is ignored.
        if (binding.remoteViewContainer.getChildCount() == 0) {
            return;
        }
        SurfaceView surfaceView = (SurfaceView) binding.remoteViewContainer.getChildAt(0);
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
        Log.i(TAG, "Step 10，远端用户把视频关掉，就不显示视频");
    }

    private void endChat(String id, int duration, int endType) {
        // endType values on this page: 0 for the peer going offline, 1 for the hang-up button, 2
        // for the allowance used up, and 3 for a forced end or being alone in the channel. The
        // duration is always elapsedSeconds, and the answer arrives in showEndCallResult.
        CallChatEndRequest ccer = new CallChatEndRequest(id, duration, endType);

        PostJsonBody requestBody = PostJsonBody.create(JsonUtils.toJson(ccer));
        presenter.endCallChat(requestBody);
    }

    /**
     * 查询最新的可通话时长
     * @param channelId
     * @param elapsedSeconds 当前已使用通话时长
     */
    private void requestCanTalkTime(String channelId, int elapsedSeconds) {
        // The answer arrives in showCanTalkTimeResult.
        CallCanTalkTimeRequest cctr = new CallCanTalkTimeRequest(channelId, elapsedSeconds);
        PostJsonBody requestBody = PostJsonBody.create(JsonUtils.toJson(cctr));
        presenter.getCanTalkTime(requestBody);
    }

}
