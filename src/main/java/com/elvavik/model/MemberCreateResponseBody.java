package com.elvavik.model;

/**
 * The registration request body: the member plus the app, channel and choices that are not
 * member fields.
 */
public class MemberCreateResponseBody extends BaseModel {
    public String api_key;
    public String channel_key;
    public String auth_id;
    public int marriage;
    public int salary;
    public MemberCreate member;
}
