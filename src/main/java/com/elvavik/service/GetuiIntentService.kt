/*
 * Handles callbacks from the push SDK. Each transmitted message is acknowledged to the SDK, its
 * payload is decoded as UTF-8, and then it is parsed into a PushMsg and dispatched by type on the
 * main thread. Dispatch can save models to local storage, post them on AppBus, count them with
 * StatUtil and forward the PushMsg to PushNotifyService through preToShowNotify. A received client
 * id is stored in preferences and sent on from the main thread. A single main-looper handler is
 * created lazily and shared by all main-thread work.
 */
package com.elvavik.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.igexin.sdk.GTIntentService
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.elvavik.common.CommonUtils
import com.elvavik.model.PushMsg
import com.elvavik.notification.utils.DateUtils
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import com.elvavik.utils.StatUtil
import com.daltavia.model.FloatHint
import com.daltavia.model.Follow
import com.daltavia.model.Member
import com.daltavia.model.Msg
import com.daltavia.model.NewConversation
import com.daltavia.model.live.Room
import com.daltavia.utils.AppBus
import com.daltavia.utils.PushUtils

import java.io.Serializable

import kotlin.text.Charsets

import org.json.JSONObject

/**
 * 自定义 IntentService,接收个推消息
 */
class GetuiIntentService : GTIntentService() {

    companion object {
        private const val TAG = "GetuiIntentService"
    }

    /**
     * Stays null until the first runMainThread call, which creates it; later calls reuse it, so
     * all posted work goes through one handler.
     */
    private var mainHandler: Handler? = null

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {
        // 通知推送消息回调.
        TODO("not implemented")
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {
        // 第三方通知消息点击回调.
        TODO("not implemented")
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {
        Logger.d(TAG, "onReceiveServicePid -> $pid")
    }

    /**
     * Posting returns at once, and the runnable runs later on the main thread; runnables run in
     * the order they were posted.
     */
    private fun runMainThread(runnable: Runnable) {
        val handler = mainHandler ?: Handler(Looper.getMainLooper())
        mainHandler = handler

        handler.post(runnable)
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // Sends feedback to the push SDK with action code 90001 before anything else; the result
        // is only logged and does not affect the processing that follows.
        val sendFeedbackSuccess = PushManager.getInstance().sendFeedbackMessage(context, msg.taskId, msg.messageId, 90001)
        Logger.d(TAG, "call sendFeedbackMessage = " + if (sendFeedbackSuccess) "success" else "failed")

        val appid = msg.appid
        val taskid = msg.taskId
        val messageid = msg.messageId
        val pkg = msg.pkgName
        val cid = msg.clientId

        Logger.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid)
        // A null payload is logged and dropped; otherwise the bytes are decoded as UTF-8 and
        // handed to onReceivePayload.
        if (msg.payload == null) {
            Logger.e(TAG, "receiver payload = null")
        } else {
            val data = String(msg.payload, Charsets.UTF_8)
            Logger.d(TAG, "receiver payload = $data")
            onReceivePayload(data)
        }
        Logger.d(TAG, "----------------------------------------------------------------------------------------------")
    }

    override fun onReceiveClientId(context: Context, clientid: String) {
        // Empty ids are ignored; a non-empty id is saved under "getui_cid" before it is sent from
        // the main thread.
        if (!TextUtils.isEmpty(clientid)) {
            Logger.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid)
            PrefUtils.putString(this, "getui_cid", clientid)

            runMainThread(Runnable {
                PushUtils.sendGeTuiCId(clientid, null, null)
            })
        }
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        Logger.d(TAG, "onReceiveOnlineState -> " + if (online) "online" else "offline")
    }

    override fun onReceiveCommandResult(context: Context, cmdMessage: GTCmdMessage) {
        Logger.d(TAG, "onReceiveCommandResult -> " + cmdMessage)
    }

