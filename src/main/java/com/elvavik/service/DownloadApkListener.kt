/*
 * Follows one APK download for a DownloadApkTask and turns the download library's callbacks into
 * work posted on the owning PushNotifyService's main-looper handler. Progress callbacks refresh
 * the task's notification through makeSystemNotification. Completion removes that notification and
 * hands the task's file to PackageUtils.install.
 */
package com.elvavik.service

import android.app.Notification
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.elvavik.utils.AdvUtils
import com.elvavik.utils.PackageUtils

internal class DownloadApkListener(private val apkTask: DownloadApkTask) : FileDownloadListener() {
    override fun blockComplete(task: BaseDownloadTask?) {

    }

    override fun completed(task: BaseDownloadTask) {
        apkTask.service.handler.post(object :Runnable{
            override fun run() {
                // Cancelling notifyId first takes down the progress notification. The installer is
                // launched only when AdvUtils.getFile returns a file for the task's url.
                apkTask.manager.cancel(apkTask.notifyId)
                var file = AdvUtils.getFile(apkTask.service, apkTask.url)
                if (file != null) {
                    PackageUtils.install(apkTask.service, apkTask.file)
                }
            }
        })

    }

    override fun warn(task: BaseDownloadTask?) {
    }

    override fun connected(task: BaseDownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
    }


    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    /**
     * Errors, pauses and retries do nothing, so a failed download leaves the last progress
     * notification showing.
     */
    override fun error(task: BaseDownloadTask, e: Throwable?) {
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // Float division avoids integer truncation: 250 of 1000 bytes gives 0.25 * 100 = 25. A
        // totalBytes of 0 yields NaN or infinity instead of throwing, which toLong turns into 0 or
        // Long.MAX_VALUE.
        val percent: Long = (soFarBytes / (totalBytes / 1.0f) * 100).toLong()
        Log.e(PushNotifyService.TAG, "(" + soFarBytes + " * 100 / " + totalBytes + ")" + percent + "%")
        // 8.0 及以上只在进度为 30 的倍数时刷新通知
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && percent % 30 == 0L) {
            // Below 8.0 this is reached on every callback. On 8.0 and above it is reached only at
            // 0, 30, 60 and 90 percent. DEFAULT_LIGHTS makes makeSystemNotification set the
            // channel up without sound or vibration.
            apkTask.service.handler.post(object : Runnable {
                override fun run() {
                    apkTask.service.makeSystemNotification(apkTask.context, apkTask.notifyId, apkTask.intent, apkTask.title + "下载中", "当前进度${percent}%"
                    , apkTask.title+"下载中", NotificationCompat.PRIORITY_DEFAULT, Notification.DEFAULT_LIGHTS)
                }
            })

        }
    }

    override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {

    }

}
