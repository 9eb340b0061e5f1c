/*
 * Connects the two-button bar on the big-picture screen to actions on the shown member: friend
 * request, gift sending, follow, video-live invite and video call. Each callback forwards to
 * BigPictureActivity or to a request module, and passes member?.id, so a null member reaches those
 * calls as a null id.
 */
package com.daltavia.activity

import android.widget.Button
import com.elvavik.utils.StatUtil
import com.daltavia.activity.module.ConversationRequestModule
import com.daltavia.activity.module.VideoCallRequestModule
import com.daltavia.model.V2Member
import com.daltavia.view.DoubleButtonView
import com.daltavia.view.GiftSendAndEffectView
import com.daltavia.view.Loading
import com.daltavia.view.SendGiftsView
import me.daltavia.R

class BigPictureButtonListener(private val activity: BigPictureActivity, private val member: V2Member?, private val comeFrom: String?, private val videoRoomId: String?) : DoubleButtonView.OnClickButtonListener {
    override fun createChat(button: Button) {
        activity.requestFriend(member?.id, button)
    }

    override fun createChatBySendGift() {
        // Opens the gift sender in the video scene with the activity's SendGiftChatListener as the
        // result listener, then counts the click for stats.
        activity.findViewById<GiftSendAndEffectView>(R.id.giftSendAndEffectView).sendGift(member, SendGiftsView.GiftSceneType.VIDEO, true, activity.SendGiftChatListener())
        StatUtil.count(activity.context, "click_big_picture_send_gifts", "page_choose_gifts_view")
    }

    override fun pursue() {
        activity.clickFollow(member?.id)
    }

    override fun inviteVideoLive() {
        // Maps the source page to an invite type: the three team pages give "team", "live" and
        // "page_live_video_room" give "room", and any other value, null included, gives null.
        val inviteType = when (comeFrom) {
            "page_team_conversations",
            "page_team_members",
            "page_team_detail" -> "team"
            "live",
            "page_live_video_room" -> "room"
            else -> null
        }
        ConversationRequestModule(activity.context, "page_big_picture")
                .inviteIntoVideoLive(member, inviteType, videoRoomId, activity.MyApiRequestCallBack())
    }

    override fun videoCall() {
        val module = VideoCallRequestModule(activity.context)
        // The module reports loading through this callback: true shows the activity's R.id.loading
        // view and false hides it.
        module.sendVideoCallInvite(member?.id, "page_big_picture", object : VideoCallRequestModule.VideoCallLoadingEvent {
            override fun setLoadingViewStatus(isLoading: Boolean) {
                if (isLoading) {
                    activity.findViewById<Loading>(R.id.loading).show()
                } else {
                    activity.findViewById<Loading>(R.id.loading).hide()
                }
            }
        })
    }
}
