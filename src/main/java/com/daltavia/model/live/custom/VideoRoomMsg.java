package com.daltavia.model.live.custom;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.VideoRoom;

/**
 * An invitation onto a video room's stage: the room, the invitation, and when it was sent
 * (uniq_id, epoch seconds).
 */
public class VideoRoomMsg extends BaseLiveModel {
    public long uniq_id;
    public VideoRoom videoRoom;
    public VideoInviteMsg videoInviteMsg;

    /**
     * True when the invitation is for the given room.
     */
    public boolean isSameRoom(VideoRoom room) {
        return room != null && videoRoom != null && videoRoom.room_id != null
                && videoRoom.room_id.equals(room.room_id);
    }
}
