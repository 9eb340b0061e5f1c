package com.daltavia.model;

/**
 * Tag of one gift row of ShowRoseEffectView: who sent which gift to whom, how many so far, and
 * whether the row has finished counting.
 */
public class SameGift {
    public String memberId;
    public String targetId;
    public int gift_id;
    public int count;
    public boolean isSuperCount;
    public boolean isComplteAnim;
}
