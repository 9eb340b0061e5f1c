/*
 * Shows a banner for a guard-angel relation message that slides in from the top, stays for ten
 * seconds, then slides out and reports that it was dismissed. init inflates the layout, loads both
 * animations and wires their listeners, leaving the view GONE until it is used. showMsg stores the
 * callback, fills the avatars and nicknames from the message's relation_members and calls show.
 * show starts the slide-in and posts the hide runnable on mHandler. That runnable starts the
 * slide-out, and the slide-out's end listener hides the view and calls onDismiss.
 */
package com.daltavia.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.common.CommonUtils
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.daltavia.model.live.custom.CustomMsg
import me.daltavia.R

class TopGuardAngelFloatView : RelativeLayout {

    private val TAG = TopGuardFloatView::class.java.simpleName

    private var mView: View? = null

    /**
     * Handler() binds to the looper of the thread that constructs the view; it delays
     * hideViewRunnable so the banner hides on its own.
     */
    private val mHandler = Handler()

    /**
     * Set on every showMsg call, even when nothing ends up shown, and invoked once for each
     * slide-out that completes.
     */
    private var callback: TopFloatViewCallback? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private var slideInAnim: Animation? = null

    private var slideOutAnim: Animation? = null

    private var hideViewRunnable: Runnable? = null

    fun init() {
        mView = View.inflate(context, R.layout.daltavia_item_top_guard_float, this)
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.daltavia_slide_in_top)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.daltavia_slide_out_top)
        // Hidden until the first show; the listeners below switch visibility around each
        // animation.
        visibility = View.GONE
        if (hideViewRunnable == null) {
            hideViewRunnable = Runnable {
                startAnimation(slideOutAnim)
            }
            slideOutAnim!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // Only the end of the slide-out hides the view and notifies the callback, so
                // onDismiss fires after the animation finishes, not when the timer runs out.
                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                    if (callback != null) {
                        callback!!.onDismiss(this@TopGuardAngelFloatView)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            slideInAnim!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
            })
        }
    }

    fun showMsg(msg: CustomMsg?, callback: TopFloatViewCallback) {
        this.callback = callback
        // A null msg or null relation_members leaves the view untouched. target is the sender,
        // shown in the avatar and fromNickName; member is the receiver, shown in toAvatar and
        // toNickName.
        if (msg?.relation_members != null) {
            val relation = msg.relation_members
            // This URL is resized to the layout width and height of imgAvatar inside
            // customAvatarWithRole before it is set.
            val senderAvatar = relation?.target?.avatar_url

            //avatar
            mView!!.findViewById<CustomAvatarWithRole>(R.id.customAvatarWithRole)!!.setAvatar(
                    CommonUtils.resizeUrl(senderAvatar, mView!!.findViewById<CustomAvatarWithRole>(R.id.customAvatarWithRole).view!!.findViewById<ImageView>(R.id.imgAvatar)!!.layoutParams.width,
                            mView!!.findViewById<CustomAvatarWithRole>(R.id.customAvatarWithRole).view!!.findViewById<ImageView>(R.id.imgAvatar)!!.layoutParams.height))

            val fromNickName = relation?.target?.nickname
            val toNickName = relation?.member?.nickname
            // If either nickname is empty, the method returns after the avatar has already been
            // set, so nothing is shown and no dismiss callback follows.
            if (TextUtils.isEmpty(fromNickName) || TextUtils.isEmpty(toNickName)) {
                return
            }

            // Both strings are format resources that take one nickname each and are rendered as
            // HTML.
            val text = context.getString(R.string.top_guard_angel_float_text2, fromNickName)
            mView!!.findViewById<TextView>(R.id.fromNickName)!!.text = CommonUtils.fromHtml(text)
            mView!!.findViewById<TextView>(R.id.toNickName)!!.text = CommonUtils.fromHtml(context.getString(R.string.top_guard_angel_float_text, toNickName))

            ImageDownloader.getInstance().loadCirCle(mView!!.findViewById(R.id.toAvatar),
                    relation?.member?.avatar_url, R.drawable.mi_user_default_avatar)

            //show
            show()
        }

    }

    private fun show() {
        // Cancelling the pending hide and resetting both animations lets a new message that
        // arrives while the banner is up restart the full ten-second display.
        mHandler.removeCallbacks(hideViewRunnable)
        slideOutAnim!!.reset()
        slideInAnim!!.reset()
        startAnimation(slideInAnim)
        visibility = View.VISIBLE
        mHandler.removeCallbacks(hideViewRunnable)
        // 1000 * 10 gives 10000 ms before the slide-out starts.
        mHandler.postDelayed(hideViewRunnable, 1000 * 10.toLong())
    }
}
