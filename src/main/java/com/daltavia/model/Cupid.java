/*
 * A cupid's profile as sent by the server, with helpers for a short text form and a capped tag
 * list.
 */
package com.daltavia.model;

import com.google.gson.annotations.SerializedName;
import com.daltavia.model.live.BaseLiveModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Cupid extends BaseLiveModel {
    /**
     * JSON key "id" fills cupid_id.
     */
    @SerializedName("id")
    public String cupid_id;
    public Member member;
    public String video_url;
    public String tag;
    public int score;
    public String wechat;
    /**
     * JSON key "wechat_no" fills wechatNo.
     */
    @SerializedName("wechat_no")
    public String wechatNo;
    public String status;
    public boolean has_conversation;

    /**
     * Only id, member, video_url, tag and score appear; the other fields are left out.
     */
    @Override
    public String toString() {
        return "Cupid{" +
                "id=" + cupid_id +
                ", member=" + member +
                ", video_url='" + video_url + '\'' +
                ", tag='" + tag + '\'' +
                ", score=" + score +
                '}';
    }

    /**
     * Takes at most the first four member tags, e.g. six tags give the first four and two give
     * both; an empty list when member or its tags are null.
     */
    @NotNull
    public List<String> getShortTags() {
        List<String> shortTags = new ArrayList<>();
        if (member != null && member.tags != null) {
            for (int i = 0; i < member.tags.length && i < 4; i++) {
                shortTags.add(member.tags[i]);
            }
        }
        return shortTags;
    }

}
