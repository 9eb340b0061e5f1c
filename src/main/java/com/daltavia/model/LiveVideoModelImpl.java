/*
 * Holds in-memory state for one live video room screen: the current VideoRoom, Agora live status,
 * which video frames are showing, gift data and CP team details. Every room update goes through
 * refreshVideoRoom, which ignores null and keeps the previous team when a new room arrives without
 * one; setVideoRoomWithSame also drops updates for a different room_id. Presenter and privacy
 * checks read the stored room, so they reflect the last accepted update.
 */
package com.daltavia.model;

import com.elvavik.network.response.GiftResponse;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AgoraManager;

public class LiveVideoModelImpl implements ILiveVideoModel {

    /**
     * Set only through refreshVideoRoom, so once a room is stored it is never set back to null.
     */
    private VideoRoom videoRoom;
    private AgoraManager.LiveStatus liveStatus;
    private boolean localVideoFrameIsShowing;
    private boolean femaleRemoteVideoFrameIsShowing;
    private boolean maleRemoteVideoFrameIsShowing;
    private GiftResponse giftResponse;
    private String teamName;//cp组名称
    private String teamId;//cpId
    private boolean isManager;//cp管理员
    /**
     * Set by setRoomType; independent of videoRoom.unvisible, which roomIsPrivate reads instead.
     */
    private boolean unvisible;//隐藏

    @Override
    public VideoRoom getVideoRoom() {
        return this.videoRoom;
    }

    @Override
    public void setVideoRoom(VideoRoom videoRoom) {
        refreshVideoRoom(videoRoom);
    }

    @Override
    public AgoraManager.LiveStatus getLiveStatus() {
        return this.liveStatus;
    }

    @Override
    public void setLiveStatus(AgoraManager.LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    public boolean getLocalVideoFrame() {
        return this.localVideoFrameIsShowing;
    }

    @Override
    public void setLocalVideoFrame(boolean isShowing) {
        this.localVideoFrameIsShowing = isShowing;
    }

    @Override
    public boolean getFemaleRemoteVideoFrame() {
        return this.femaleRemoteVideoFrameIsShowing;
    }

    @Override
    public void setFemaleRemoteVideoFrame(boolean isShowing) {
        this.femaleRemoteVideoFrameIsShowing = isShowing;
    }

    @Override
    public boolean getMaleRemoteVideoFrame() {
        return this.maleRemoteVideoFrameIsShowing;
    }

    @Override
    public void setMaleRemoteVideoFrame(boolean isShowing) {
        this.maleRemoteVideoFrameIsShowing = isShowing;
    }

    @Override
    public GiftResponse getGiftResponse() {
        return this.giftResponse;
    }

    @Override
    public void setGiftResponse(GiftResponse giftResponse) {
        this.giftResponse = giftResponse;
    }

    @Override
    public String getTeamName() {
        return this.teamName;
    }

    @Override
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public String getTeamId() {
        return this.teamId;
    }

    @Override
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    @Override
    public boolean getManager() {
        return this.isManager;
    }

    @Override
    public void setRoomType(boolean unvisible) {
        this.unvisible = unvisible;
    }

    @Override
    public boolean getRoomType() {
        return this.unvisible;
    }


    /**
     * Accepts an update only for the room already held, or when no room is held yet.
     */
    public void setVideoRoomWithSame(VideoRoom videoRoom) {
        // Stored "r1" with incoming "r2" leaves the model unchanged; a null stored room_id throws
        // NullPointerException here.
        if(this.videoRoom != null && videoRoom != null && !this.videoRoom.room_id.equals(videoRoom.room_id)){
            return;
        }

        refreshVideoRoom(videoRoom);
    }


    /**
     * True only when id is non-null and equals the stored room's member.member_id; false when no
     * room or member is held.
     */
    public boolean isMePresenter(String id) {
        return id != null && this.videoRoom != null && this.videoRoom.member != null && id.equals(this.videoRoom.member.member_id);
    }

    private void refreshVideoRoom(VideoRoom videoRoom)  {

        // A null room is ignored, so the stored room cannot be cleared this way.
        if(videoRoom == null) {
            return;
        }

        // 新数据没有team时沿用旧的team
        if (this.videoRoom != null && videoRoom.team == null && this.videoRoom.team != null) {
            videoRoom.team = this.videoRoom.team;
        }

        // Stores the caller's object itself, which may already carry the team copied from the
        // previous room.
        this.videoRoom = videoRoom;
    }

    /**
     * Reads the room's own unvisible flag; false while no room is held.
     */
    public boolean roomIsPrivate() {
        return getVideoRoom() != null && getVideoRoom().unvisible;
    }
}
