// Stand-in for ExoPlayer 2.9's SimpleExoPlayer, playing through the platform MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The uri goes to MediaPlayer; its states, first frame and errors are reported to the listeners.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final Events events = new Events();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder holder;
    private ExtractorMediaSource source;
    private boolean playWhenReady;
    private boolean prepared;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    public void setVideoSurfaceView(SurfaceView view) {
        holder = view.getHolder();
        holder.addCallback(events);
    }

    public void prepare(ExtractorMediaSource source) {
        this.source = source;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(events);
        mediaPlayer.setOnInfoListener(events);
        mediaPlayer.setOnVideoSizeChangedListener(events);
        mediaPlayer.setOnCompletionListener(events);
        mediaPlayer.setOnErrorListener(events);
        try {
            mediaPlayer.setDataSource(context, source.getUri());
            if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
                mediaPlayer.setDisplay(holder);
            }
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    /** Prepares the last source again after an error. */
    public void retry() {
        if (source != null && playbackState == STATE_IDLE) {
            prepare(source);
        }
    }

    public void stop() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
        videoListeners.clear();
    }

    @Override
    public PlayerMessage createMessage(Renderer target) {
        return new PlayerMessage(target);
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void fail(Exception cause) {
        releasePlayer();
        ExoPlaybackException error = new ExoPlaybackException(cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setState(STATE_IDLE);
    }

    private class Events implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, SurfaceHolder.Callback {
        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (VideoListener listener : videoListeners) {
                    listener.onRenderedFirstFrame();
                }
            }
            return false;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            for (VideoListener listener : videoListeners) {
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            setState(STATE_ENDED);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            fail(new IOException("MediaPlayer error " + what + "/" + extra));
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    }
}
