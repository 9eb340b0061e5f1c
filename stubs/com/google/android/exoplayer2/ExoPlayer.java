// Stand-in for ExoPlayer 2.9's player interface.
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
    PlayerMessage createMessage(Renderer target);
}
