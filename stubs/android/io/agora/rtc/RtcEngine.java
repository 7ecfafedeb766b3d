// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc, not served; the video service is not rebuilt): an
// in-process engine with no camera, microphone or network. Engines of this process that join the same
// channel see each other: joining succeeds, the users already there and the newcomer are reported to
// one another (onUserJoined, and onFirstRemoteVideoDecoded for a user whose video is enabled), and
// leaving fires onUserOffline for those who stay. Callbacks run on the calling thread.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int nextUid = 1;
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean video;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Nothing native to free: an engine's channel is left by leaveChannel. */
    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        video = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        List<RtcEngine> others;
        synchronized (channels) {
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            channel = channelName;
            List<RtcEngine> members = channels.computeIfAbsent(channelName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        handler.onJoinChannelSuccess(channelName, uid, 0);
        for (RtcEngine other : others) {
            other.see(this);
            see(other);
        }
        return 0;
    }

    private void see(RtcEngine remote) {
        handler.onUserJoined(remote.uid, 0);
        if (remote.video) {
            handler.onFirstRemoteVideoDecoded(remote.uid, 960, 720, 0);
        }
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (channels) {
            List<RtcEngine> members = channel == null ? null : channels.get(channel);
            if (members == null || !members.remove(this)) {
                return 0;
            }
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            channel = null;
            others = new ArrayList<>(members);
        }
        for (RtcEngine other : others) {
            other.handler.onUserOffline(uid, 0);
        }
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }
}
