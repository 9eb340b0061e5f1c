/*
 * Records analytics for third-party chat room and live services: each attempt to enter a scene
 * sends an effect event, and the time from before to success is sent as a duration event. Callers
 * call before on entry, then success or error; before starts a timer keyed by service and scene,
 * and success ends it. All events go through MobclickAgent with the application context held by
 * one shared instance.
 */
package com.elvavik.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

/**
 * 三方SDK(网易云信,声网)等的统计信息,主要包括两个场景：
 * 1.功能effect:业务场景对应的三方SDK的进入结果error message,包括before/success/失败原因
 * 2.时长duration:各个业务场景从进入到离开的时长
 */
class NimAgoraStat private constructor(context: Context) {
    private val application: Application = context.applicationContext as Application
    private val tag = NimAgoraStat::class.java.simpleName
    //业务场景
    enum class SceneType(var value:String) {
        AUDIO_ROOM("audio_room"),//语音房
        VIDEO_ROOM("video_room"),//视频房
        VIDEO_CALL("video_call")//视频直聊
    }
    //服务类型
    enum class ServiceType(var value:String) {
        NIM("nim_chatroom"),//云信
        AGORA("agora_live"),//声网
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: NimAgoraStat? = null

        /**
         * The first call creates the instance from the application context; later calls return it
         * and ignore their argument.
         */
        fun getInstance(context: Context): NimAgoraStat {
            if (instance == null) {
                instance = NimAgoraStat(context.applicationContext)
            }
            return instance!!
        }
    }

    fun before(sceneType: SceneType,serviceType: ServiceType) {
        serviceDurationStatStart(sceneType,serviceType)
        serviceEffectStat(sceneType,serviceType,"准备进入")
    }

    fun success(sceneType: SceneType,serviceType: ServiceType) {
        serviceDurationStatEnd(sceneType,serviceType)
        serviceEffectStat(sceneType,serviceType,"成功进入")
    }

    fun error(sceneType: SceneType,serviceType: ServiceType,error:String) {
        serviceEffectStat(sceneType,serviceType,error)
    }

    private fun serviceEffectStat(sceneType: SceneType,serviceType:ServiceType, label: String) {
        // The event name is the service value plus "_effect" and the map key is the scene, e.g.
        // AGORA with VIDEO_ROOM sends "agora_live_effect" with {"video_room": label}.
        val mobEvent= mutableMapOf(sceneType.value to label)
        val eventName = "${serviceType.value}_effect"
        Logger.i(tag,"serviceEffectStat:$eventName,${sceneType.value},$label")
        // The cast holds because mutableMapOf builds a LinkedHashMap, which extends HashMap.
        MobclickAgent.onEvent(application.applicationContext, eventName, mobEvent as HashMap<String, String>)
    }

    /**
     * Start times in milliseconds keyed by durationKey; a second before for the same pair
     * overwrites the earlier time.
     */
    private val startTimeMills = mutableMapOf<String, Long>()

    private fun serviceDurationStatStart(sceneType: SceneType,serviceType: ServiceType) {
        startTimeMills[durationKey(sceneType,serviceType)] = System.currentTimeMillis()
    }

    private fun serviceDurationStatEnd(sceneType: SceneType,serviceType: ServiceType) {
        val mobEvent = mutableMapOf("scene" to sceneType.value)
        val finishedKey = durationKey(sceneType,serviceType)
        // With no recorded start the duration is 0 and nothing is sent; a start at 1000 and an end
        // at 3500 gives 2500.
        val duration = startTimeMills[finishedKey]?.let { System.currentTimeMillis() - it } ?: 0
        // Durations that do not fit an Int or are not positive are dropped, and then the start
        // entry stays in the map.
        if (duration >= Int.MAX_VALUE || duration <= 0)
            return
        startTimeMills.remove(finishedKey)

        val eventName = "${serviceType.value}_duration"
        Logger.i(tag,"serviceDuration:$eventName,${sceneType.value},$duration")
        MobclickAgent.onEventValue(application.applicationContext, eventName, mobEvent as HashMap<String, String>?, duration.toInt())
    }

    private fun durationKey(sceneType: SceneType,serviceType: ServiceType): String {
        // For example NIM with AUDIO_ROOM gives "nim_chatroom_duration@audio_room".
        return "${serviceType.value}_duration@${sceneType.value}"
    }
}
