package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

/**
 * Free experience cards of one kind (e.g. "video_blind_date") that a member holds.
 */
public class ExperienceCards extends BaseLiveModel {

    public enum Status {
        @SerializedName("normal") NORMAL,
        @SerializedName("used") USED
    }

    public int count;
    public Status status;
    public int remaining_time; // 剩余时长（秒）
}
