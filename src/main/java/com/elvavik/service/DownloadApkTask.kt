package com.elvavik.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import com.liulishuo.filedownloader.FileDownloader

import java.io.File

/**
 * Downloads the APK at url into file; DownloadApkListener updates the notification notifyId and
 * installs the file when it is complete.
 */
internal class DownloadApkTask(val service: PushNotifyService, val url: String, val file: File, val context: Context,
                               val notifyId: Int, val intent: Intent, val title: String, val manager: NotificationManager) : Runnable {

    override fun run() {
        FileDownloader.setup(service)
        FileDownloader.getImpl().create(url)
                .setPath(file.absolutePath)
                .setListener(DownloadApkListener(this))
                .start()
    }
}
