// Stand-in for ExoPlayer 2.9's constants.
package com.google.android.exoplayer2;

public final class C {
    public static final int MSG_SET_SURFACE = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
