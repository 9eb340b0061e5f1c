// Stand-in for ExoPlayer 2.9's PlaybackParameters, only passed to listeners.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
