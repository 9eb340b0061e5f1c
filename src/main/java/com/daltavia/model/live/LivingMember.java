package com.daltavia.model.live;

import com.daltavia.model.V2Member;

/**
 * The member on one seat of an audio room.
 */
public class LivingMember extends BaseLiveModel {
    public V2Member member;
}