    /**
     * Parsing and dispatch both happen inside the posted runnable; any exception, such as
     * malformed JSON, is caught, printed and written to the log along with the raw data, so the
     * runnable never throws.
     */
    private fun onReceivePayload(data: String) {
        runMainThread(Runnable {
            try {
                Logger.i(TAG, "onReceivePayload :: pushmsg = $data")
                val jsonObject = JSONObject(data)
                val pushMsg = PushMsg(jsonObject)

                // Every type except "notification" is counted, e.g. type "follow" gives the event
                // "on_receive_push_follow".
                if ("notification" != pushMsg.type) {
                    StatUtil.count(baseContext, "on_receive_push_" + pushMsg.type, null)
                }
                // Each named branch parses pushMsg.content with Gson and acts only when the result
                // is non-null; Gson returns null for null or empty input, and in that case the
                // branch does nothing.
                when (pushMsg.type) {
                    "msg" -> {
                        val msg = CommonUtils.gson().fromJson(pushMsg.content, Msg::class.java)
                        if (msg != null) {
                            Logger.i(TAG, "onReceivePayload :: msg = " + msg + "," + msg.meta_type)
                            // The message is saved first, then posted on the bus, and only then is
                            // a notification requested.
                            msg.doSave(baseContext)
                            AppBus.getInstance().post(msg)
                            preToShowNotify(pushMsg)
                        }
                    }
                    "follow" ->  // 新增关注
                    {
                        val follow = CommonUtils.gson().fromJson(pushMsg.content, Follow::class.java)
                        if (follow != null) {
                            Logger.i(TAG, "onReceivePayload :: follow = " + follow)
                            follow.doSave()
                            AppBus.getInstance().post(follow)
                            // The key starts with DateUtils.today(), so the counter is kept per
                            // day and starts from 0; a stored 2 becomes 3.
                            val key = DateUtils.today() + ".follower_count"
                            val count = PrefUtils.getInt(this@GetuiIntentService, key, 0)
                            PrefUtils.putInt(this@GetuiIntentService, key, count + 1)
                            preToShowNotify(pushMsg)
                        }
                    }
                    "off_line" -> {
                        val member = CommonUtils.gson().fromJson(pushMsg.content, Member::class.java)
                        if (member != null) {
                            Logger.i(TAG, "onReceivePayload :: off_line member = " + CommonUtils.gson().toJson(member))
                            // An off_line member is deleted from the database and posted, and no
                            // notification is requested.
                            member.deleteFromDb()
                            AppBus.getInstance().post(member)
                        }
                    }
                    "hint" -> {
                        // Passes 5 * 60 * 1000 = 300000 ms to outDate; when outDate returns true,
                        // the hint is only counted under a "_timeout" event and is never posted.
                        val outDate = pushMsg.outDate(5 * 60 * 1000)
                        if (outDate) {
                            StatUtil.count(baseContext, "on_receive_push_" + pushMsg.type + "_timeout", null)
                        } else {
                            val floatHint = CommonUtils.gson().fromJson(pushMsg.content, FloatHint::class.java)
                            if (floatHint != null) {
                                Logger.i(TAG, "onReceivePayload :: FloatHint = $floatHint")
                                AppBus.getInstance().post(floatHint)
                            }
                        }
                    }
                    "room" -> {
                        val room = CommonUtils.gson().fromJson(pushMsg.content, Room::class.java)
                        if (room != null) {
                            Logger.i(TAG, "room = $room")
                            AppBus.getInstance().post(room)
                            preToShowNotify(pushMsg)
                        }
                    }
                    "conversation" -> {
                        // Conversations are only posted on the bus, with no notification.
                        val conversation = CommonUtils.gson().fromJson(pushMsg.content, NewConversation::class.java)
                        if (conversation != null) {
                            Logger.i(TAG, "conversation = $conversation")
                            AppBus.getInstance().post(conversation)
                        }
                    }
                    else -> preToShowNotify(pushMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.writeLog(TAG, "透传异常：" + e.message + "," + data)
            }
        })
    }

    /**
     * Starts PushNotifyService with the action "show_getui_push" and passes the whole PushMsg as
     * the extra "push_msg"; the cast needs PushMsg to be Serializable.
     */
    private fun preToShowNotify(pushMsg: PushMsg) {
        val intent = Intent("show_getui_push")
        intent.setClass(this, PushNotifyService::class.java)
        intent.putExtra("push_msg", pushMsg as Serializable)
        startService(intent)
    }


}
