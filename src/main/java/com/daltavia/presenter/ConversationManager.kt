/*
 * Runs one chat screen: it fetches a conversation and its history, switches or closes chats, sends
 * messages, answers and video-call invites, handles team join replies and friend removal, and
 * reports each result to the IConversationUI view. The stored conversation changes only through
 * notifyConversation, and loadHistoryMsgs and sendMsg do nothing until it is set, so an initial
 * fetchConversation must come first. Three boolean flags hold true while no request of their kind
 * is running; each is set false before a request and set back in both callbacks. Most callbacks
 * hide the loading indicator and return early once the context no longer exists.
 */
package com.daltavia.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.MiscUtils
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.ConversationActivity2
import com.daltavia.activity.TeamConversationActivity
import com.daltavia.activity.VideoRingActivity
import com.daltavia.interfaces.IConversationUI
import com.daltavia.interfaces.VideoCallMode
import com.daltavia.model.Friend
import com.daltavia.model.Msg
import com.daltavia.model.NewConversation
import com.daltavia.model.TeamJoin
import com.daltavia.model.V2Member
import com.daltavia.model.live.VideoCall
import com.daltavia.utils.AppUtils
import com.daltavia.utils.NimLiveUtils
import java.io.File
import java.io.Serializable
import java.util.Arrays
import me.daltavia.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is cast to Activity when a chat is closed and to ConversationActivity2 after a
 * message is sent, so it must be that activity for those paths.
 */
class ConversationManager(private val mView: IConversationUI, private val context: Context) {

    /**
     * The tag takes the activity's class name, so these log lines appear under
     * ConversationActivity2.
     */
    private val TAG = ConversationActivity2::class.java.simpleName
    private val currentMember: CurrentMember = CurrentMember.mine(context)
    private var switchChatsEnd = true
    private var videoCallInviteEnd = true
    /**
     * sendMsg and conversationAnswer share this flag, so a pending message also blocks an answer,
     * and the reverse.
     */
    private var sendMsgEnd = true
    /**
     * Set only by notifyConversation and never cleared here, so it keeps the last accepted
     * conversation.
     */
    var conversation: NewConversation? = null
    /**
     * Replaced only by a successful fetchMyInfo with a body; a failed request keeps the old value.
     */
    var myInfo: V2Member? = null
    /**
     * Kept so that showCancelFriendsDialog can skip building a second dialog while this one is
     * showing.
     */
    private var cancelFriendsDialog: CustomDialog? = null

    /**
     * isInit turns on three extra steps: the loading indicator, the first page of history and the
     * empty-view notice. For example, with no stored conversation and id 0, it returns before any
     * request.
     */
    fun fetchConversation(conversationId: Int?, detailInfo: Boolean, isInit: Boolean) {
        Logger.i(TAG, "fetchConversation :: conversation = $conversation, conversationId = $conversationId, isInit = $isInit")
        // A fetch needs either a stored conversation or a non-zero id. When a conversation is
        // already stored, its id wins over the argument, so callers may pass null to refresh it.
        if (conversation == null && (conversationId == null || conversationId == 0))
            return
        if (isInit)
            mView.notifyLoading(View.VISIBLE)
        MiApi.getInstance().fetchChatWithId(conversation?.id ?: conversationId!!, detailInfo)
            .enqueue(object : Callback<NewConversation> {
                override fun onResponse(call: Call<NewConversation>, response: Response<NewConversation>) {
                    // If the context is gone, the whole response is dropped, including the loading
                    // update.
                    if (!AppUtils.contextExist(context)) return
                    if (response.isSuccessful) {
                        response.body()?.let {
                            notifyConversation(it)
                            if (isInit)
                                // History is loaded only on the first fetch, after
                                // notifyConversation has had the chance to store the conversation
                                // whose id it reads.
                                loadHistoryMsgs(0)
                        }
                        // When a conversation is stored, the indicator stays on here and
                        // loadHistoryMsgs hides it when its own request finishes.
                        if (isInit && (response.body() == null || conversation == null))
                            mView.notifyLoading(View.GONE)
                    } else {
                        mView.notifyLoading(View.GONE)
                    }
                    if (isInit)
                        // Runs after both success and server errors, so the view may receive null
                        // when nothing was ever stored.
                        mView.notifyEmptyDataView(conversation)
                }

                override fun onFailure(call: Call<NewConversation>, t: Throwable) {
                    Logger.i(TAG, "fetchConversation :: onFailure :: isInit = $isInit, message = ${t.message}")
                    // Unlike onResponse, this hides the loading indicator before the context
                    // check.
                    mView.notifyLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    if (isInit)
                        mView.notifyEmptyDataView(conversation)
                }
            })
    }

