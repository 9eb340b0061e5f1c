package com.daltavia.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.elvavik.utils.Logger;

class VideoBaseFragment$13 implements View.OnTouchListener {
    final VideoBaseFragment fragment;

    VideoBaseFragment$13(VideoBaseFragment videoBaseFragment) {
        this.fragment = videoBaseFragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        Logger.e(this.fragment.TAG, "onTouch:" + event);
        switch (this.fragment.self.videoMoreButtonView.getVisibility()) {
            case 0:
                this.fragment.self.videoMoreButtonView.setVisibilityWithAnim();
                break;
            default:
                this.fragment.emptyLiveMonitor.restart();
                break;
        }
        return false;
    }
}
