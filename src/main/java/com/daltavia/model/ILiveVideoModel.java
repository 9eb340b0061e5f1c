package com.daltavia.model;

import com.elvavik.network.response.GiftResponse;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AgoraManager;

/**
 * State of a video room screen (LiveVideoManager keeps it).
 */
public interface ILiveVideoModel {
    VideoRoom getVideoRoom();

    void setVideoRoom(VideoRoom videoRoom);

    AgoraManager.LiveStatus getLiveStatus();

    void setLiveStatus(AgoraManager.LiveStatus liveStatus);

    boolean getLocalVideoFrame();

    void setLocalVideoFrame(boolean isShowing);

    boolean getFemaleRemoteVideoFrame();

    void setFemaleRemoteVideoFrame(boolean isShowing);

    boolean getMaleRemoteVideoFrame();

    void setMaleRemoteVideoFrame(boolean isShowing);

    GiftResponse getGiftResponse();

    void setGiftResponse(GiftResponse giftResponse);

    String getTeamName();

    void setTeamName(String teamName);

    String getTeamId();

    void setTeamId(String teamId);

    void setManager(boolean isManager);

    boolean getManager();

    void setRoomType(boolean unvisible);

    boolean getRoomType();
}
