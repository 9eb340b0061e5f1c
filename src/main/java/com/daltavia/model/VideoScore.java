package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;
import com.daltavia.model.live.LiveMember;

/**
 * Asks the guest to score a video date with member: how long it lasted (seconds) and the roses
 * it cost.
 */
public class VideoScore extends BaseLiveModel {
    public LiveMember member;
    public int videoInvited;
    public long timestamp;
    public int rose_count;
}
