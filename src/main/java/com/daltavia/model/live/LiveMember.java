/*
 * Member profile as sent inside live-room payloads, filled by Gson from field names; Room copies
 * these fields into a V2Member when it builds stage seats from a blind date.
 */
package com.daltavia.model.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveMember extends BaseLiveModel {
    /**
     * The JSON key "id" fills member_id, the id that lookups in this package compare against.
     */
    @SerializedName(value = "id")
    public String member_id;

    public int sex;
    public String nickname;
    public String content;
    public String avatar_url;
    public int age;
    public int height;
    public String location;
    public String marriage;
    public String profession;
    public String salary;
    public String grade;
    public int online;
    public boolean relation;
    public List<String> tags;
    public boolean is_follow;
    public int rose_count;
    public boolean is_vip;
    public boolean is_free_chat;
    public boolean is_matchmaker;
    public boolean is_baby_cupid;
    public int conversation_id;
    public String live_name;
    public boolean vip;
}
