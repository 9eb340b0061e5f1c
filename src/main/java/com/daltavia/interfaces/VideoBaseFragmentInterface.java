package com.daltavia.interfaces;

import android.content.Intent;

import com.elvavik.view.CustomDialog;
import com.daltavia.model.live.VideoRoom;

/**
 * What LiveVideoActivity2 hands on to the video room fragment it holds.
 */
public interface VideoBaseFragmentInterface {
    void setPermissionResult(boolean isAllSuccess);

    void onNewIntent(Intent intent);

    void activityFinished();

    void onBackPressed();

    void stopLive();

    VideoRoom getVideoRoom();

    CustomDialog getExitDialog();
}
