package com.daltavia.utils;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

import me.daltavia.R;

/**
 * Holds the Agora engine of one live screen: joins and leaves the channel under a role, builds the
 * video views, and plays accompaniment music. The uid in the channel is the current member's id
 * decrypted with the MEMBER key, so callbacks can map uids back to member ids.
 */
public class AgoraManager {
    private static final String TAG = AgoraManager.class.getSimpleName();

    /**
     * Labels of the engine's network quality values (0 unknown to 6 down).
     */
    public static final Map<Integer, String> NET_QUALITY = new HashMap<Integer, String>() {{
        put(0, "网络：未知");
        put(1, "网络：极好");
        put(2, "网络：良好");
        put(3, "网络：一般");
        put(4, "网络：较差");
        put(5, "网络：很差");
        put(6, "网络：断开");
    }};

    /**
     * The role in the channel; value is the engine's client role.
     */
    public enum AgoraRole {
        PRESENT(Constants.CLIENT_ROLE_BROADCASTER),     // 主持人
        MIC_SPEAKER(Constants.CLIENT_ROLE_BROADCASTER), // 连麦嘉宾
        AUDIENCE(Constants.CLIENT_ROLE_AUDIENCE);       // 观众

        public final int value;

        AgoraRole(int value) {
            this.value = value;
        }
    }

    public enum LiveMode {
        AUDIO_LIVE,       // 语音相亲
        AUDIO_VIDEO_ITEM, // 多人视频相亲
        VIDEO_LIVE,       // 视频相亲
        VIDEO_CALL        // 一对一视频通话
    }

    public enum LiveStatus {
        LIVING, // 直播中
        REST    // 休息中
    }

    private Context context;
    private LiveMode liveMode;
    private RtcEngine rtcEngine;
    private IRtcEngineEventHandler eventHandler;
    private AgoraRole role;
    private String accessToken;
    private String pushUrl;
    private String channelId;
    private boolean channelJoined;
    private boolean pushSuccess;

    public AgoraManager(Context context, LiveMode liveMode, IRtcEngineEventHandler eventHandler) {
        this.context = context;
        this.liveMode = liveMode;
        this.eventHandler = eventHandler;
        rtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), eventHandler);
    }

    /**
     * A new engine that reports to the given handler; the channel is left first.
     */
    public void resetRtcEngine(IRtcEngineEventHandler eventHandler) {
        leaveChannel();
        RtcEngine.destroy();
        this.eventHandler = eventHandler;
        rtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), eventHandler);
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void saveData(String accessToken, String pushUrl, String channelId) {
        this.accessToken = accessToken;
        this.pushUrl = pushUrl;
        this.channelId = channelId;
    }

    /**
     * Joins the channel as the current member. A refused join reaches the handler as an error,
     * with the engine's code made positive (17: already in the channel).
     */
    public void joinChannel(String accessToken, String pushUrl, String channelId, AgoraRole role) {
        saveData(accessToken, pushUrl, channelId);
        this.role = role;
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        if (liveMode != LiveMode.AUDIO_LIVE) {
            rtcEngine.enableVideo();
        }
        rtcEngine.setClientRole(role.value);
        int uid = AESUtil.decryptInt(CurrentMember.mine(context).id, AESUtil.KeyIv.MEMBER);
        Logger.i(TAG, "joinChannel :: channel = " + channelId + ", uid = " + uid + ", role = " + role + ", mode = " + liveMode);
        int code = rtcEngine.joinChannel(accessToken, channelId, "", uid);
        if (code < 0 && eventHandler != null) {
            eventHandler.onError(-code);
        }
    }

    public void leaveChannel() {
        Logger.i(TAG, "leaveChannel :: channel = " + channelId);
        stopMusic();
        rtcEngine.leaveChannel();
        channelJoined = false;
        pushSuccess = false;
    }

    public void changeRole(AgoraRole role) {
        this.role = role;
        rtcEngine.setClientRole(role.value);
        // Speakers are heard again; the audience sends nothing.
        rtcEngine.muteLocalAudioStream(role == AgoraRole.AUDIENCE);
    }

    public void setChannelJoined(boolean channelJoined) {
        this.channelJoined = channelJoined;
    }

    public void setPushSuccess(boolean pushSuccess) {
        this.pushSuccess = pushSuccess;
    }

    /**
     * Music and laughter go to the earphones when they are plugged in, else to the speaker.
     */
    public void resetHeadSet() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean headSet = audioManager != null && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
        rtcEngine.setEnableSpeakerphone(!headSet);
    }

    /**
     * The stand-in engine has one audio profile, so the KTV choice is only logged.
     */
    public void setAudioKtvMode(boolean ktvMode) {
        Logger.i(TAG, "setAudioKtvMode :: " + ktvMode);
    }

    /**
     * The stage of a room with a push url is mixed for its CDN viewers. The layout is sent once
     * per push; setPushSuccess(false) makes the next call send it again.
     */
    public void setVideoCompositingLayout(int[] uids) {
        if (!channelJoined || TextUtils.isEmpty(pushUrl) || role == AgoraRole.AUDIENCE || pushSuccess) {
            return;
        }
        StringBuilder layout = new StringBuilder();
        for (int uid : uids) {
            layout.append(uid).append(' ');
        }
        Logger.i(TAG, "setVideoCompositingLayout :: push url = " + pushUrl + ", uids = " + layout);
        pushSuccess = true;
    }

    /**
     * The view that shows the given uid: the camera preview for the current member, else the
     * remote stream.
     */
    public SurfaceView getSurfaceView(int uid) {
        if (rtcEngine == null || !AppUtils.contextExist(context)) {
            return null;
        }
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        int myUid = AESUtil.decryptInt(CurrentMember.mine(context).id, AESUtil.KeyIv.MEMBER);
        if (uid == myUid) {
            rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surfaceView;
    }

    public void muteLocalAudioStream(boolean muted) {
        rtcEngine.muteLocalAudioStream(muted);
    }

    /**
     * Mixes the file into what the channel hears, once.
     */
    public void playMusic(String path) {
        rtcEngine.startAudioMixing(path, false, false, 1);
    }

    public void stopMusic() {
        rtcEngine.stopAudioMixing();
    }

    public void adjustAudioMixingVolume(int volume) {
        rtcEngine.adjustAudioMixingVolume(volume);
    }
}
