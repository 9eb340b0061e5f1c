package com.elvavik.network.response;

import com.elvavik.model.BaseModel;

public class RoomSyncResponse extends BaseModel {
    public int active_num;
}
