/*
 * Reports camera-library failures, a missing audio permission or a camera that failed to open, by
 * logging under the activity's TAG and showing a short toast.
 */
package com.daltavia.activity

import android.widget.Toast
import com.cjt2325.cameralibrary.listener.ErrorListener
import com.elvavik.utils.Logger

class CameraErrorListener(private val activity: CameraActivity) : ErrorListener {
    override fun AudioPermissionError() {
        Logger.i(activity.TAG, "jcameraview : 没有录取权限  ")
        // runOnUiThread lets the toast appear whichever thread the library calls from.
        activity.runOnUiThread(Runnable { Toast.makeText(activity.context, "没有录取权限", Toast.LENGTH_SHORT).show() })
    }

    override fun onError() {
        Logger.i(activity.TAG, "jcameraview : 打开Camera失败  ")
        activity.runOnUiThread(Runnable { Toast.makeText(activity.context, "打开相机失败", Toast.LENGTH_SHORT).show() })
    }
}
