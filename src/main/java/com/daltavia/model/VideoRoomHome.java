package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.VideoRoom;

import java.util.List;

/**
 * One section of the video room list; section 4 holds team rooms.
 */
public class VideoRoomHome extends com.elvavik.model.BaseModel {
    @SerializedName("id")
    public int VideoRoomHomeId;
    @SerializedName("video_rooms")
    public List<VideoRoom> videoRooms;
    public String name;
}