    /**
     * Sends the stored conversation to six parts of the view; with nothing stored it does nothing.
     */
    private fun notifyViewSetChanged() {
        if (conversation != null) {
            mView.notifyTitleBar(conversation!!)
            mView.notifyRecyclerView(conversation!!)
            mView.notifyTopFloatView(conversation!!)
            mView.notifyInviteVideoCallBtn(conversation!!)
            mView.notifyMsgInputLayout(conversation!!)
            mView.notifyAdapterConversation(conversation!!)
        }
    }

    /**
     * Ignored for id 0 or while a switch is running. CLOSE_CHAT hands the caller a "remove" flag
     * and the id, then finishes the activity; every other action stores the returned conversation.
     */
    fun switchChats(id: Int, action: NewConversation.Action) {
        if (id == 0 || !switchChatsEnd)
            return
        switchChatsEnd = false
        mView.notifyLoading(View.VISIBLE)
        MiApi.getInstance().switchChats(id, action.value)
            .enqueue(object : Callback<NewConversation> {
                override fun onResponse(call: Call<NewConversation>?, response: Response<NewConversation>?) {
                    // The flag is reset before the context check, so a dropped response never
                    // leaves later switches blocked.
                    switchChatsEnd = true
                    mView.notifyLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    when (response) {
                        // A null response is thrown as a NullPointerException instead of being
                        // treated as an error.
                        null -> throw NullPointerException()
                        else -> when (response.isSuccessful) {
                            true -> {
                                val conversation = response.body()
                                when (action) {
                                    NewConversation.Action.CLOSE_CHAT -> {
                                        val intent = Intent()
                                        intent.putExtra("remove", true)
                                        intent.putExtra("conversationId", id)
                                        (context as Activity).setResult(Activity.RESULT_OK, intent)
                                        (context as Activity).finish()
                                    }
                                    else -> {
                                        conversation?.let { notifyConversation(it) }
                                    }
                                }
                            }
                            else -> {
                                // Server errors go to makeTextBuyVip along with a statistics key.
                                MiApi.makeTextBuyVip(context, "click_free_chat%conversation_detail", null, response)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<NewConversation>?, t: Throwable?) {
                    switchChatsEnd = true
                    mView.notifyLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    MiApi.makeExceptionText(context, "请求失败", t)
                }
            })
    }

    /**
     * The checks run in this order: invite prohibition, video permission, network, then the NIM
     * login state. A missing login starts doLiveLogin and returns, so the invite must be sent
     * again after login.
     */
    fun sendVideoCallInvite(targetId: String?) {
        if (NimLiveUtils.isProhibitVideoCallInvite(context, true, targetId))
            return
        if (!AppUtils.hasVideoPermission(context, null))
            return
        if (!MiscUtils.checkNet(context)) {
            Toast.makeText(context, "网络连接中断，请检查网络状态", Toast.LENGTH_SHORT).show()
            return
        } else if (NIMClient.getStatus() != StatusCode.LOGINED) {
            Toast.makeText(context, "通信连接失败，请稍后再试，" + NIMClient.getStatus(), Toast.LENGTH_SHORT).show()
            NimLiveUtils.doLiveLogin(context)
            return
        }
        // An empty target or an invite already in progress is ignored without a toast.
        if (!TextUtils.isEmpty(targetId) && videoCallInviteEnd) {
            videoCallInviteEnd = false
            mView.notifyLoading(View.VISIBLE)
            MiApi.getInstance().sendVideoCallInvite(currentMember.id, targetId)
                .enqueue(object : Callback<VideoCall> {
                    override fun onResponse(call: Call<VideoCall>, response: Response<VideoCall>) {
                        videoCallInviteEnd = true
                        mView.notifyLoading(View.GONE)
                        if (!AppUtils.contextExist(context)) return
                        if (response.isSuccessful) {
                            response.body()?.let {
                                // A BUSY status only shows a toast; any other status opens the
                                // ringing screen in send-call mode with the returned VideoCall.
                                if (VideoCall.Status.BUSY == it.status) {
                                    Toast.makeText(context, R.string.video_call_send_invite_busy, Toast.LENGTH_SHORT).show()
                                } else {
                                    val intent = Intent(context, VideoRingActivity::class.java)
                                    // The new-task flag is set because the activity is started
                                    // from a Context reference rather than through an Activity
                                    // call.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    intent.putExtra("videoCallMode", VideoCallMode.SEND_CALL as Serializable)
                                    intent.putExtra("videoCall", it as Serializable)
                                    context.startActivity(intent)
                                }
                            } ?: Toast.makeText(context, "请求失败, 获取数据为空", Toast.LENGTH_SHORT).show()
                        } else {
                            // Server errors go to makeTextWithCheckCode with a statistics key and
                            // the string for having too few roses.
                            MiApi.makeTextWithCheckCode(context, "click_cupid_video_invite%conversation_detail",
                                context.getString(R.string.video_call_send_invite_no_roses), response)
                        }
                    }

                    override fun onFailure(call: Call<VideoCall>, t: Throwable) {
                        videoCallInviteEnd = true
                        mView.notifyLoading(View.GONE)
                        if (!AppUtils.contextExist(context)) return
                        MiApi.makeExceptionText(context, "请求失败", t)
                    }
                })
        }
    }

    /**
     * A file takes priority over text, and both go in the same "meta[content]" part. For example,
     * a null file with empty content shows the empty-content toast and sends nothing. The click is
     * counted even when no conversation is stored and so no request is made.
     */
    fun sendMsg(type: Msg.Type, meta: File?, content: String?) {
        Logger.i(TAG, "sendMsg :: type = $type file = $meta, content = $content")
        var body: MultipartBody.Part? = null
        if (meta != null) {
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), meta)
            body = MultipartBody.Part.createFormData("meta[content]", meta.name, requestFile)
        } else if (!TextUtils.isEmpty(content)) {
            body = MultipartBody.Part.createFormData("meta[content]", content)
        }
        if (body == null) {
            Toast.makeText(context, "不能发送空的内容!", Toast.LENGTH_SHORT).show()
            return
        }
        // The busy check comes after the body is built, so empty input still shows its toast while
        // a send is pending.
        if (!sendMsgEnd)
            return
        conversation?.let {
            sendMsgEnd = false
            MiApi.getInstance().send_msg(it.id, currentMember.id, type.type, body)
                .enqueue(SendMsgCallBack(type, meta))
        }
        StatUtil.count(context, "click_send_msg_" + type.type, "conversation_detail")
    }

    /**
     * Unlike sendMsg, this shows the loading indicator. It passes no type or file to the callback,
     * so the callback deletes nothing.
     */
    fun conversationAnswer(conversationId: Int, answerId: Int) {
        if (conversationId == 0
            || answerId == 0
            || !sendMsgEnd)
            return
        sendMsgEnd = false
        mView.notifyLoading(View.VISIBLE)
        MiApi.getInstance().answer(conversationId, currentMember.id, answerId)
            .enqueue(SendMsgCallBack(null, null))
    }

    /**
     * The status string goes to the server unchanged. When the reply's invite status is "agree" or
     * "success", the team screen opens; any other status reloads history from the newest page.
     */
    fun acceptOrRefuseJoinTeam(teamId: Int, teamRequestId: Int, status: String) {
        if (teamId == 0 || teamRequestId == 0)
            return
        mView.notifyLoading(View.VISIBLE)
        MiApi.getInstance().joinOrRejectTeam(teamId, currentMember.id, teamRequestId, status)
            .enqueue(object : Callback<TeamJoin> {
                override fun onResponse(call: Call<TeamJoin>, response: Response<TeamJoin>) {
                    mView.notifyLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    if (response.isSuccessful) {
                        response.body()?.let {
                            when {
                                "agree" == it.team_invite.status || "success" == it.team_invite.status -> {
                                    val intent = Intent(context, TeamConversationActivity::class.java)
                                    intent.putExtra("team", it.team as Serializable?)
                                    context.startActivity(intent)
                                }
                                else -> loadHistoryMsgs(0)
                            }
                        }
                    } else {
                        MiApi.makeTextWithCheckCode(context, "click_join_team%conversation_detail",
                            context.getString(R.string.video_call_send_invite_no_roses), response)
                    }
                }

                override fun onFailure(call: Call<TeamJoin>, t: Throwable) {
                    mView.notifyLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    MiApi.makeExceptionText(context, "请求失败", t)
                }

            })
    }

    /**
     * msgId 0 means the newest page: it is sent as null and the view is told this is a first page.
     * For example, msgId 57 asks for the page at 57 and passes false.
     */
    fun loadHistoryMsgs(msgId: Int) {
        if (conversation == null)
            return
        MiApi.getInstance().msgs(conversation!!.id, currentMember.id, if (msgId == 0) null else msgId).enqueue(object : Callback<Array<Msg>> {
            override fun onResponse(call: Call<Array<Msg>>, response: Response<Array<Msg>>) {
                mView.notifyLoading(View.GONE)
                if (response.isSuccessful) {
                    // The body array becomes a list for the view; this callback does not check
                    // that the context still exists.
                    mView.loadHistoryMsgsNotify(msgId == 0, Arrays.asList(*response.body()))
                } else {
                    Logger.i(TAG, "loadHistoryMsgs :: onResponse :: response error body = ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<Array<Msg>>, t: Throwable) {
                Logger.i(TAG, "loadHistoryMsgs :: onFailure :: failed message = ${t.message}")
                mView.notifyLoading(View.GONE)
            }
        })
    }

    /**
     * The view always receives a count after a response, falling back to 0 when no info is stored;
     * after a failure the view is not notified.
     */
    fun fetchMyInfo() {
        MiApi.getInstance().myInfo.enqueue(object : Callback<V2Member> {
            override fun onResponse(call: Call<V2Member>, response: Response<V2Member>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        myInfo = it
                    }
                }
                mView.notifyExperienceCardsCount(myInfo?.videoCard?.count
                    ?: 0)
            }

            override fun onFailure(call: Call<V2Member>, t: Throwable) {

            }
        })
    }

    /**
     * When the dialog is not showing, a new one is built. Confirming it removes the friend and
     * records the click, and declining does nothing.
     */
    fun showCancelFriendsDialog(friendId: Int) {
        if (cancelFriendsDialog != null && cancelFriendsDialog!!.isShowing)
            return
        cancelFriendsDialog = CustomDialog(context, null, null, object : CustomDialog.CustomDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomDialog) {
                cancelFriend(friendId)
                StatUtil.count(context, "click_confirm_cancel_friend", "conversation_detail")
            }

            override fun onNegativeBtnClick(dialog: CustomDialog) {

            }

        })
        // Header, body and button texts are set after construction, on the nullable views the
        // dialog exposes.
        cancelFriendsDialog?.layoutTopBottomLine?.visibility = View.GONE
        cancelFriendsDialog?.textHeader?.text = "是否要删除好友"
        cancelFriendsDialog?.textContent?.text = "删除后对方回消息您还可以收到"
        cancelFriendsDialog?.btnNegative?.text = "否"
        cancelFriendsDialog?.btnPositive?.text = "是"
    }

    /**
     * On success it refetches the stored conversation with details but without isInit, so history
     * is not reloaded. That refetch passes a null id and does nothing if no conversation is
     * stored.
     */
    private fun cancelFriend(memberId: Int) {
        if (memberId == 0)
            return
        mView.notifyLoading(View.VISIBLE)
        MiApi.getInstance().cancelFriend(memberId).enqueue(object : Callback<Friend> {
            override fun onFailure(call: Call<Friend>?, t: Throwable?) {
                mView.notifyLoading(View.GONE)
                if (!AppUtils.contextExist(context)) return
                MiApi.makeExceptionText(context, "请求失败", t)
            }

            override fun onResponse(call: Call<Friend>?, response: Response<Friend>?) {
                mView.notifyLoading(View.GONE)
                if (!AppUtils.contextExist(context)) return
                when (response) {
                    null -> throw NullPointerException()
                    else -> {
                        when (response.isSuccessful) {
                            true -> {
                                fetchConversation(null, true, false)
                            }
                            else -> {
                                MiApi.makeText(context, response)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A null conversation, or one without target_conversation, is ignored, so the stored state and
     * the view stay as they were.
     */
    fun notifyConversation(conversation: NewConversation?) {
        if (conversation?.target_conversation != null) {
            this.conversation = conversation
            notifyViewSetChanged()
        }
    }

    /**
     * Shared by sendMsg and conversationAnswer. Both callbacks free sendMsgEnd and delete a sent
     * image file if it still exists. They skip that deletion when the context is gone, because
     * they return first.
     */
    private inner class SendMsgCallBack(private val msgType: Msg.Type? = null, private val file: File? = null) : Callback<Msg> {
        override fun onFailure(call: Call<Msg>?, t: Throwable?) {
            sendMsgEnd = true
            mView.notifyLoading(View.GONE)
            if (!AppUtils.contextExist(context)) return
            MiApi.makeExceptionText(context, "发送失败", t)
            file?.let {
                if (it.exists() && Msg.Type.Image == msgType) {
                    it.delete()
                }
            }
        }

        override fun onResponse(call: Call<Msg>?, response: Response<Msg>?) {
            sendMsgEnd = true
            mView.notifyLoading(View.GONE)
            if (!AppUtils.contextExist(context)) return
            when (response) {
                null -> throw NullPointerException()
                else -> {
                    when (response.isSuccessful) {
                        true -> {
                            val msg = response.body()
                            // The returned message is saved first and then handed to the activity
                            // so it can show it.
                            msg.doSave(context)
                            (context as ConversationActivity2).onNewMsg(msg)
                        }
                        else -> {
                            MiApi.makeText(context, response)
                            // After a send error, the conversation is refetched so the view shows
                            // the server's current state.
                            fetchConversation(null, true, false)
                        }
                    }
                }
            }

            file?.let {
                if (it.exists() && Msg.Type.Image == msgType) {
                    it.delete()
                }
            }
        }
    }
}
