// Stand-in for ExoPlayer 2.9's track selector: the platform player picks the tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
