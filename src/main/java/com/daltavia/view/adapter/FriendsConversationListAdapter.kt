/*
 * Binds the rows of a friends conversation list. Each row's tap opens a screen chosen by
 * conversation type. For normal conversations in normal mode, a long press also asks whether to
 * delete the conversation. On confirmation, showRemoveConversationDialog calls switchChats, which
 * sends a network request and, on success, passes the id and bound position to the listener's
 * onRemoveConversation. The switchChatsEnd flag, shared between switchChats and its callbacks,
 * lets only one removal request be in flight at a time.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.elvavik.common.CommonDefine
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.BlindDateRecordActivity
import com.daltavia.activity.CommentReplyActivity
import com.daltavia.activity.ConversationActivity2
import com.daltavia.activity.LikedPeopleActivity
import com.daltavia.activity.VisitorRecordActivity
import com.daltavia.fragment.FriendsConversationFragment
import com.daltavia.model.Configuration
import com.daltavia.model.NewConversation
import com.daltavia.utils.AppUtils
import java.io.Serializable
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment, not the context, starts normal conversations so that the fragment receives their
 * result; with a null listener, a successful removal has no visible effect here.
 */
class FriendsConversationListAdapter(context: Context, private val fragment: FriendsConversationFragment, private val listener: OnClickViewListener?) : FriendsBaseAdapter(context) {
    private val TAG: String = FriendsConversationListAdapter::class.java.simpleName
    /**
     * In SEARCH mode, no row offers long-press removal, whatever its type.
     */
    private var model = Model.NORMAL
    /**
     * Rewritten on every bind, so it reflects the position an id was last bound at.
     */
    var idMap = HashMap<Int, Int>()//key - id, value - position
    /**
     * Read once when the adapter is built; if it is null, recent visitors open with no VIP check.
     */
    private val configuration: Configuration? = PrefUtils.getConfig(context)
    private var removeConversationDialog: CustomDialog? = null
    /**
     * Cleared just before a removal request is queued and set back in both callbacks, so calls
     * made meanwhile are ignored.
     */
    private var switchChatsEnd = true

    enum class Model {
        NORMAL, SEARCH
    }

    interface OnClickViewListener {
        fun onStart()

        fun onEnd()

        fun onRemoveConversation(conversationId: Int, position: Int)
    }

    fun setModel(model: Model) {
        this.model = model
    }

