// Stand-in for the Agora RTC engine: no media server; a channel holds the members that joined it in this process.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Joining, leaving and role changes are reported to the handler on the main thread, and so are
 * the others in the channel joining (with their first video frame) and leaving; the media
 * setters do nothing.
 */
public class RtcEngine {
    /** Each channel's engines by uid. */
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();

    private IRtcEngineEventHandler handler;
    private final Handler events = new Handler(Looper.getMainLooper());
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private long joinedAt;
    private int uid;
    private boolean video;

    /** An engine for each caller, as for one device each: so one process can hold both ends of a call. */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngine engine = new RtcEngine();
        engine.handler = handler;
        return engine;
    }

    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** uid 0 asks the engine to pick one. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        final int joinedUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        this.uid = joinedUid;
        if (!CHANNELS.containsKey(channelName)) {
            CHANNELS.put(channelName, new HashMap<Integer, RtcEngine>());
        }
        final List<RtcEngine> others = new ArrayList<>(CHANNELS.get(channelName).values());
        CHANNELS.get(channelName).put(joinedUid, this);
        events.post(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(channelName, joinedUid, (int) (System.currentTimeMillis() - joinedAt));
                // this device's own link, as the engine rates it: 1, excellent
                handler.onNetworkQuality(0, 1, 1);
                if (video) {
                    handler.onFirstLocalVideoFrame(640, 480, 0);
                }
                for (RtcEngine other : others) {
                    joined(other);
                    other.joined(RtcEngine.this);
                }
            }
        });
        return 0;
    }

    /** Another member in the channel: joined, and seen when it sends video. */
    private void joined(RtcEngine other) {
        handler.onUserJoined(other.uid, 0);
        if (other.video) {
            handler.onFirstRemoteVideoFrame(other.uid, 640, 480, 0);
        }
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        CHANNELS.get(channel).remove(uid);
        final List<RtcEngine> others = new ArrayList<>(CHANNELS.get(channel).values());
        channel = null;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        events.post(new Runnable() {
            @Override
            public void run() {
                handler.onLeaveChannel(stats);
                for (RtcEngine other : others) {
                    other.handler.onUserOffline(uid, 0); // reason 0: the user quit
                }
            }
        });
        return 0;
    }

    /** In a channel, a change of role is reported to the handler. */
    public int setClientRole(final int newRole) {
        final int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            events.post(new Runnable() {
                @Override
                public void run() {
                    handler.onClientRoleChanged(oldRole, newRole);
                }
            });
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int enableVideo() {
        video = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    public int stopAudioMixing() {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }
}
