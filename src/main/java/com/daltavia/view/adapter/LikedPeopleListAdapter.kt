/*
 * Binds the rows of a liked-people list built on FriendsBaseAdapter. Each row shows or hides a
 * live-status badge, opens ConversationActivity2 on tap, and on long press builds a
 * remove-conversation confirmation dialog. A tap records the row in currentClickPosition, clears
 * the row's unread count and starts the activity for a result, so the host Activity can use that
 * position when the result comes back. Confirming removal calls switchChats, which keeps one MiApi
 * request in flight at a time. On success it passes the id and position to OnClickViewListener,
 * and the host updates the list.
 */
package com.daltavia.view.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.common.CommonDefine
import com.elvavik.network.MiApi
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.ConversationActivity2
import com.daltavia.model.LiveStatus
import com.daltavia.model.NewConversation
import com.daltavia.utils.AppUtils
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

/**
 * 我喜欢的人列表 adapter
 */
class LikedPeopleListAdapter(context: Context, private val listener: OnClickViewListener?) : FriendsBaseAdapter(context) {

    /**
     * Stays -1 until a row is tapped, and nothing in this adapter resets it afterwards.
     */
    var currentClickPosition = -1   // 用于记录当前被点击item的位置
    /**
     * Kept so that a long press while an earlier dialog is still showing does not build a second
     * one.
     */
    private var removeConversationDialog: CustomDialog? = null
    /**
     * False while a switchChats request is pending. Both callbacks set it back to true before
     * anything else, so a failure or a dead context still allows later requests.
     */
    private var switchChatsEnd = true //该属性用于防止不必要的网络请求

    /**
     * The badge and both listeners are set on every bind because holders are recycled, so each
     * bind must overwrite what the previous row left behind.
     */
    override fun initItem(holder: FriendsBaseAdapter.MyViewHolder, position: Int) {
        super.initItem(holder, position)
        val friends = list[position]
        val liveStatus = friends.live_status

        var isShowStateTv = false
        if (liveStatus?.is_live == true) {
            // 显示直播状态
            holder.v!!.findViewById<TextView>(R.id.blindDateStateText).visibility = View.VISIBLE
            holder.v.findViewById<TextView>(R.id.blindDateStateText).text = liveStatus!!.simple_desc
            // ROOM scenes get background 2, and any other scene type gets background 1.
            val assets = if (liveStatus?.scene_type == LiveStatus.SceneType.ROOM)
                R.drawable.daltavia_img_blind_date_state_bg_2 else R.drawable.daltavia_img_blind_date_state_bg_1
            holder.v.findViewById<TextView>(R.id.blindDateStateText).setBackgroundResource(assets)
            isShowStateTv = true
        }

        // 是否显示状态 TextView
        if (!isShowStateTv) {
            // Hiding the badge explicitly is needed because a recycled holder would otherwise keep
            // a previous live member's badge.
            holder.v!!.findViewById<TextView>(R.id.blindDateStateText).visibility = View.GONE
        }

        holder.v!!.findViewById<RelativeLayout>(R.id.itemLayout).setOnClickListener {
            val intent = Intent(context, ConversationActivity2::class.java)
            // The whole friend object goes in under "conversation" as a Serializable extra, so its
            // type must implement Serializable or this cast throws.
            intent.putExtra("conversation", friends as Serializable)
            (context as Activity).startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_CONVERSATION_DETAIL)
            // The lambda captures the position from bind time, and the value is stored right after
            // the activity is launched with REQUEST_CODE_CONVERSATION_DETAIL.
            currentClickPosition = position
            // The unread count is zeroed only when the friend has a member_conversation, and the
            // whole list is redrawn so the count clears at once.
            friends.member_conversation?.apply {
                this.unread_count = 0
                notifyDataSetChanged()
            }
            StatUtil.count(context, "click_friend_conversation_item",
                    "page_like_people")
        }

        holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setOnLongClickListener { view ->

            StatUtil.count(context, "click_remove_conversation",
                    "page_like_people")

            // Returning true consumes the long press, so the click listener does not also open the
            // conversation.
            showRemoveConversationDialog(friends.id, position)
            true
        }
    }

    private fun showRemoveConversationDialog(conversationId: Int, position: Int) {
        // Returns early if the previously built dialog is still on screen.
        if (removeConversationDialog != null && removeConversationDialog!!.isShowing)
            return

        // The positive button starts removal and the negative button does nothing. The texts ask
        // whether to delete the conversation and note that replies still arrive afterwards.
        removeConversationDialog = CustomDialog(context, null, null, object : CustomDialog.CustomDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomDialog) {
                //直接请求服务器移除会话
                switchChats(conversationId, position)

                StatUtil.count(context, "click_confirm_remove_conversation",
                        "page_like_people")
            }

            override fun onNegativeBtnClick(dialog: CustomDialog) {}
        })
        removeConversationDialog?.layoutTopBottomLine?.visibility = View.GONE
        removeConversationDialog?.textHeader?.text = "是否要删除会话"
        removeConversationDialog?.textContent?.text = "删除后对方回消息您还可以收到"
        removeConversationDialog?.btnNegative?.text = "否"
        removeConversationDialog?.btnPositive?.text = "是"
    }


    fun switchChats(id: Int, position: Int) {
        // An id of 0 is ignored, and a second call while a request is pending is dropped, not
        // queued.
        if (id == 0 || !switchChatsEnd)
            return
        switchChatsEnd = false
        MiApi.getInstance().switchChats(id, 0)
                .enqueue(object : Callback<NewConversation> {
                    override fun onResponse(call: Call<NewConversation>?, response: Response<NewConversation>?) {
                        switchChatsEnd = true
                        // Skips all UI work if the context is gone by the time the asynchronous
                        // reply arrives.
                        if (!AppUtils.contextExist(context)) return
                        // On success the adapter does not remove the row itself; the listener
                        // does. A non-success response shows an error text built from the
                        // response.
                        if (response!!.isSuccessful) {
                            listener?.onRemoveConversation(id, position)
                        } else {
                            MiApi.makeText(context, response)
                        }

                    }

                    override fun onFailure(call: Call<NewConversation>?, t: Throwable?) {
                        switchChatsEnd = true
                        if (!AppUtils.contextExist(context)) return
                        // Network or conversion errors show a generic failure message together
                        // with the throwable.
                        MiApi.makeExceptionText(context, "请求失败", t)
                    }
                })
    }


    /**
     * Host callbacks. Only onRemoveConversation is called from within this adapter.
     */
    interface OnClickViewListener {

        fun onStart()

        fun onEnd()

        /**
         * @param conversationId 会话id
         * @param position       会话item下标
         */
        fun onRemoveConversation(conversationId: Int, position: Int)
    }
}
