/*
 * Holds one hint, deserialized with "id" mapped to hint_id, that has a female and a male wording
 * and picks one for a conversation.
 */
package com.daltavia.model.msgs;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.BaseModel;

public class Hint extends BaseModel {
    @SerializedName("id")
    public int hint_id;
    public String female_content;
    public String male_content;

    /**
     * 根据用户信息，判断是女（女生给男生发送）还是男（男生给女生发送），获取对应的Hint内容
     */
    public String getContent(Context context, String otherMemberId) {
        CurrentMember mine = CurrentMember.mine(context);//当前用户信息
        if (TextUtils.isEmpty(otherMemberId)) {//没有对方用户信息，按当前用户性别取内容
            if (mine.isFemale()) {
                return female_content;
            } else {
                return male_content;
            }
        } else {
            // When an id is given, gender is not consulted: female_content is returned only when
            // the id equals the current member's own id, and any other id gives male_content.
            if (otherMemberId.equals(mine.id)) {
                return female_content;
            } else {
                return male_content;
            }
        }
    }
}
