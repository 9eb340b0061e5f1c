package com.daltavia.utils;

import android.media.MediaPlayer;

/**
 * The media player shared by the chat voice bubbles. performStop stops a running playback and
 * tells the stop listener, so the bubble that was playing resets its look.
 */
public class YDMediaPlayer extends MediaPlayer {
    private OnStopListener onStopListener;

    public void setOnStopListener(OnStopListener listener) {
        this.onStopListener = listener;
    }

    /**
     * The player stays usable: the next playback resets it.
     */
    public void performStop() {
        try {
            if (isPlaying()) {
                stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (onStopListener != null) {
            onStopListener.onMediaStop();
        }
    }

    public interface OnStopListener {
        void onMediaStop();
    }
}
