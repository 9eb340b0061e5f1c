/*
 * Handles the two-button bar on the member detail screen with the same five actions as the
 * big-picture screen, but friend and follow requests go through the activity's manager. The member
 * here is non-null, and the activity's comeFrom and videoRoomId are read at click time rather than
 * held by this listener. Loading state for both invite paths goes through notifyLoading with
 * View.VISIBLE or View.GONE.
 */
package com.daltavia.activity

import android.view.View
import android.widget.Button
import com.elvavik.utils.StatUtil
import com.daltavia.activity.module.ConversationRequestModule
import com.daltavia.activity.module.VideoCallRequestModule
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.V2Member
import com.daltavia.view.DoubleButtonView
import com.daltavia.view.GiftSendAndEffectView
import com.daltavia.view.SendGiftsView
import me.daltavia.R

class MemberDetailButtonListener(private val activity: MemberDetailActivity, private val member: V2Member) : DoubleButtonView.OnClickButtonListener {
    override fun createChat(button: Button) {
        // manager!! throws if the activity has no manager set when the button is clicked.
        activity.manager!!.requestFriend(member.id, activity.actionFrom, button)
    }

    override fun createChatBySendGift() {
        activity.findViewById<GiftSendAndEffectView>(R.id.giftSendAndEffectView).sendGift(member, SendGiftsView.GiftSceneType.VIDEO, true, activity.SendGiftChatListener())
        StatUtil.count(activity.context, "click_member_detail_send_gifts", "page_choose_gifts_view")
    }

    override fun pursue() {
        activity.manager!!.clickFollow(member.id)
    }

    override fun inviteVideoLive() {
        // Same mapping as the big-picture screen: for example "page_team_members" gives "team",
        // "page_live_video_room" gives "room", and anything else gives null.
        val inviteType = when (activity.comeFrom) {
            "page_team_conversations",
            "page_team_members",
            "page_team_detail" -> "team"
            "live",
            "page_live_video_room" -> "room"
            else -> null
        }
        ConversationRequestModule(activity.context, "member_detail")
                .inviteIntoVideoLive(member, inviteType, activity.videoRoomId, object : ApiRequestCallBack<Any> {
                    override fun onStart() {
                        activity.notifyLoading(View.VISIBLE)
                    }

                    override fun onSuccess(t: Any?) {
                    }

                    override fun onEnd() {
                        activity.notifyLoading(View.GONE)
                    }

                    override fun onError(error: String?) {
                    }
                })
    }

    override fun videoCall() {
        val module = VideoCallRequestModule(activity.context)
        module.sendVideoCallInvite(member.id, "member_detail", object : VideoCallRequestModule.VideoCallLoadingEvent {
            override fun setLoadingViewStatus(isLoading: Boolean) {
                // The boolean is turned into a visibility: true becomes View.VISIBLE and false
                // View.GONE.
                activity.notifyLoading(if (isLoading) View.VISIBLE else View.GONE)
            }
        })
    }
}
