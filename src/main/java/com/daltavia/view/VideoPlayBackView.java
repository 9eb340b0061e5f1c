/*
 * Plays a single video or audio URL with a MediaPlayer that is created fresh on each start.
 * setVideoPath stores the URL; start tears down any previous player, builds a new one and prepares
 * it asynchronously; onPrepared then reports the duration, swaps the loading state for content,
 * starts playback and launches a once-a-second progress poll. onCompletion reports a finished stop
 * and hides the rhythm animation. LoadingListener, VideoPlayerCallback and IsShowImgListener are
 * optional and checked for null before each call.
 */
package com.daltavia.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class VideoPlayBackView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener, //缓冲更新  
        MediaPlayer.OnCompletionListener, //播放完毕监听  
        MediaPlayer.OnPreparedListener { //准备监听

    /**
     * Null until the first openVideo and again after release or a failed open; each openVideo
     * replaces it with a new instance.
     */
    public MediaPlayer mMediaPlayer;
    private Context mContext;

    private String mUri;
    private LoadingListener listener;
    private VideoPlayerCallback callback;
    /**
     * Length in milliseconds from MediaPlayer.getDuration, captured in onPrepared and sent with
     * every progress update.
     */
    private long duration;
    private IsShowImgListener isShowImgListener;

    private String TAG = VideoPlayBackView.class.getSimpleName();
    private Handler handler = new Handler();
    /**
     * Reposts itself every second only while the player is playing; the first run that finds the
     * player paused, finished or released ends the loop without reposting.
     */
    private Runnable checkStatus = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                handler.removeCallbacks(checkStatus);
                handler.postDelayed(checkStatus, 1000);

                if (callback != null)
                    callback.onUpdated(duration, mMediaPlayer.getCurrentPosition());
            }
        }
    };


    public VideoPlayBackView(@NonNull Context context) {
        super(context);
        mContext = context;
        initVideoView(context);
    }

    public VideoPlayBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initVideoView(context);
    }

    public VideoPlayBackView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        openVideo();
    }

    private void openVideo() {

        if (mUri == null) {
            // not ready for playback
            return;
        }

        // Tell the music playback service to pause  
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        mContext.sendBroadcast(i);

        Log.i(TAG, "uri :: " + mUri);

        // Any earlier player is reset and released first so a restart never leaves two players
        // running.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        try {
            mMediaPlayer = new MediaPlayer();

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mMediaPlayer.setOnBufferingUpdateListener(VideoPlayBackView.this);
            mMediaPlayer.setOnPreparedListener(VideoPlayBackView.this);
            mMediaPlayer.setOnCompletionListener(VideoPlayBackView.this);

            mMediaPlayer.reset();

            mMediaPlayer.setDataSource(mUri);

            if (listener != null)
                listener.showLoading();

            // prepareAsync returns at once and onPrepared starts playback. If setDataSource
            // throws, showLoading is never called; the player is released and onStop(false) is sent.
            mMediaPlayer.prepareAsync();

        } catch (Exception ex) {
            // hideLoading runs here even when showLoading was never reached, so LoadingListener
            // implementations must tolerate an unmatched hide.
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            ex.printStackTrace();
            release();
            if (listener != null)
                listener.hideLoading();
            if (callback != null)
                callback.onStop(false);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onStop(true);
            callback.onChangeType();
        }
        if (isShowImgListener != null)
            isShowImgListener.hideRhythmicMusicGif();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // getDuration is only meaningful once the player is prepared, which is why it is read here
        // rather than in openVideo.
        duration = mp.getDuration();

        if (callback != null)
            callback.onPrepared(duration);

        Log.i(TAG, "onPrepared :: " + mp);

        if (listener != null) {
            listener.hideLoading();
            listener.showVideoContent();
        }


        if (isShowImgListener != null)
            isShowImgListener.showRhythmicMusicGif();

        // Posted rather than run inline, so the first check executes after mp.start below and sees
        // the player playing; removing first avoids a second polling chain when a new player is
        // prepared.
        handler.removeCallbacks(checkStatus);
        handler.post(checkStatus);

        mp.start();
    }


    public void setIsShowImgListener(IsShowImgListener isShowImgListener) {
        this.isShowImgListener = isShowImgListener;
    }

    public interface IsShowImgListener {
        void showRhythmicMusicGif();

        void hideRhythmicMusicGif();
    }

    public void setOnLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public interface LoadingListener {
        void showLoading();

        void hideLoading();

        void showVideoContent();
    }

    /**
     * Only stores the URL; nothing plays until start is called.
     */
    public void setVideoPath(String uri) {
        mUri = uri;
        requestLayout();
        invalidate();
    }

    /**
     * Does nothing when no player exists, so it can be called more than once; the polling runnable
     * stops by itself on its next run.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
