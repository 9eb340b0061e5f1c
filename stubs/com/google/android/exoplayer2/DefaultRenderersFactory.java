// Stand-in for ExoPlayer 2.9's renderers factory: the platform player renders.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
