package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.LiveMember;

/**
 * A couple waiting in a video room's queue.
 */
public class VideoRoomQueue extends BaseLiveModel {
    public String queue_id;
    public LiveMember male;
    public LiveMember female;
}
