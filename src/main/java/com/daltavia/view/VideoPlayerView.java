package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewVideoPlayerBinding;

/**
 * A video with its loading note: set up with a URL, it loads and plays it.
 */
public class VideoPlayerView extends RelativeLayout {

    public enum Mode {
        /** Plays as soon as the video is loaded. */
        AUTO_PLAY
    }

    public DaltaviaViewVideoPlayerBinding binding;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.daltavia_view_video_player, this, true);
    }

    public void setUp(Context context, String url, boolean looping, Mode mode) {
        binding.iconPlay.setVisibility(GONE);
        binding.loadLayout.setVisibility(VISIBLE);
        binding.videoView.setVideoPath(url, looping, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                binding.loadLayout.setVisibility(GONE);
                binding.thumbnailLayout.setVisibility(GONE);
            }
        });
    }

    public void stop() {
        binding.videoView.stopPlayback();
        binding.loadLayout.setVisibility(GONE);
    }
}
