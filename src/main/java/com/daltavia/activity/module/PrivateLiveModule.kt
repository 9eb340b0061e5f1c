/*
 * Sends a private live invitation to a target and hands the result to an optional callback. A
 * per-instance flag lets only one request be in flight. The callback gets onStart before the
 * request, then onEnd, then onSuccess with the possibly null body; failures show a toast instead.
 */
package com.daltavia.activity.module

import android.content.Context

import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.live.VideoRoom
import com.daltavia.utils.AppUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateLiveModule(private val context: Context) {
    /**
     * True when no invitation is pending; it is cleared before the enqueue and set again in both
     * callbacks.
     */
    private var requestEnd = true
    fun invitePrivateLive(targetId: String, callBack: ApiRequestCallBack<VideoRoom?>?) {
        if (TextUtils.isEmpty(targetId)) return
        // Calls made while a request is pending are dropped without any callback.
        if (!requestEnd) return
        requestEnd = false
        callBack?.onStart()
        MiApi.getInstance().invitePrivateLive(targetId).enqueue(object : Callback<VideoRoom?> {
            override fun onResponse(call: Call<VideoRoom?>, response: Response<VideoRoom?>) {
                // Returns before requestEnd is reset, so the flag stays false when the context no
                // longer exists.
                if (!AppUtils.contextExist(context)) return
                requestEnd = true
                callBack?.onEnd()
                if (response.isSuccessful) {
                    callBack?.onSuccess(response.body())
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<VideoRoom?>, t: Throwable) {
                if (!AppUtils.contextExist(context)) return
                requestEnd = true
                callBack?.onEnd()
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }
}
