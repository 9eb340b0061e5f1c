package com.daltavia.model.live;

/**
 * Request body that creates a room.
 */
public class RoomRequest extends BaseLiveModel {
    public Room room;
}
