package com.daltavia.model;

import com.elvavik.model.Avatar;
import com.elvavik.notification.utils.TextUtils;
import com.orm.dsl.Ignore;

/**
 * The member a sign-in or registration returns. The last one saved is what MiAuthenticator
 * signs in again with when the token expires.
 */
public class Register extends BaseModel {
    public String user_id;
    public String token;
    public String auth_id;
    public String action;
    public String nickname;
    public String location;
    public String bucket_action_id;
    public String first_paid_at;
    public String register_at;
    public int location_id;
    public int rose_count;
    public int consume_rose_count;
    public int sex;
    public int age;
    public boolean registed;
    public boolean is_vip;
    public boolean is_matchmaker;
    public boolean is_milian_vip;
    // not a table column: the database keeps no avatar
    @Ignore
    public Avatar avatar;

    public boolean authSuccess() {
        return !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(token);
    }

    public void doSave() {
        save();
    }
}
