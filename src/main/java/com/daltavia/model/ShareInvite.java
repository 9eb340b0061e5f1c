package com.daltavia.model;

/**
 * One member who joined with the viewer's invite code, and whether the viewer was rewarded for it.
 */
public class ShareInvite extends com.elvavik.model.BaseModel {
    public V2Member member;
    public String created_at;
    public boolean got_reward;
}
