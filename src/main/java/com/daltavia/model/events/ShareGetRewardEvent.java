package com.daltavia.model.events;

/**
 * Bus event without data (AppBus).
 */
public class ShareGetRewardEvent {
}
