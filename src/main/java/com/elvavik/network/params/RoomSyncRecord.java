package com.elvavik.network.params;

/**
 * Request body that reports a room's online count, and whether the live has ended.
 */
public class RoomSyncRecord {
    public int online_num;
    public String member_id;
    public boolean live_end;

    public RoomSyncRecord(int online_num) {
        this.online_num = online_num;
    }
}
