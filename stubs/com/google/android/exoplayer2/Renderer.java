// Stand-in for ExoPlayer 2.9's renderer: the target of a player message.
package com.google.android.exoplayer2;

public interface Renderer {
    int getTrackType();

    Object getStream();

    void handleMessage(int messageType, Object payload);
}
