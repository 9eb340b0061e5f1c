package com.daltavia.model;

import com.daltavia.model.live.BaseLiveModel;

/**
 * A short notice pushed about a member, shown floating over the screen.
 */
public class FloatHint extends BaseLiveModel {
    public String member_id;
    public String avatar_url;
    public String content;
}
