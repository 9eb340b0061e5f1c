/*
 * Hosts an ExoPlayer inside a RelativeLayout to show a live stream. Each play() call tears down
 * any earlier session, then builds a new player, a surface layer, a status TextView and a SpinKit
 * loading spinner. Player callbacks drive the visible state: the first rendered frame reveals the
 * video, and an error hides it and turns the whole view into a tap-to-retry target. When the
 * stream ends, a Handler runnable polls every second and restarts playback with the stored URL
 * once the network check passes. destroy() must run before a new player is built, and play() calls
 * it for that reason.
 */
package com.daltavia.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.style.Wave
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener
import com.elvavik.notification.utils.MiscUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import java.io.PrintWriter
import java.io.StringWriter

/**
 * A layout whose children are rebuilt on every play(), so any views added from outside are removed
 * by destroy().
 */
class YDRtmpView : RelativeLayout {

    /**
     * Null when no session exists; destroy() releases the player and clears this field.
     */
    private var rtmpPlayer: SimpleExoPlayer? = null
    /**
     * Kept so that the reconnect runnable and the click-to-retry handler can replay the same URL.
     */
    private var pullUrl: String? = null
    internal val TAG = "YDRtmpView"
    private var infoText: TextView? = null
    private var listener: YDRtmpPullListener? = null
    private var loading: SpinKitView? = null

    fun getLoading(): SpinKitView? {
        return loading
    }

    fun setLoading(loading: SpinKitView?) {
        this.loading = loading
    }

    fun getListener(): YDRtmpPullListener? {
        return listener
    }

    fun setListener(listener: YDRtmpPullListener?) {
        this.listener = listener
    }

    /**
     * Callbacks for the host: onLoading when the spinner shows, onFirstFrameLoaded when video
     * appears, and onError with the full stack trace text.
     */
    interface YDRtmpPullListener {
        fun onError(msg: String)
        fun onFirstFrameLoaded()
        fun onLoading()
    }

    fun getInfoText(): TextView? {
        return infoText
    }

    fun setInfoText(infoText: TextView?) {
        this.infoText = infoText
    }

    fun getRtmpPlayer(): SimpleExoPlayer? {
        return rtmpPlayer
    }

    fun setRtmpPlayer(rtmpPlayer: SimpleExoPlayer?) {
        this.rtmpPlayer = rtmpPlayer
    }

    fun getPullUrl(): String? {
        return pullUrl
    }

    fun setPullUrl(pullUrl: String?) {
        this.pullUrl = pullUrl
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    /**
     * Created on the thread that constructs the view, so the runnable runs on that thread's
     * looper.
     */
    val handle = Handler()
    /**
     * Reconnect poll. It acts only while the player is ENDED. If the network check fails, it posts
     * itself again after 1000 ms, so it keeps trying once a second. After a successful destroy()
     * and play(), the new player is no longer ENDED, so the next run does nothing and the loop
     * stops.
     */
    val runnable = object : Runnable {
        override fun run() {
            if (rtmpPlayer != null && rtmpPlayer!!.playbackState == Player.STATE_ENDED) {
                Logger.i(TAG, "runnable")
                if (MiscUtils.checkNet(context)) {
                    destroy()
                    play(pullUrl, listener)
                }
                // Removing before posting keeps at most one pending copy of this runnable in the
                // queue.
                handle.removeCallbacks(this)
                handle.postDelayed(this, 1000)
            }
        }
    }

    /**
     * True only while buffering or ready; idle, ended or no player counts as not working.
     */
    fun isWorking(): Boolean {
        if (rtmpPlayer != null && (rtmpPlayer!!.playbackState == Player.STATE_BUFFERING || rtmpPlayer!!.playbackState == Player.STATE_READY)) {
            return true
        }
        return false
    }

    /**
     * Starts playback of the URL, or does nothing if the URL is null or a live session is already
     * buffering or playing.
     */
    fun play(pullUrl: String?, listener: YDRtmpPullListener?) {
        if (pullUrl == null) {
            Logger.w(TAG, "pull url null")
            return
        }
        this.pullUrl = pullUrl
        // The URL is stored before this early return, so a later retry uses the newest URL even
        // when this call is skipped.
        if (childCount > 0 && isWorking()) {
            Logger.w(TAG, "videoRoom childCount:$childCount,${isWorking()}")
            return
        }
        // Releases the old player and clears every child, so the spinner field is null below and
        // showLoading() always creates a fresh one.
        destroy()
        this.listener = listener
        visibility = View.VISIBLE
        val trackSelector = DefaultTrackSelector()
        val factory: DataSource.Factory
        // Only URLs with an "rtmp" prefix use the RTMP extension; any other scheme goes through
        // the default factory with the user agent "Android".
        if (pullUrl.startsWith("rtmp")) {
            factory = RtmpDataSourceFactory()
        } else {
            factory = DefaultDataSourceFactory(context, "Android")
        }
        val videoSource = ExtractorMediaSource.Factory(factory).createMediaSource(Uri.parse(pullUrl))
        val renderersFactory = DefaultRenderersFactory(context)
        rtmpPlayer = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector)

        // 添加视频层，并将SurfaceView作为播放器的视频显示载体
        val videoLayer = SurfaceView(context)
        videoLayer.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        videoLayer.setBackgroundColor(Color.TRANSPARENT)
        rtmpPlayer?.setVideoSurfaceView(videoLayer)
        val surfaceContainer = RelativeLayout(context)
        surfaceContainer.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        surfaceContainer.addView(videoLayer)
        Logger.i(TAG, "pull url:$pullUrl")
        // Hidden until onRenderedFirstFrame, so the transparent surface shows nothing before real
        // video arrives.
        surfaceContainer.visibility = View.INVISIBLE
        rtmpPlayer?.addVideoListener(object : VideoListener {
            // The first frame clears the status text, hides the spinner and reveals the video.
            override fun onRenderedFirstFrame() {
                Logger.i(TAG, "onRenderedFirstFrame")
                infoText?.text = ""
                loading?.visibility = View.GONE
                surfaceContainer.visibility = View.VISIBLE
                listener?.onFirstFrameLoaded()
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                super.onSurfaceSizeChanged(width, height)
            }

            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            }
        })
        rtmpPlayer?.addListener(object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                Logger.w(TAG, "onLoadingChanged:$isLoading")
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

            }

