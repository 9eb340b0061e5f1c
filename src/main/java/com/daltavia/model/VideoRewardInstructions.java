package com.daltavia.model;

/**
 * One line of the rules for the video blind-date period rewards.
 */
public class VideoRewardInstructions extends com.elvavik.model.BaseModel {
    public String content;
}
