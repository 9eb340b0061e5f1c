package com.daltavia.view;

/**
 * Playback progress of VideoPlayBackView; times are in milliseconds.
 */
public interface VideoPlayerCallback {
    void onPrepared(long duration);

    void onUpdated(long duration, int position);

    void onStop(boolean completed);

    void onChangeType();
}
