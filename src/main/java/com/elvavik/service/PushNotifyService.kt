/*
 * Receives start intents and turns them into system notifications or an APK download.
 * onStartCommand branches on the intent action. Push payloads go to arrangePushMsg, which routes
 * by message type to builders that fill a MainActivity intent with one destination extra and a
 * notify_from tag. Download requests go to arrangeDownloadApk, which posts a DownloadApkTask on
 * the shared main-looper handler. Both paths show their notifications through
 * makeSystemNotification, which records a receive stat and posts under a fixed id per type. The
 * companion's statClickNotify and continueIntent read those same extras back when a notification
 * is opened.
 */
package com.elvavik.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.NotificationCompat
import android.widget.Toast

import com.elvavik.MiApplication
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.model.PushMsg
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.DateUtils
import com.elvavik.notification.utils.MiscUtils
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.AdvUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import com.elvavik.utils.StatUtil
import com.daltavia.activity.MainActivity
import com.daltavia.activity.MsgCenterActivity
import com.daltavia.model.Msg
import com.daltavia.model.NewConversation
import com.daltavia.model.live.Room
import com.daltavia.model.live.VideoRoom
import com.daltavia.utils.NimLiveUtils

import java.io.File

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushNotifyService : Service() {
    private lateinit var context: Context
    /**
     * Bound to the main looper, so notification and install work posted by DownloadApkListener and
     * arrangeDownloadApk runs on the UI thread, whatever thread the download callbacks arrive on.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Returning null means the service cannot be bound; it is driven only through start intents.
     */
    override fun onBind(intent: Intent): IBinder? {
        Logger.i(TAG, "onBind ::")
        return null
    }

    override fun onCreate() {
        Logger.i(TAG, "onCreate ::")
        super.onCreate()
        // The service lifecycle calls onCreate before onStartCommand, so this field is always set
        // before any arrange method reads it.
        context = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.i(TAG, "onStartCommand :: intent = $intent flags = $flags startId = $startId")
        val action= intent?.action
        // A null intent or an empty action falls straight through to the base result without doing
        // anything.
        if(intent == null || TextUtils.isEmpty(action)){
            return super.onStartCommand(intent, flags, startId)
        }
        when(action){
            "show_getui_push" ->{
                // The intent must carry a PushMsg under push_msg; the non-null cast throws when
                // the extra is absent or of another type.
                val pushmsg = intent!!.getSerializableExtra("push_msg") as PushMsg
                arrangePushMsg(context,pushmsg)
            }
            "com.daltavia.download_apk"->{
                val apkUrl = intent!!.getStringExtra("apk_url")
                arrangeDownloadApk(context,apkUrl)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 按类型分发推送消息
     */
    private fun arrangePushMsg(context: Context,pushmsg: PushMsg){
        Logger.i(TAG, "arrangePushMsg ::" + pushmsg)
        // Unless the push action is notification, nothing is shown while MiApplication's
        // appVisible flag is set.
        if ("notification" != pushmsg.action && (application as MiApplication).appVisible) {
            Logger.e(TAG, "应用内不弹出")
            return
        }
        Logger.i(TAG, "arrangePushMsg :: when " + pushmsg.type)
        when (pushmsg.type) {
            "msg" -> {
                val msg = CommonUtils.gson().fromJson<Msg>(pushmsg.content, Msg::class.java)
                // A Msg carrying a hint becomes a hint notification; any other Msg is summarised
                // as a conversation message.
                if (msg.hint == null) {
                    arrangeConversationPushMsg(this, msg)
                } else {
                    arrangeConversationHintMsg(this, msg)
                }
            }
            "local_video_room" -> arrangeVideoLive(this, pushmsg, NOTIFY_LOCAL_LIVE_ROOM)
            "team_live" -> arrangeVideoLive(this, pushmsg, NOTIFY_TEAM_LIVE_ROOM)
            "video_blind_date" -> arrangeVideoLive(this, pushmsg, NOTIFY_VIDEO_BLIND_DATE)
            "friend_video_live" -> arrangeVideoLive(this, pushmsg, NOTIFY_FRIEND_VIDEO_LIVE)
            "follower_on_stage" -> arrangeVideoLive(this, pushmsg, NOTIFY_FOLLOWER_ON_STAGE)
            "matched_member_on_stage" -> arrangeVideoLive(this, pushmsg, NOTIFY_MATCHED_MEMBER_ON_STAGE)
            "friend_online" -> arrangeFreeChatOnLine(this, pushmsg)
            "room" -> {
                val room = CommonUtils.gson().fromJson<Room>(pushmsg.content, Room::class.java)
                if (room != null) {
                    arrangeLiveRoom(this, room)
                }
            }
            "friend_audio_live" -> arrangeNotifyIntent(this, pushmsg, NOTIFY_FRIEND_AUDIO_LIVE, "live_room_id")
            "audio_mic" -> arrangeNotifyIntent(this, pushmsg, NOTIFY_AUDIO_MIC, "live_room_id")
            "add_team" -> arrangeNotifyIntent(this, pushmsg, NOTIFY_ADD_TEAM, "team_id")
            "follow" -> {//关注
                // Reads today's follower count under a key prefixed by DateUtils.today() and
                // notifies only on multiples of five. A stored 10 shows a notification and 7 shows
                // none. An absent value counts as 0, which also passes.
                val count = PrefUtils.getInt(this, DateUtils.today() + ".follower_count", 0)
                if (count % 5 == 0) {
                    arrangeFollowerPushMsg(context, count)
                }
            }
            "new_moment" -> arrangeNotifyIntent(this, pushmsg, NOTIFY_NEW_MOMETN, "member_id")//新动态推送
            "notification_msg" -> arrangeNotifyIntent(this, pushmsg, NOTIFICATION_MSG, "notification_msg_id")
            else -> Logger.e(TAG, "pusMsg,Type:" + pushmsg.type)
        }

    }

    /**
     * Each attachment check overwrites desc, so the last one present wins: a Msg with both an
     * image and a videoCall shows 【视频邀请】. Plain text is used only when no attachment matched, and
     * the sender's nickname is always prefixed. The notification requests PRIORITY_MAX under
     * NOTIFY_MSG.
     */
    private fun arrangeConversationPushMsg(context: Context, msg: Msg) {
        val sender = msg.member
        val appName = resources.getString(R.string.mi_app_name)
        var desc = ""
        if (msg.audio != null) {
            desc = "【语音】"
        }
        if (msg.image != null) {
            desc = "【图片】"
        }
        if (msg.distance != null) {
            desc = "【位置】"
        }
        if (msg.answer != null) {
            desc = "【回答了您的问题】"
        }
        if (msg.consume_record != null) {
            desc = "送您【" + msg.consume_record!!.gift.name + "】x" + msg.consume_record!!.count
        }
        if (msg.videoBlindDateRequest != null) {
            desc = "【邀请您视频相亲】"
        }
        if (msg.videoCall != null) {
            desc = "【视频邀请】"
        }
        if (msg.teaminvite != null) {
            desc = "【入群邀请】"
        }
        if (TextUtils.isEmpty(desc) && msg.text != null) {
            desc = msg.text!!.content
        }
        desc = sender.nickname + ":" + desc
        val intent = getMsgIntent(context)
        intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[PushNotifyService.NOTIFY_MSG])
        makeSystemNotification(context, NOTIFY_MSG, intent, appName, desc, desc, NotificationCompat.PRIORITY_MAX)
    }

    private fun arrangeConversationHintMsg(context: Context, msg: Msg?) {
        val appName = resources.getString(R.string.mi_app_name)
        // Both msg and its hint must be non-null; arrangePushMsg only calls this when hint is set.
        val desc = msg!!.hint!!.getContent(context, msg.member_id)
        if (TextUtils.isEmpty(desc)) {
            return
        }
        // Hint texts containing 彻底关闭 never become notifications.
        if (desc.contains("彻底关闭")) {
            return
        }
        val ticker = appName + ":" + desc
        val intent = getMsgIntent(context)
        intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[PushNotifyService.NOTIFY_MSG_HINT])
        makeSystemNotification(context, NOTIFY_MSG_HINT, intent, appName, desc, ticker)
    }

    /**
     * 在线好友推送
     */
    private fun arrangeFreeChatOnLine(context: Context, pushMsg: PushMsg) {
        // The push content is the searchChat argument. The notification appears only after the
        // request returns a non-null NewConversation, and failures are dropped without a log.
        val call = MiApi.getInstance().searchChat(pushMsg.content)
        call.enqueue(object : Callback<NewConversation?> {
            override fun onResponse(call: Call<NewConversation?>, response: Response<NewConversation?>) {
                val conversation = response.body()
                if (conversation != null) {
                    val appName = resources.getString(R.string.mi_app_name)
                    val ticker = appName + ":" + pushMsg.desc
                    val intent = Intent(context, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.setAction("action.com.from.notify")
                    // continueIntent reads this extra to open the conversation when the
                    // notification is tapped.
                    intent.putExtra("conversation", conversation)
                    intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[PushNotifyService.NOTIFY_FRIEND_ONLINE])
                    makeSystemNotification(context, NOTIFY_FRIEND_ONLINE, intent, appName, pushMsg.desc, ticker)
                }
            }

            override fun onFailure(call: Call<NewConversation?>, t: Throwable) {}
        })
    }

    private fun arrangeLiveRoom(context: Context, room: Room?) {
        if (room == null) {
            return
        }
        // Unlike the other builders, the title comes from the presenter's nickname rather than the
        // app name.
        val title: String = room.presenter.nickname + "开启了相亲"
        var desc = "快进相亲房间找对象！"
        val ticker = "$title:$desc"
        val intent = Intent(context, MainActivity::class.java)
        intent.setAction("action.com.from.notify")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // continueIntent opens this id through NimLiveUtils.startLiveRoom.
        intent.putExtra("live_room_id", room.room_id)
        intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[PushNotifyService.NOTIFY_LIVE_ROOM])
        makeSystemNotification(context, NOTIFY_LIVE_ROOM, intent, title, desc, ticker)
    }

    /**
     * Shared builder for types whose payload is a bare id. The raw push content is stored under
     * intentKey, and continueIntent acts on live_room_id, team_id, member_id and
     * notification_msg_id. notifyId picks both the notification slot and the notify_from name.
     */
    private fun arrangeNotifyIntent(context: Context, pushmsg: PushMsg, notifyId: Int, intentKey: String) {
        val appName = resources.getString(R.string.mi_app_name)
        val ticker = appName + ":" + pushmsg.desc
        val intent = Intent(context, MainActivity::class.java)
        intent.setAction("action.com.from.notify")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(intentKey, pushmsg.content)
        intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[notifyId])
        makeSystemNotification(context, notifyId, intent, appName, pushmsg.desc, ticker)
    }

    private fun arrangeVideoLive(context: Context, pushmsg: PushMsg, notifyId: Int) {
        Logger.i(TAG, "arrangeVideoLive::$pushmsg")
        // pushmsg.content is used as the room id, looked up for the current member. The
        // notification is posted only if the server returns a room, and the whole VideoRoom is
        // attached so continueIntent can check it again on tap.
        val call = MiApi.getInstance().getVideoRoomInfo(pushmsg.content, CurrentMember.mine(context).id, 1)
        call.enqueue(object : Callback<VideoRoom?> {
            override fun onResponse(call: Call<VideoRoom?>, response: Response<VideoRoom?>) {
                val room = response.body()
                if (room != null) {
                    val appName = resources.getString(R.string.mi_app_name)
                    val ticker = appName + ":" + pushmsg.desc
                    val intent = Intent(context, MainActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.setAction("action.com.from.notify")
                    intent.putExtra("video_room", room)
                    intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[notifyId])
                    makeSystemNotification(context, notifyId, intent, appName, pushmsg.desc, ticker)
                }
            }

            override fun onFailure(call: Call<VideoRoom?>, t: Throwable) {
                Logger.e(TAG, "arrangeVideoLive onFailure::" + t.message)
            }
        })
    }

    /**
     * Targets MsgCenterActivity with the whole PushMsg attached and tags the intent with the
     * secret notify_from name.
     */
    private fun getMsgCenterIntent(context: Context, pushmsg: PushMsg): Intent {
        val intent = Intent("getui_push_msg")
        intent.putExtra("push_msg", pushmsg)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[PushNotifyService.NOTIFY_SECRET])
        intent.setClass(context, MsgCenterActivity::class.java)
        return intent
    }

    private fun arrangeFollowerPushMsg(context: Context, count: Int) {
        val appName = resources.getString(R.string.mi_app_name)
        val desc = "女王大人，您今天新增追求者" + count + "位，快去看看吧！"
        val ticker = "$appName:$desc"
        val intent = Intent(context, MainActivity::class.java)
        intent.setAction("reload_tab")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("tab_index", 0)
        intent.putExtra("notify_from", "notify_" + NOTIFY_ID_NAME_MAP[PushNotifyService.NOTIFY_FOLLOWER])
        makeSystemNotification(context, NOTIFY_FOLLOWER, intent, appName, desc, ticker)
    }

    /**
     * A null path cancels any app-update notification and stops. Otherwise any existing file at
     * the path is deleted so the download starts empty. A 0% notification is shown first, and the
     * DownloadApkTask is posted to the main handler one second later.
     */
    private fun arrangeDownloadApk(context: Context,url:String) {
        val appName = resources.getString(R.string.mi_app_name)
        Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
        val manager =  getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var file: File? = AdvUtils.getFile(this, url)
        if (file == null) {
            manager.cancel(NOTIFY_APP_UPDATE)
            return
        }
        if (file!!.exists()) {
            file.delete();
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        makeSystemNotification(context, NOTIFY_APP_UPDATE, intent, appName + "下载中", "当前进度0%", appName + "下载中", priority = NotificationCompat.PRIORITY_HIGH)

        handler.postDelayed(DownloadApkTask(this,url,file!!,context,
                NOTIFY_APP_UPDATE,intent,appName,manager),1000)

    }


    /**
     * The receive stat uses the NOTIFY_ID_NAME_MAP name, so an id missing from the map, such as
     * NOTIFY_APP_UPDATE, is recorded as receive_notify_null. Any exception, including a missing
     * UMENG_CHANNEL meta value, is caught and logged, and then no notification appears.
     */
    fun makeSystemNotification(context: Context, notifyId: Int, intent: Intent, title: String, content: String, ticker: String, priority: Int = NotificationCompat.PRIORITY_HIGH, defaults: Int = Notification.DEFAULT_ALL) {
        try {
            val eventId = "receive_notify_" + NOTIFY_ID_NAME_MAP[notifyId]
            StatUtil.count(context, eventId, null)
            StatUtil.stat(context, eventId, null)
            Logger.i(TAG, "makeNotification :: $eventId")
            // The request code is the current time truncated to Int and taken modulo 1000, so it
            // lies between -999 and 999. Differing codes keep FLAG_UPDATE_CURRENT from overwriting
            // an older PendingIntent's extras, though two calls can still land on the same code.
            val pendingIntent =
                PendingIntent.getActivity(context, System.currentTimeMillis().toInt() % 1000, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            var notification: Notification
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                // Every notification uses this one channel id. The system keeps the sound and
                // vibration settings from whichever call created the channel first. Later calls
                // with other defaults only rename it to the id followed by the defaults number.
                val channelId = MiscUtils.getMetaValue(this,"UMENG_CHANNEL")!!
                val notifyChannel = NotificationChannel(channelId, channelId+defaults,
                    NotificationManager.IMPORTANCE_HIGH)
                // This is the download progress case: lights stay on, while vibration and sound
                // are turned off.
                if(defaults == Notification.DEFAULT_LIGHTS){
                    notifyChannel.enableLights(true)
                    notifyChannel.enableVibration(false)
                    notifyChannel.setSound(null,null)
                }
                manager.createNotificationChannel(notifyChannel)
                notification = Notification.Builder(applicationContext, channelId)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .build()
            }else{
                // Before 8.0, priority and defaults are set on the builder itself and a large
                // launcher icon is added; from 8.0 on, the channel's importance applies instead of
                // priority.
                val builder = NotificationCompat.Builder(applicationContext)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.mi_ic_launcher))
                    .setSmallIcon(applicationInfo.icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                builder.setDefaults(defaults)
                builder.setPriority(priority)
                notification = builder.build()
            }
            notification.defaults = defaults
            // Posting under notifyId replaces any notification already showing with that id. Each
            // type therefore shows at most one at a time, and progress updates overwrite the
            // download notification.
            manager.notify(notifyId, notification)
        } catch (e: java.lang.Exception) {
            Logger.writeLog(TAG, "makeSystemNotification :: exception = " + e.message)
        }
    }

    private fun getMsgIntent(context: Context): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.setAction("reload_tab")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The tab index comes from the tab_index_msg preference, with 0 as the default.
        intent.putExtra("tab_index", PrefUtils.getInt(context, "tab_index_msg", 0))
        return intent
    }

    companion object {
        const val TAG = "PushNotifyService"
        /**
         * Each constant is both the id passed to NotificationManager.notify and the key into
         * NOTIFY_ID_NAME_MAP; NOTIFY_APP_UPDATE has no entry in the map.
         */
        const val NOTIFY_SECRET = 65281
        const val NOTIFY_MSG = 65282
        const val NOTIFY_MSG_HINT = 65283
        const val NOTIFY_FOLLOWER = 65284
        const val NOTIFY_APP_UPDATE = 65285 // 应用升级通知
        const val NOTIFY_LIVE_ROOM = 65287
        const val NOTIFY_LOCAL_LIVE_ROOM = 65289
        const val NOTIFY_FRIEND_ONLINE = 65297
        const val NOTIFY_TEAM_LIVE_ROOM = 65296
        const val NOTIFY_FOLLOWER_ON_STAGE = 65298
        const val NOTIFY_MATCHED_MEMBER_ON_STAGE = 65299
        const val NOTIFY_FRIEND_VIDEO_LIVE = 65300
        const val NOTIFY_FRIEND_AUDIO_LIVE = 65301
        const val NOTIFY_AUDIO_MIC = 65302
        const val NOTIFY_VIDEO_BLIND_DATE = 65303 //视频相亲推送
        const val NOTIFY_ADD_TEAM = 65304 //入群邀请
        const val NOTIFY_NEW_MOMETN = 65305 //新动态
        const val NOTIFICATION_MSG = 65312 //通知消息
        /**
         * These names appear in the notify_from extra and in the receive_notify_ and click_notify_
         * stat events.
         */
        val NOTIFY_ID_NAME_MAP:Map<Int,String> = mapOf(
            NOTIFY_MSG to "msg",
            NOTIFY_SECRET to "secret",
            NOTIFY_MSG_HINT to "msg_hint",
            NOTIFY_FOLLOWER to "follower",
            NOTIFY_LIVE_ROOM to "live_room",
            NOTIFY_LOCAL_LIVE_ROOM to "local_video_room",
            NOTIFY_FRIEND_ONLINE to "friend_online",
            NOTIFY_TEAM_LIVE_ROOM to "team_live",
            NOTIFY_FOLLOWER_ON_STAGE to "follower_on_stage",
            NOTIFY_MATCHED_MEMBER_ON_STAGE to "matched_member_on_stage",
            NOTIFY_FRIEND_VIDEO_LIVE to "friend_video_live",
            NOTIFY_FRIEND_AUDIO_LIVE to "friend_audio_live",
            NOTIFY_AUDIO_MIC to "audio_mic",
            NOTIFY_VIDEO_BLIND_DATE to "video_blind_date",
            NOTIFY_ADD_TEAM to "add_team",
            NOTIFY_NEW_MOMETN to "new_moment",
            NOTIFICATION_MSG to "notification_msg"
        )
        /**
         * Given the intent that opened the app, a notify_from of notify_msg records
         * click_notify_msg. Intents without a notify_ prefix record nothing.
         */
        fun statClickNotify(intent: Intent?,context: Context){
            val notifyFrom:String? = intent?.getStringExtra("notify_from")
            if(notifyFrom != null && notifyFrom.startsWith("notify_")){
                val eventId = "click_notify_" + Regex("notify_").replaceFirst(notifyFrom, "")
                StatUtil.stat(context, eventId, null)
                Logger.i(TAG, "stat notify click :: $eventId")
            }
        }

        /**
         * Each extra is checked on its own, so one intent carrying several would start several
         * destinations; the builders here attach one each.
         */
        fun continueIntent(intent: Intent?,context: Context){
            val videoRoom:VideoRoom? = intent?.getSerializableExtra("video_room") as? VideoRoom
            val conversation:NewConversation? = intent?.getSerializableExtra("conversation") as? NewConversation
            val liveRoomId: String? = intent?.getStringExtra("live_room_id")
            val teamId: String? = intent?.getStringExtra("team_id")
            val memberId: String? = intent?.getStringExtra("member_id")
            val notifyMsgId: String? = intent?.getStringExtra("notification_msg_id")
            if (videoRoom != null) {
                // The room is fetched again and opened only when the response succeeds, has a body
                // and beLive() is true. The requested flag is copied over from the room stored in
                // the notification.
                val call = MiApi.getInstance().getVideoRoomInfo(videoRoom!!.room_id, CurrentMember.mine(context).id, 1)
                call.enqueue(object : Callback<VideoRoom?> {
                    override fun onResponse(call: Call<VideoRoom?>, response: Response<VideoRoom?>) {
                        val videoRoomX = response!!.body()
                        if (response!!.isSuccessful && videoRoomX != null && videoRoomX!!.beLive()) {
                            videoRoomX!!.requested = videoRoom!!.requested
                            NimLiveUtils.startVideoLive(context, videoRoomX, null)
                        }
                    }

                    override fun onFailure(call: Call<VideoRoom?>, t: Throwable) {}
                })
            }
            if (conversation != null) {
                CommonUtils.gotoConversation(context, conversation.id, null)
            }
            if (liveRoomId != null) {
                NimLiveUtils.startLiveRoom(context, liveRoomId)
            }
            if (teamId != null) {
                // team_id must be numeric, since toInt throws NumberFormatException otherwise.
                CommonUtils.gotoTeamDescribe(context, teamId.toInt())
            }
            if (memberId != null) {
                CommonUtils.gotoMemberMoment(context, memberId)
            }
            if (notifyMsgId != null) {
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }
}
