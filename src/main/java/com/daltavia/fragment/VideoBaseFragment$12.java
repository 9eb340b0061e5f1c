package com.daltavia.fragment;

import android.view.View;

import com.daltavia.interfaces.OnVideoViewClickListener;

class VideoBaseFragment$12 implements OnVideoViewClickListener {
    final VideoBaseFragment fragment;

    VideoBaseFragment$12(VideoBaseFragment videoBaseFragment) {
        this.fragment = videoBaseFragment;
    }

    public void onClick(View view) {
        this.fragment.finishActivity();
    }
}
