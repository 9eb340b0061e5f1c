// Stand-in for CJT's camera library ErrorListener: how the camera view reports that it could not
// open the camera or record audio.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
