/*
 * A RelativeLayout that plays one video with a cover image, a loading indicator and a play icon
 * from its inflated layout, and stays hidden until setUp gets a non-empty path. setUp stores the
 * path, fills the cover from an image URL or a frame of the video, and attaches prepared,
 * completion, error, info and click listeners to the VideoView. start reads the stored path, so it
 * needs setUp first, and it routes http paths through the application's proxy. The
 * hasVideoPrepared flag is shared between the frame callback and the prepared listener.
 */
package com.daltavia.view

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import android.widget.VideoView

import com.elvavik.MiApplication
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.daltavia.utils.VideoToImageUtils

import me.daltavia.R

class CustomVideoView : RelativeLayout {

    val TAG = CustomVideoView::class.java.simpleName
    private var videoPath: String? = null
    private var view: View? = null
    private var mHandler: Handler? = null
    /**
     * Set true by the prepared listener and never reset, so a frame that arrives late cannot cover
     * a video that is already prepared.
     */
    private var hasVideoPrepared: Boolean = false

    enum class Mode {
        AUTO_PLAY, NORMAL
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * The layout is inflated with this view as its root, and the view starts GONE. Handler() binds
     * to the looper of the thread that builds the view.
     */
    private fun init() {
        view = View.inflate(context, R.layout.daltavia_view_video_play, this)
        visibility = View.GONE
        mHandler = Handler()
    }


    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun setUp(videoPath: String, imageurl: String?, mode: Mode) {
        if (TextUtils.isEmpty(videoPath)) {
            return
        }
        visibility = View.VISIBLE
        this.videoPath = videoPath
        view!!.findViewById<Loading>(R.id.loading)!!.show()
        view!!.findViewById<ImageView>(R.id.image_bg)!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(imageurl)) {
            ImageDownloader.getInstance().load(context, view!!.findViewById<ImageView>(R.id.image_bg), imageurl, R.drawable.mi_img_avatar_default)
        } else {
            // Use a frame of the video as the cover until playback is prepared
            VideoToImageUtils.getBitmap(videoPath, object : VideoToImageUtils.AsyncTaskListener {
                override fun getBitmap(bitmap: Bitmap?) {
                    // Frame extraction is asynchronous, so the flag check keeps a late frame from
                    // reappearing over playing video.
                    if (bitmap != null && !hasVideoPrepared) {
                        view!!.findViewById<ImageView>(R.id.image_bg).setImageBitmap(bitmap)
                    }
                }
            })
        }
        view!!.findViewById<VideoView>(R.id.videoView)!!.visibility = View.VISIBLE
        if (mode == Mode.AUTO_PLAY) {
            start()
            view!!.findViewById<Loading>(R.id.loading)!!.show()
        } else {
            view!!.findViewById<ImageView>(R.id.icon_play).visibility = View.VISIBLE
        }
        view!!.findViewById<VideoView>(R.id.videoView).setOnPreparedListener { mediaPlayer ->

            Log.i(TAG, "onPrepared: ")
            // The cover stays up for 500 ms after prepare. After destroy, mHandler is null and
            // this delayed hide is skipped.
            mHandler?.postDelayed({
                view!!.findViewById<ImageView>(R.id.image_bg)?.visibility = View.GONE
            }, 500)
            view!!.findViewById<Loading>(R.id.loading).hide()
            view!!.findViewById<ImageView>(R.id.icon_play).visibility = View.GONE
            hasVideoPrepared = true
        }
        view!!.findViewById<VideoView>(R.id.videoView).setOnCompletionListener { mediaPlayer ->
            Log.i(TAG, "onCompletion: ")
            // AUTO_PLAY calls start again, which sets the path anew and so replays from the
            // beginning. NORMAL mode brings back the icon and the cover.
            view!!.findViewById<VideoView>(R.id.videoView).stopPlayback()
            if (mode == Mode.AUTO_PLAY) {
                start()
            } else {
                view!!.findViewById<ImageView>(R.id.icon_play).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.image_bg)!!.visibility = View.VISIBLE
            }
        }
        view!!.findViewById<VideoView>(R.id.videoView).setOnErrorListener { mediaPlayer, what, extra ->
            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show()
            // Returning false leaves the error unhandled, so VideoView goes on with its own error
            // handling after the toast.
            false
        }
        view!!.findViewById<VideoView>(R.id.videoView).setOnInfoListener { mediaPlayer: MediaPlayer, what: Int, extra: Int ->
            Log.i(TAG, "onInfo:  what ::$what   extra::  $extra")
            // Any info event hides the cover, not only the rendering-start event.
            view!!.findViewById<ImageView>(R.id.image_bg)!!.visibility = View.GONE
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {

                    view!!.findViewById<Loading>(R.id.loading).show()
                }
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {

                    view!!.findViewById<Loading>(R.id.loading).hide()
                }
            }
            // false marks the info event as not consumed.
            false
        }
        // A tap stops playback and then calls start, so the video reloads from the start.
        view!!.findViewById<ImageView>(R.id.icon_play).setOnClickListener {
            view!!.findViewById<Loading>(R.id.loading)!!.show()
            stop()
            start()
        }
    }

    fun start() {
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show()
            return
        }
        if (videoPath!!.lowercase().startsWith("http")) {
            val proxyUrl = MiApplication.getProxy(context.applicationContext).getProxyUrl(videoPath)
            view!!.findViewById<VideoView>(R.id.videoView).setVideoPath(proxyUrl)
        } else {
            view!!.findViewById<VideoView>(R.id.videoView).setVideoPath(videoPath)
        }
        view!!.findViewById<VideoView>(R.id.videoView).start()
    }

    fun stop() {
        view!!.findViewById<VideoView>(R.id.videoView).stopPlayback()
    }

    /**
     * Nulling the handler only stops later posts; a runnable that is already posted still runs.
     */
    fun destroy() {
        mHandler = null
        view!!.findViewById<VideoView>(R.id.videoView).stopPlayback()
    }
}
