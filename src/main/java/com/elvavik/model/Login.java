package com.elvavik.model;

/**
 * The member a phone and captcha login returns.
 */
public class Login extends BaseModel {
    public String id;
    public String token;
    public String nickname;
    public String location;
    public String bucket_action_id;
    public String first_paid_at;
    public String register_at;
    public int location_id;
    public int sex;
    public int age;
    public boolean is_vip;
    public boolean is_milian_vip;
}
