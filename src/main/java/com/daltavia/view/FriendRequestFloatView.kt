/*
 * A RelativeLayout bar, hidden from construction, that showView fills from a conversation's
 * member_relation. Depending on is_requested, it offers either to send a friend request or to
 * accept one. The button calls inviteBecomeFriend or agreeBecomeFriend, and each sends a MiApi
 * request and reports through ApiRequestCallBack: onStart before sending, then onEnd, then
 * onSuccess with the matching Type. Toasts are shown only while AppUtils.contextExist(mContext)
 * holds. The layout is inflated on the first visible showView and reused after that.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import com.elvavik.utils.StatUtil
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.Configuration
import com.daltavia.model.FriendRequest
import com.daltavia.model.NewConversation
import com.daltavia.utils.AppUtils
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FriendRequestFloatView : RelativeLayout {
    private var view: View? = null
    /**
     * Passed to onSuccess so the listener can tell which action completed.
     */
    enum class Type {
        AGREE_FRIEND,
        INVITE_FRIEND
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private var configuration: Configuration ? = null

    private fun init() {
        visibility = View.GONE
        configuration = PrefUtils.getConfig(context)
    }

    fun showView(mContext: Context, conversation: NewConversation, listener: ApiRequestCallBack<Type>?) {
        // The bar shows only when the relation is known and both is_friend and is_request are
        // false. In every other case it is hidden.
        if (conversation.member_relation != null && !conversation.member_relation!!.is_friend && !conversation.member_relation!!.is_request) {
            // Inflates only once. Later calls reuse the same children and overwrite their text and
            // click listener.
            if (view == null) {
                view = inflate(context, R.layout.daltavia_view_float_friend_request, this)
            }
            visibility = View.VISIBLE
            Logger.i("ConversationActivity2", "FriendRequestFloatView :: showView :: VISIBLE")
            var string = context.getString(R.string.conversation_top_friend_invite)
            // Config is read again from PrefUtils on every call, so values saved after
            // construction are used here.
            val config = PrefUtils.getConfig(context)
            // A non-empty friend_request_desc from config replaces the default resource text.
            if (!TextUtils.isEmpty(config?.friend_request_desc)) {
                string = config!!.friend_request_desc
            }
            // The button label is an HTML string formatted with friend_request_rose_count, falling
            // back to 20 when that value is null.
            var string1: CharSequence = CommonUtils.fromHtml(context.getString(R.string.conversation_top_friend_accept, config?.friend_request_rose_count
                    ?: 20))
            // When is_requested is true, both texts switch to the accept wording, and the button
            // shows "同意".
            if (conversation.member_relation!!.is_requested) {
                string = context.getString(R.string.conversation_top_friend_request)
                string1 = "同意"
            }
            view!!.findViewById<TextView>(R.id.mainContent).text = string
            view!!.findViewById<TextView>(R.id.button).text = string1
            // Replaced on every showView, so a click uses the conversation and listener from the
            // latest call.
            view!!.findViewById<TextView>(R.id.button).setOnClickListener {
                // is_requested is checked again at click time, so the action follows the current
                // relation state.
                if (conversation.member_relation!!.is_requested) {
                    StatUtil.count(context, "click_accept_friend", "conversation_detail")
                    agreeBecomeFriend(mContext, conversation.member_relation!!.friend_request_id, listener)
                } else {
                    StatUtil.count(context, "click_request_friend", "conversation_detail")
                    // The target id is read through target_conversation and member. A null at any
                    // step gives a null id, which inviteBecomeFriend rejects.
                    inviteBecomeFriend(mContext, conversation.target_conversation?.member?.id, listener)
                }
            }

        } else {
            visibility = View.GONE
            Logger.i("ConversationActivity2", "FriendRequestFloatView :: showView :: GONE")
        }
    }

    private fun inviteBecomeFriend(mContext: Context, targetId: String?, listener: ApiRequestCallBack<Type>?) {
        Logger.i("ConversationActivity2", "inviteBecomeFriend :: targetId = $targetId")
        // Returns before onStart, so the listener gets no calls at all for a missing id.
        if (TextUtils.isEmpty(targetId)) {
            return
        }
        // onEnd runs first in both callbacks, before the context check, so each onStart is paired
        // with exactly one onEnd even after the screen is gone.
        listener?.onStart()
        MiApi.getInstance().inviteBecomeFriend(targetId, "conversation").enqueue(object : Callback<FriendRequest> {
            override fun onFailure(call: Call<FriendRequest>?, t: Throwable?) {
                listener?.onEnd()
                // Stops UI work once the caller's context no longer exists.
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                MiApi.makeExceptionText(mContext, "请求失败", t)
            }

            override fun onResponse(call: Call<FriendRequest>?, response: Response<FriendRequest>?) {
                listener ?.onEnd()
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                if (response!!.isSuccessful) {
                    Logger.i("ConversationActivity2", "inviteBecomeFriend :: onResponse ::")
                    Toast.makeText(mContext, "申请成功", Toast.LENGTH_SHORT).show()
                    listener?.onSuccess(Type.INVITE_FRIEND)
                } else {
                    // Passes the stat event and page joined with "%", a fallback no-roses message
                    // from the view's context, and the response, while mContext is used to display
                    // the result.
                    MiApi.makeTextWithCheckCode(mContext, "click_request_friend" + "%" + "conversation_detail", context.getString(R.string.video_call_send_invite_no_roses), response)
                }

            }
        })
    }

    private fun agreeBecomeFriend(mContext: Context, relationshipId: Int, listener: ApiRequestCallBack<Type>?) {
        // A zero id counts as no pending request, and the method returns without notifying the
        // listener.
        if (relationshipId == 0) {
            return
        }
        listener ?.onStart()
        // Answers the request with FriendRequest.Status.ACCEPT's value.
        MiApi.getInstance().agreeBecomeFriend(relationshipId, FriendRequest.Status.ACCEPT.value)
                .enqueue(object : Callback<FriendRequest> {
                    override fun onFailure(call: Call<FriendRequest>?, t: Throwable?) {
                        listener?.onEnd()
                        if (!AppUtils.contextExist(mContext)) {
                            return
                        }
                        MiApi.makeExceptionText(mContext, "请求失败", t)
                    }

                    override fun onResponse(call: Call<FriendRequest>?, response: Response<FriendRequest>?) {
                        listener?.onEnd()
                        if (!AppUtils.contextExist(mContext)) {
                            return
                        }
                        // On success, shows a toast and reports AGREE_FRIEND. Any other status is
                        // passed to MiApi.makeText.
                        if (response!!.isSuccessful) {
                            Toast.makeText(mContext, "恭喜，你们已成为好友", Toast.LENGTH_SHORT).show()
                            listener?.onSuccess(Type.AGREE_FRIEND)
                        } else {
                            MiApi.makeText(mContext, response)
                        }
                    }

                })
    }
}
