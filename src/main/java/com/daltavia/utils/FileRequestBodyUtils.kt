/*
 * Wraps a file as an OkHttp request body that copies it to the sink in 8 KiB chunks and, after
 * each chunk, tells the listener what percentage has been written so far. The length reported to
 * OkHttp is the file's length, and the same length is the denominator of the percentage.
 */
package com.daltavia.utils

import android.util.Log
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio
import okio.Source

class FileRequestBodyUtils(var mediaType: MediaType, var file: File, var listener: UpdateProgressListener): RequestBody() {

  /**
   * Reset at the start of writeTo, so each write of the same instance counts from zero.
   */
  private var writen: Long = 0
  private val TAG = FileRequestBodyUtils::class.java.simpleName

  override fun contentLength(): Long {
    return file.length()
  }

  override fun contentType(): MediaType {
    return mediaType
  }

  override fun writeTo(sink: BufferedSink) {
    writen = 0
    val source: Source = Okio.source(file)
    val bufferedSource: BufferedSource = Okio.buffer(source)
    val bufferSize: Long = 8 * 1024
    val buffer = ByteArray(bufferSize.toInt())
    var len: Long = 0

    try {
    do {
      len = bufferedSource.read(buffer).toLong()
      // Okio's read returns -1 at end of file, which ends the loop.
      if (len <= 0) {
        break
      }
      sink.write(buffer, 0, len.toInt())
      writen += len
      // The percentage is the bytes written so far over the file length, truncated: for example,
      // 8192 of 20000 bytes gives 40.96, reported as 40.
      Log.d(TAG, "writeTo: progress=" + (writen.toFloat() / contentLength() * 100).toInt() + "%")

      listener?.onUpdateProgress((writen.toFloat() / contentLength() * 100).toInt())

    } while (len > 0)
    } finally {
      bufferedSource.close()
    }
  }

  interface UpdateProgressListener {
    fun onUpdateProgress(progress: Int)
  }
}
