// Stand-in for ExoPlayer 2.9's data source.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
