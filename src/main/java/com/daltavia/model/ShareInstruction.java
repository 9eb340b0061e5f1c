package com.daltavia.model;

/**
 * The member's invite code and the rules of the invite reward.
 */
public class ShareInstruction extends com.elvavik.model.BaseModel {
    public String invite_code;
    public String[] rules;
}
