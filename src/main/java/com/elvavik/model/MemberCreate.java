package com.elvavik.model;

/**
 * The new member's basic facts sent at registration (inside MemberCreateResponseBody).
 */
public class MemberCreate extends BaseModel {
    public String nickname;
    public int sex;
    /**
     * yyyy-MM-dd
     */
    public String birthday;
    public int height;
    public int location_id;
    public String push_channel;
    public String push_id;
}
