/*
 * Plays a layered gift effect: a background fades in, two streams of flower images fly across the
 * screen, a second image fades in with a sound, and a heart animation ends the sequence.
 * showEffect loads the flower drawables once, reads the sizes and starts the chain; each stage's
 * onAnimationEnd starts the next. Flowers come from Handler runnables that repost every 30 ms, and
 * flower views whose flight has ended wait in a pool for reuse. Every call to setVisibility, even
 * with VISIBLE, stops the sound, cancels pending flower posts and removes all flowers; other
 * values also hide and stop the three fixed images.
 */
package com.daltavia.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import me.daltavia.R
import java.util.Random

/**
 * Gift5200 特效布局
 */
class Gift5200View : RelativeLayout {

    /**
     * Records which resource each ImageView already shows, so setImageView loads an image only
     * once per view.
     */
    private val imgUrlMap = HashMap<ImageView, Int>()
    private var view: View? = null
    /**
     * Filled lazily by showEffect; the flower runnable dereferences it with !!, so showEffect must
     * run before any flower is spawned.
     */
    private var drawables: Array<Drawable?>? = null
    private val random = Random()
    private val mHandler = Handler()
    /**
     * Pool of flower views whose animation has ended; reused oldest first.
     */
    private val imageViews = ArrayList<ImageView>()
    /**
     * Defaults only; showEffect overwrites both values from dimension resources.
     */
    private var margin: Int = 30
    private var dm: DisplayMetrics? = null
    private var viewHeight: Int = 250
    private var lp: LayoutParams? = null
    /**
     * Released before each new sound and in setVisibility, so at most one player is held.
     */
    private var soundPlayer: MediaPlayer? = null
    private val resIds = intArrayOf(R.drawable.daltavia_img_effect_flower1, R.drawable.daltavia_img_effect_flower2, R.drawable.daltavia_img_effect_flower3,
            R.drawable.daltavia_img_effect_flower4, R.drawable.daltavia_img_effect_flower5, R.drawable.daltavia_img_effect_flower6)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // With a non-null root, inflate attaches the layout and returns that root, so view is this
        // layout and later lookups search its children.
        view = View.inflate(context, R.layout.view_super_gift5200, this)
    }

    //显示静态图
    private fun setImageView(imageView: ImageView, @DrawableRes resId: Int) {

        // A later call on the same view with a different resId is ignored, because the first entry
        // stays in the map.
        if (!imgUrlMap.containsKey(imageView) || imgUrlMap[imageView] == null) {
            imageView.setImageResource(resId)
            imgUrlMap[imageView] = resId
        }
    }

    fun showEffect() {
        // The drawables are built once and reused across later calls; API 21 and up use the themed
        // getDrawable overload.
        if (drawables == null || drawables!!.isEmpty()) {
            drawables = arrayOfNulls<Drawable>(resIds.size)

            for (i in resIds.indices) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawables!![i] = resources.getDrawable(resIds[i], context.theme)
                } else {
                    drawables!![i] = resources.getDrawable(resIds[i])
                }
            }

        }
        dm = resources.displayMetrics
        margin = resources.getDimensionPixelSize(R.dimen.margin_width_30dp)
        viewHeight = resources.getDimensionPixelSize(R.dimen.margin_width_250dp)
        startBackgroundAlphaAnimation()
    }

    private fun startBackgroundAlphaAnimation() {
        val bgImg = view!!.findViewById<ImageView>(R.id.bgImg)
        setImageView(bgImg, R.drawable.daltavia_img_gift5200_bg)
        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        alphaAnimation.duration = 1500
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view!!.findViewById<ImageView>(R.id.bgImg).visibility = View.VISIBLE
            }

            // Two calls start two independent self-reposting streams, so about two flowers appear
            // every 30 ms while the kiss stage runs in parallel.
            override fun onAnimationEnd(animation: Animation) {
                addViewAndStartAnimation()
                addViewAndStartAnimation()
                startKissAlphaAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // Hidden before starting so the listener's onAnimationStart reveals it exactly when the
        // fade begins.
        view!!.findViewById<ImageView>(R.id.bgImg).visibility = View.INVISIBLE
        view!!.findViewById<ImageView>(R.id.bgImg).startAnimation(alphaAnimation)
    }

    private fun addViewAndStartAnimation() {
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                val drawable = drawables!![random.nextInt(drawables!!.size)]
                // Scales to 40% with rounding, e.g. intrinsic width 104 gives 41.6 + 0.5 = 42.1,
                // so 42 px.
                val imgWidth = (drawable!!.intrinsicWidth * 0.4 + 0.5).toInt()
                val imgHeight = (drawable.intrinsicHeight * 0.4 + 0.5).toInt()
                lp = LayoutParams(imgWidth, imgHeight)
                // Each flower starts at the top-right corner, inset by margin on both sides.
                lp!!.addRule(ALIGN_PARENT_RIGHT, TRUE)
                lp!!.setMargins(0, margin, margin, 0)
                val imageView: ImageView
                // A pooled view is still a child of flowerLayout, and addView throws for a view
                // that has a parent, so it is removed first.
                if (imageViews.size > 0) {
                    // 复用已结束动画的图片
                    imageView = imageViews.removeAt(0)
                    view!!.findViewById<RelativeLayout>(R.id.flowerLayout).removeView(imageView)
                } else {
                    imageView = ImageView(context)
                }
                imageView.setImageDrawable(drawable)
                imageView.layoutParams = lp
                // Stays hidden until its listener's onAnimationStart fires.
                imageView.visibility = View.INVISIBLE
                view!!.findViewById<RelativeLayout>(R.id.flowerLayout).addView(imageView)
                val animation = getTranslateAnimation(imgWidth, imgHeight)
                animation.setAnimationListener(TranslateAnimationListener(imageView))
                imageView.startAnimation(animation)
                // Reposts itself without end; only mHandler.removeCallbacksAndMessages in
                // setVisibility stops the stream.
                mHandler.postDelayed(this, 30)
            }
        }, 0)
    }


    private inner class TranslateAnimationListener(private val imageView: ImageView) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            imageView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            imageView.clearAnimation()
            imageView.visibility = View.INVISIBLE
            // The view remains in flowerLayout until the next spawn reuses it or setVisibility
            // clears the layout.
            imageViews.add(imageView)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private fun getTranslateAnimation(imgWidth: Int, imgHeight: Int): TranslateAnimation {
        // Moves the flower left past the left edge, e.g. width 1080, margin 90, imgWidth 42: start
        // left 948, shift -1032, ending at -84.
        var x = (dm!!.widthPixels - margin + imgWidth).toFloat()
        var y = random.nextInt(viewHeight).toFloat()
        // With viewHeight 750 and margin 90, a first draw above 660 gives a small upward drift
        // between -90 and 0; otherwise y is redrawn over the whole screen height, and when it
        // exceeds viewHeight the horizontal distance is shortened to a random part, so the flower
        // falls steeply and stops short of the left edge.
        if (y > viewHeight - margin) {
            y = -(viewHeight - y)
        } else {
            y = random.nextInt(dm!!.heightPixels).toFloat()
            if (y > viewHeight) {
                x = random.nextInt(x.toInt()).toFloat()
            }
        }
        val translateAnimation = TranslateAnimation(0f, -x, 0f, y)
        // At 5000 ms each with two streams every 30 ms, roughly 330 flowers are in flight before
        // the pool starts supplying reused views.
        translateAnimation.duration = 5000
        return translateAnimation
    }

    private fun startKissAlphaAnimation() {
        val kissImg = view!!.findViewById<ImageView>(R.id.kissImg)
        setImageView(kissImg, R.drawable.daltavia_img_gift5200_kiss)
        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        alphaAnimation.duration = 1500
        // The fade begins 2000 ms after the background ends and lasts 1500 ms.
        alphaAnimation.startOffset = 2000
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view!!.findViewById<ImageView>(R.id.kissImg).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Any earlier player is released before a new one is created, so replays do not
                // keep old players.
                soundPlayer?.release()
                soundPlayer = MediaPlayer.create(context, R.raw.super_gift_5200)
                soundPlayer!!.start()
                startLoveHeartAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view!!.findViewById<ImageView>(R.id.kissImg).visibility = View.INVISIBLE
        view!!.findViewById<ImageView>(R.id.kissImg).startAnimation(alphaAnimation)
    }

    private fun startLoveHeartAnimation() {
        val loveHeartImg = view!!.findViewById<ImageView>(R.id.loveHeartImg)
        setImageView(loveHeartImg, R.drawable.super_gift_520_star_2)
        val kanimation = AnimationUtils.loadAnimation(context, R.anim.super_gift5200_love_heart)
        kanimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view!!.findViewById<ImageView>(R.id.loveHeartImg).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                view!!.findViewById<ImageView>(R.id.loveHeartImg).visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // Cancels a heart animation still running from an earlier effect before restarting it.
        view!!.findViewById<ImageView>(R.id.loveHeartImg).clearAnimation()
        view!!.findViewById<ImageView>(R.id.loveHeartImg).visibility = View.INVISIBLE
        view!!.findViewById<ImageView>(R.id.loveHeartImg).startAnimation(kanimation)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only values other than VISIBLE hide and stop the three fixed images; the steps below run
        // on every call.
        if (visibility != View.VISIBLE) {
            view!!.findViewById<ImageView>(R.id.bgImg).clearAnimation()
            view!!.findViewById<ImageView>(R.id.bgImg).visibility = View.INVISIBLE
            view!!.findViewById<ImageView>(R.id.kissImg).clearAnimation()
            view!!.findViewById<ImageView>(R.id.kissImg).visibility = View.INVISIBLE
            view!!.findViewById<ImageView>(R.id.loveHeartImg).clearAnimation()
            view!!.findViewById<ImageView>(R.id.loveHeartImg).visibility = View.INVISIBLE
        }
        if (soundPlayer != null) {
            soundPlayer!!.stop()
            soundPlayer!!.release()
            soundPlayer = null
        }
        // Removes both flower runnables and any other pending posts, so no new flowers are
        // spawned.
        mHandler.removeCallbacksAndMessages(null)

        // Each flower's running animation is cleared before all flowers are removed from the
        // layout.
        for (i in 0..view!!.findViewById<RelativeLayout>(R.id.flowerLayout).childCount - 1) {
            view!!.findViewById<RelativeLayout>(R.id.flowerLayout).getChildAt(i).clearAnimation()
        }
        view!!.findViewById<RelativeLayout>(R.id.flowerLayout).removeAllViews()
    }
}
