/*
 * Holds a conversation's type, both members' sides, the relationship and the live status. From
 * these it decides whether the video call button, the message input and read receipts may show.
 * Each check treats a missing part as false instead of failing.
 */
package com.daltavia.model

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.elvavik.model.CurrentMember

/**
 * 会话
 */
class NewConversation : BaseModel() {

    var conversation_type: Type? = null
    var member_conversation: MemberConversation? = null
    var target_conversation: MemberConversation? = null //target User Conversation
    var qa: Boolean = false
    var free_chat: Boolean = false
    var live_status: LiveStatus? = null
    var member_relation: RelationshipStatus? = null
    var id: Int = 0
    var last_msg: String? = null
    var updated_at: String? = null

    /**
     * Returns the target member only when its id equals targetId. It returns null if the target
     * side, its member or the id match is missing.
     */
    fun isTargetMember(targetId: String): V2Member? {
        return if (target_conversation != null && target_conversation!!.member != null && target_conversation!!.member!!.id == targetId) {
            target_conversation!!.member
        } else null
    }

    /**
     * 条件是：1，男对男的话，rtc button灰掉
     * 2，女对女的话，rtc button灰掉
     */
    fun canShowInviteVideoCallBtn(context: Context): Boolean {
        val mine = CurrentMember.mine(context)

        // The branches are checked in order. A matchmaker facing a non-matchmaker or no target
        // member gets true. A non-matchmaker facing a matchmaker gets true. Two matchmakers get
        // false.
        return if (mine.isMatchmaker && (target_conversation == null || target_conversation!!.member == null || !target_conversation!!.member!!.is_matchmaker)) {
            true
        } else if (!mine.isMatchmaker && target_conversation != null && target_conversation!!.member != null && target_conversation!!.member!!.is_matchmaker) {
            true
        } else if (mine.isMatchmaker && target_conversation != null && target_conversation!!.member != null && target_conversation!!.member!!.is_matchmaker) {
            false
        } else {
            // This branch is reached only when neither side is a matchmaker or the target member
            // is missing. The same sex gives false; otherwise a friend, a sent request or a
            // received request is needed. For example, a different-sex target with a null
            // member_relation gives false.
            val sex = mine.sex
            if (target_conversation != null && target_conversation!!.member != null && sex == target_conversation!!.member!!.sex) {
                false
            } else member_relation != null && (member_relation!!.is_friend || member_relation!!.is_request || member_relation!!.is_requested)
        }
    }

    fun canShowMsgInputView(): Boolean {
        // Because && binds tighter than ||, free_chat alone is enough. Otherwise a friend or
        // is_request is needed, and is_requested alone does not open the input.
        return free_chat || member_relation != null && (member_relation!!.is_friend || member_relation!!.is_request)
    }

    fun canShowMessageReceipt(): Boolean {
        // Receipts show when member_conversation's member is vip, or when is_friend, is_request or
        // is_requested holds.
        return member_conversation != null && member_conversation!!.member != null && member_conversation!!.member!!.vip || member_relation != null && (member_relation!!.is_friend || member_relation!!.is_request || member_relation!!.is_requested)
    }

    enum class Type(val value: String) {
        @SerializedName("normal")
        NORMAL("normal"),
        @SerializedName("likes")
        LIKES_LIST("likes"),
        @SerializedName("like")
        LIKE("like"),
        @SerializedName("system_msg")
        SYSTEM_MSG("system_msg"),
        @SerializedName("notification")
        NOTIFICATION("notification"),
        @SerializedName("video_blind_date")
        VIDEO_BLIND_DATE("video_blind_date"),
        @SerializedName("recent_visitor")
        RECENT_VISITOR("recent_visitor"); //最近访客
    }

    enum class Action(val value: Int) {
        CLOSE_CHAT(0),
        FREE_CHAT(1)
    }
}
