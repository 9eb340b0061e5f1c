// Stand-in for ExoPlayer's RTMP extension (native librtmp): the platform player gets the uri.
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;

public class RtmpDataSourceFactory implements DataSource.Factory {
}
