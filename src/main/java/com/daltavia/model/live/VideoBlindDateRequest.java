/*
 * A video blind-date request between an initiator and a target, with JSON status values mapped
 * onto the Status constants. Helpers find a participant by member id, and the request counts as
 * expired once more than 30 seconds have passed since its timestamp.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

public class VideoBlindDateRequest extends BaseLiveModel {

    public String id;
    public Status status;
    public long timestamp;
    public int uniq_id;
    public LiveMember initiator;
    public LiveMember target;
    public VideoRoom video_room;

    public boolean isInitiator(String member_id) {
        if (initiator == null) {
            return false;
        }
        if (initiator.member_id.equals(member_id)) {
            return true;
        }
        return false;
    }

    public enum Status {
        @SerializedName("waiting")
        WAITING,
        @SerializedName("accept")
        ACCEPT,
        @SerializedName("refuse")
        REFUSE,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("cupid_rest")
        CUPID_REST,
        @SerializedName("rose_no_enough")
        ROSE_NO_ENOUGH,
        @SerializedName("fail")
        FAIL,
        @SerializedName("time_out")
        TIME_OUT
    }

    /**
     * Checks the initiator before the target; returns null when neither matches or both are null.
     */
    public LiveMember inVideoBlindData(String member_id) {
        if (initiator != null && initiator.member_id.equals(member_id)) {
            return initiator;
        }
        if (target != null && target.member_id.equals(member_id)) {
            return target;
        }
        return null;
    }

    public boolean isTimeout() {
        // timestamp is in seconds; 40 seconds after it, 40 > 30 gives true, while exactly 30 is
        // still false.
        return System.currentTimeMillis() / 1000 - timestamp > 30;
    }
}
