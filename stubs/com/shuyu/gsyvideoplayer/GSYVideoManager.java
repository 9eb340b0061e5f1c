// Stand-in for GSYVideoPlayer's manager: one video at a time, through the platform MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.IOException;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final GSYVideoManager instance = new GSYVideoManager();

    private MediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer player;
    private boolean needMute;
    private int playPosition = -1;
    private String playTag = "";

    public static GSYVideoManager instance() {
        return instance;
    }

    /** Mutes or unmutes the video that plays now. */
    public class PlayerManager {
        public void setNeedMute(boolean mute) {
            GSYVideoManager.this.setNeedMute(mute);
        }
    }

    /** Null while no video plays. */
    public PlayerManager getCurPlayerManager() {
        return mediaPlayer == null ? null : new PlayerManager();
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    /** Stops whatever plays and starts url for the given view. */
    public void play(GSYBaseVideoPlayer view, String url, boolean looping, int position, String tag) {
        release();
        player = view;
        playPosition = position;
        playTag = tag;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setLooping(looping);
        setNeedMute(needMute);
        try {
            mediaPlayer.setDataSource(view.getContext(), android.net.Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The view that shows the playing video from now on, e.g. its full screen copy. */
    public void moveTo(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        if (player == from && mediaPlayer != null) {
            player = to;
        }
    }

    public boolean isPlaying(GSYBaseVideoPlayer view) {
        return player == view && mediaPlayer != null;
    }

    public void setDisplay(GSYBaseVideoPlayer view, SurfaceHolder holder) {
        if (player == view && mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (player != null) {
            GSYBaseVideoPlayer stopped = player;
            player = null;
            stopped.onVideoReset();
        }
        playPosition = -1;
        playTag = "";
    }

    public static void releaseAllVideos() {
        instance.release();
    }

    public static void onPause() {
        if (instance.mediaPlayer != null && instance.player != null && instance.player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            instance.mediaPlayer.pause();
            instance.player.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance.mediaPlayer != null && instance.player != null && instance.player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
            instance.mediaPlayer.start();
            instance.player.startAfterPrepared();
        }
    }

    public static boolean isFullState(Activity activity) {
        return GSYBaseVideoPlayer.fullPlayer(activity) != null;
    }

    /** Closes the full screen copy, if any, and gives the video back to the view it came from. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.closeFull(context);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (player != null) {
            player.startAfterPrepared();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && player != null) {
            player.onFirstFrame();
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player != null) {
            player.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        GSYBaseVideoPlayer failed = player;
        player = null;
        release();
        if (failed != null) {
            failed.onError();
        }
        return true;
    }
}
