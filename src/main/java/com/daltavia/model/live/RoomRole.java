package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

/**
 * A member's admin role in a room (NORMAL active, CANCEL revoked) and whether the member is
 * muted.
 */
public class RoomRole extends BaseLiveModel {

    public enum Status {
        @SerializedName("normal") NORMAL,
        @SerializedName("cancel") CANCEL
    }

    public Status status;
    public boolean is_gag;
}
