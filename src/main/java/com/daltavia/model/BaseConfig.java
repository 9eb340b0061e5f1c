package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * Rewards and limits of the configuration.
 */
public class BaseConfig extends BaseLiveModel {
    public int blind_date_duration_reward;
    public int video_blind_date_reward;
    public int max_baby_cupid_age;
    public int first_login_reward;
}
