package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * What the member may do: open moments, meet the condition for moments, create video rooms.
 */
public class Permission extends BaseLiveModel {
    private boolean moments;
    private boolean moments_condition;
    private boolean room_video;

    public boolean getMoments() {
        return moments;
    }

    public boolean getMoments_condition() {
        return moments_condition;
    }

    public boolean getRoom_video() {
        return room_video;
    }
}
