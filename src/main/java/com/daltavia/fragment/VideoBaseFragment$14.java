package com.daltavia.fragment;

import com.daltavia.model.live.VideoRoom;
import com.daltavia.view.LiveSOSView;

class VideoBaseFragment$14 implements LiveSOSView.RoomBlockUserListener<VideoRoom> {
    final VideoBaseFragment fragment;

    VideoBaseFragment$14(VideoBaseFragment videoBaseFragment) {
        this.fragment = videoBaseFragment;
    }

    public void onKickout(VideoRoom room) {
        if (room != null) {
            this.fragment.liveVideoManager.getModel().setVideoRoomWithSame(room);
            this.fragment.refreshStageVideoView(this.fragment.liveVideoManager.getModel().getVideoRoom(), this.fragment.liveVideoManager.getAgoraManager(), this.fragment.liveVideoManager.getModel().isMePresenter(this.fragment.currentMember.id));
        }
    }
}