    /**
     * Runs on every bind, so click handlers capture this row's conversation and the position it
     * has at this moment.
     */
    override fun initItem(holder: MyViewHolder, position: Int) {
        super.initItem(holder, position)
        val newConversation = list[position]
        // Only normal-type conversations can be removed, and only outside search mode.
        if (newConversation.conversation_type == NewConversation.Type.NORMAL && model == Model.NORMAL) {
            holder.v.findViewById<RelativeLayout>(R.id.itemLayout).isLongClickable = true
            holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setOnLongClickListener {
                StatUtil.count(context, "click_remove_conversation", "page_friend_conversation")
                // The position passed on is the one from this bind, not looked up again when the
                // user confirms.
                showRemoveConversationDialog(newConversation.id, position)
                true
            }
        } else {
            // Rows are rebound with other data, so the flag is set explicitly for rows that must
            // not offer removal.
            holder.v.findViewById<RelativeLayout>(R.id.itemLayout).isLongClickable = false
        }

        holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setOnClickListener {
            if (newConversation.conversation_type === NewConversation.Type.NORMAL) {
                val intent = Intent(context, ConversationActivity2::class.java)
                intent.putExtra("conversation", newConversation as Serializable?)
                // Started through the fragment with REQUEST_CODE_CONVERSATION_DETAIL so the
                // fragment receives the result. The other types start from the context and return
                // nothing.
                fragment.startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_CONVERSATION_DETAIL)
                StatUtil.count(context, "click_friend_conversation_item", "page_friend_conversation")
            } else if (newConversation.conversation_type === NewConversation.Type.LIKES_LIST) {
                val intent = Intent(context, LikedPeopleActivity::class.java)
                context.startActivity(intent)
                StatUtil.count(context, "click_my_like_member", "page_friend_conversation")
            } else if (newConversation.conversation_type === NewConversation.Type.SYSTEM_MSG) {
                val intent = Intent(context, ConversationActivity2::class.java)
                intent.putExtra("conversation", newConversation as Serializable?)
                context.startActivity(intent)
                StatUtil.count(context, "click_system_message", "page_friend_conversation")
            } else if (newConversation.conversation_type === NewConversation.Type.NOTIFICATION) {
                val intent = Intent(context, CommentReplyActivity::class.java)
                context.startActivity(intent)
            } else if (newConversation.conversation_type === NewConversation.Type.VIDEO_BLIND_DATE) {
                val intent = Intent(context, BlindDateRecordActivity::class.java)
                context.startActivity(intent)
            } else if (newConversation.conversation_type === NewConversation.Type.RECENT_VISITOR) {
                // The VIP gate applies only when the configuration exists and its flag is set; a
                // non-VIP member is sent to the purchase flow instead.
                if (configuration != null && configuration.vip_controller_recent) {
                    if (!CurrentMember.mine(context).is_vip) {
                        CommonUtils.gotoBuyVip(context, "click_buy_vip%page_friend_conversation")
                        // Returning here also skips the unread reset below, so the badge stays
                        // until the visitor list is actually opened.
                        return@setOnClickListener
                    }
                }
                val intent = Intent(context, VisitorRecordActivity::class.java)
                context.startActivity(intent)
            } else {
                // Unknown types show a short toast and open nothing.
                Toast.makeText(context, "当前版本暂不支持该类型的消息，请联系红娘或客服更新到最新版本", Toast.LENGTH_SHORT).show()
            }
            // Runs after each branch except the VIP return; it clears the unread count locally and
            // redraws the whole list, with no request to the server.
            newConversation.member_conversation?.let {
                it.unread_count = 0
                notifyDataSetChanged()
            }
        }
        // If id 7 is bound at position 3 and later at 5, the map holds 7 → 5.
        idMap[newConversation.id] = position //每次更新position时，都应重新绑定
        Logger.i(TAG, "initItem :: id map put, position = $position, map size = ${idMap.size}")
    }

    /**
     * A second long press while the dialog is showing is ignored; otherwise a new dialog is built
     * each time.
     */
    private fun showRemoveConversationDialog(conversationId: Int, position: Int) {
        if (removeConversationDialog?.isShowing == true) {
            return
        }
        removeConversationDialog = CustomDialog(context, null, null, object : CustomDialog.CustomDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomDialog) {
                switchChats(conversationId, position)
                StatUtil.count(context, "click_confirm_remove_conversation", "page_friend_conversation")
            }

            // Declining does nothing and leaves the conversation in place.
            override fun onNegativeBtnClick(dialog: CustomDialog) {

            }

        })
        // The texts are set after construction on the dialog's own views, replacing the null
        // header and content passed above.
        removeConversationDialog?.layoutTopBottomLine?.visibility = View.GONE
        removeConversationDialog?.textHeader?.text = "是否要删除会话"
        removeConversationDialog?.textContent?.text = "删除后对方回消息您还可以收到"
        removeConversationDialog?.btnNegative?.text = "否"
        removeConversationDialog?.btnPositive?.text = "是"
    }

    /**
     * An id of 0 is never sent.
     */
    fun switchChats(id: Int, position: Int) {
        if (id == 0 || !switchChatsEnd) {
            return
        }
        switchChatsEnd = false
        val call = MiApi.getInstance().switchChats(id, 0)
        call.enqueue(object : Callback<NewConversation> {
            override fun onResponse(call: Call<NewConversation>?, response: Response<NewConversation>?) {
                // The flag is reset before the context check, so later removals are not blocked
                // when the screen has gone away.
                switchChatsEnd = true
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (response == null) throw NullPointerException()
                if (response.isSuccessful) {
                    // Removing the row from the list is left to the listener; the adapter does not
                    // change its own data here.
                    listener?.onRemoveConversation(id, position)
                } else {
                    MiApi.makeText(context, response)
                }
            }

            // Network errors only show a message; nothing is retried, and the row stays in place.
            override fun onFailure(call: Call<NewConversation>?, t: Throwable?) {
                switchChatsEnd = true
                if (!AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

}
