package com.daltavia.model.live;

/**
 * How an invitation into a video room ended: "success", "has_rose_accept", "no_rose_accept".
 */
public class VideoInvitedInfo extends BaseLiveModel {
    public String status;
}