            override fun onSeekProcessed() {

            }

            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Logger.w(TAG, "onPlayerStateChanged:$playWhenReady,$playbackState")
                // The childCount check skips the reconnect schedule after destroy() has emptied
                // the view.
                if (playbackState == Player.STATE_ENDED && childCount > 0) {
                    handle.removeCallbacks(runnable)
                    handle.postDelayed(runnable, 1000)
                }
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

            }

            // Hides the video and the spinner and shows a toast with the discontinuity reason
            // code.
            override fun onPositionDiscontinuity(reason: Int) {
                surfaceContainer.visibility = View.INVISIBLE
                loading?.visibility = View.GONE
                Toast.makeText(context, "onPositionDiscontinuity:$reason", Toast.LENGTH_SHORT).show()
            }

            override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            override fun onPlayerError(error: ExoPlaybackException) {
                error.printStackTrace()
                Logger.e(TAG, "onPlayerError:${error.cause}")

                // The video is hidden for every error, but the rest of the handling runs only when
                // the error has a cause.
                surfaceContainer.visibility = View.INVISIBLE

                if (error.cause != null) {
                    loading?.visibility = View.GONE
                    val info: StringWriter?
                    info = StringWriter()
                    // The printed stack trace is both the text passed to onError and the text
                    // matched below.
                    error.printStackTrace(PrintWriter(info))
                    val msg = info.toString()
                    listener?.onError(msg)

                    // After such an error, tapping the view calls play() again with the stored URL
                    // and listener.
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            play(pullUrl, listener)
                        }
                    })

                    // Substring checks run in this order and the first match picks the message, so
                    // a trace that contains several markers gets the earliest one.
                    if (msg.contains("IOException: Connection to server is lost")) {//服务端掉线
                        infoText?.text = "已断开连接，相亲结束"
                    } else if (msg.contains("java.lang.IllegalStateException")) {
                        infoText?.text = "解码失败，点击刷新"
                    } else if (msg.contains("net.butterflytv.rtmp_client.RtmpClient\$RtmpIOException")) {
                        infoText?.text = "异常中断，点击刷新"
                    } else if (msg.contains("ExoPlayerImplInternal.java:359")) {
                        infoText?.text = "相亲中断，点击刷新"
                        // Only this branch calls retry() on the player right away instead of
                        // waiting for a tap.
                        rtmpPlayer?.retry()
                    } else if (msg.contains("None of the available extractors")) {//相亲结束
                        infoText?.text = "解码失败，相亲结束"
                    } else {
                        // The fallback message shows the whole stack trace under the prompt.
                        infoText?.text = "播放错误，点击刷新\n$msg"
                    }
                }
            }

        })
        addView(surfaceContainer)
        infoText = TextView(context)
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        // Places the text three fifths of the screen width down, e.g. a width of 1080 gives (1080
        // * 3) / 5 = 648 px. The !! throws if the width comes back null.
        layoutParams.topMargin = PrefUtils.getScreenWidth(context)!! * 3 / 5
        infoText?.layoutParams = layoutParams
        infoText?.setTextColor(Color.WHITE)
        addView(infoText)
        // Adds the spinner last, so it is drawn above the video and the text.
        showLoading()
        rtmpPlayer?.playWhenReady = true
        // playWhenReady is set before prepare(), so playback starts as soon as the source is
        // buffered.
        rtmpPlayer?.prepare(videoSource)
    }

    /**
     * Shows the spinner and then calls onLoading, creating the spinner first when none is
     * attached.
     */
    fun showLoading() {
        // After destroy() the loading field is null, so this goes to addLoading(); an existing
        // spinner is only made visible again.
        if (childCount > 0 && loading!=null) {
            if (loading != null) {
                loading?.visibility = View.VISIBLE
            }
        } else {
            addLoading()
        }
        listener?.onLoading()
    }

    /**
     * Uses the same centred position three fifths of the screen width down as the status text, so
     * the spinner and the text overlap.
     */
    private fun addLoading() {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.topMargin = PrefUtils.getScreenWidth(context)!! * 3 / 5
        loading = SpinKitView(context)
        loading?.layoutParams = layoutParams
        loading?.setIndeterminateDrawable(Wave())
        addView(loading)
    }

    /**
     * Hides the view, cancels any pending reconnect, releases the player and removes every child,
     * leaving the fields ready for the next play().
     */
    fun destroy() {
        Logger.e(TAG, "destroy")
        visibility = View.INVISIBLE
        handle.removeCallbacks(runnable)
        // Exceptions from stop() or release() are only logged, so the views are still removed and
        // the fields cleared.
        try {
            rtmpPlayer?.stop()
            rtmpPlayer?.release()
            Logger.w(TAG, "player stopped")
        } catch (e: Exception) {
            Logger.e(TAG, "player stopped exception:${e.cause}")
            e.printStackTrace()
        }
        removeAllViews()
        Logger.w(TAG, "views removed")
        handle.removeCallbacks(runnable)
        // Clearing these fields makes isWorking() false and makes showLoading() rebuild the
        // spinner.
        this.rtmpPlayer = null
        loading = null
    }
}
