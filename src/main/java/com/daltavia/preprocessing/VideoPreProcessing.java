package com.daltavia.preprocessing;

import com.elvavik.utils.Logger;

/**
 * Hook of the beauty filter into the frames the engine captures. No native filter can be had
 * here, so enabling it only logs the state and the frames pass through unchanged.
 */
public class VideoPreProcessing {
    private static final String TAG = VideoPreProcessing.class.getSimpleName();

    public void enablePreProcessing(boolean enable) {
        Logger.i(TAG, "enablePreProcessing :: " + enable);
    }
}
