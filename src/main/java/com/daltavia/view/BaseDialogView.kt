/*
 * Serves as a base container that stays invisible until it is shown, then fades a given child in
 * and schedules an automatic fade-out. showViewWithAnimation makes this view visible and posts a
 * delayed hide on a Handler. hideViewWithAnimation fades the child out, sets both views invisible
 * when that animation ends, and cancels and drops the Handler. Subclasses may override either
 * step.
 */
package com.daltavia.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import me.daltavia.R

open class BaseDialogView : RelativeLayout {
    private var mHandler: Handler? = null

    constructor(context: Context) : super(context) {
        visibility = View.INVISIBLE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        visibility = View.INVISIBLE
    }

    init {
        // The init block runs before either constructor body, so the Handler exists from creation
        // and is bound to the creating thread's Looper.
        mHandler = Handler()
    }

    open fun showViewWithAnimation(animationView: View, autoHideViewDelayMillis: Long) {
        this@BaseDialogView.visibility = View.VISIBLE

        val loadAnimation = AnimationUtils.loadAnimation(context, R.anim.window_open_alpha_anim)
        loadAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animationView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        animationView.clearAnimation()
        animationView.startAnimation(loadAnimation)

        // hideViewWithAnimation sets the Handler to null, so it is made again for each later show.
        if (mHandler == null) {
            mHandler = Handler()
        }

        // This drops a hide still pending from an earlier show, so only the latest delay applies.
        mHandler?.removeCallbacksAndMessages(null)
        // A delay of zero or less falls back to 10 seconds; the check inside skips the hide if the
        // view was already hidden meanwhile.
        mHandler?.postDelayed({
            if (this@BaseDialogView.getVisibility() == View.VISIBLE) {
                hideViewWithAnimation(animationView)
            }
        }, if (autoHideViewDelayMillis <= 0) 10000L else autoHideViewDelayMillis)
    }

    open fun hideViewWithAnimation(animationView: View): Boolean {
        // Returns true when this view was already not visible and nothing was animated; the
        // Handler is cleared in both cases.
        val dismiss = this@BaseDialogView.getVisibility() != View.VISIBLE
        if (!dismiss) {
            val loadAnimation = AnimationUtils.loadAnimation(context, R.anim.window_close_alpha_anim)
            loadAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    animationView.visibility = View.INVISIBLE
                    // Visibility changes only when the fade ends, so until then both methods still
                    // treat this view as visible.
                    this@BaseDialogView.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationStart(animation: Animation) {

                }
            })

            animationView.clearAnimation()
            animationView.startAnimation(loadAnimation)
        }

        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }

        return dismiss
    }
}
