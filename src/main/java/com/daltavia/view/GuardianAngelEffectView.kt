/*
 * Plays a timed guardian-angel overlay for a SweetheartMessage. showEffect loads both avatars,
 * resets the star pool and runs the entrance animation, and that animation's end starts the random
 * star twinkles, the feather effect and the wing animations. A shared Handler schedules the sound
 * at 500 ms and stopEffect at 15000 ms. stopEffect clears the animations, hides the layouts,
 * cancels all pending Handler work and releases the MediaPlayer. Because stopEffect sets the
 * Handler to null, showEffect rebuilds it, and startRandomStarAnimation does nothing until it
 * exists.
 */
package com.daltavia.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elvavik.utils.ImageDownloader
import com.daltavia.model.live.SweetheartMessage
import java.util.Random
import me.daltavia.R

class GuardianAngelEffectView : RelativeLayout {
    private var mView: View? = null
    private var soundPlayer: MediaPlayer? = null
    /**
     * Records which views setImage has already given an image; entries are never removed, so each
     * view keeps its first image for the life of this layout.
     */
    private val viewMap = HashMap<View, Boolean?>()
    /**
     * Shared by the sound, auto-stop and star callbacks; stopEffect sets it to null so none of
     * them run after a stop.
     */
    private var mHandler: Handler? = Handler()
    /**
     * Pool of star views not yet animated in the current show; startRandomStarAnimation removes
     * each star it starts.
     */
    private val imageViews = ArrayList<ImageView>()
    /**
     * Stars that were actually started, so stopEffect clears exactly those animations.
     */
    private val imageViewWithAnim = ArrayList<ImageView>()
    private val random = Random()
    private val animIds: IntArray =
        intArrayOf(R.anim.effect_star_left_rotate, R.anim.effect_star_right_rotate)
    private val resIds: IntArray = intArrayOf(
        R.drawable.daltavia_icon_guardian_angel_feather1,
        R.drawable.daltavia_icon_guardian_angel_feather2,
        R.drawable.daltavia_icon_guardian_angel_feather4,
        R.drawable.daltavia_icon_guardian_angel_feather3,
        R.drawable.daltavia_icon_guardian_angel_feather2
    )

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Passing this as the root attaches the layout here and returns this view, so every later
        // findViewById goes through mView.
        mView = View.inflate(context, R.layout.view_guardian_angel_super_effect, this)
    }

    fun showEffect(sweetheartMessage: SweetheartMessage?) {
        // A null message shows nothing and schedules nothing, leaving any running effect
        // untouched.
        if (sweetheartMessage == null) {
            return
        }
        ImageDownloader.getInstance().loadCirCle(
            context, mView!!.findViewById(R.id.imageLeftAvatar) as ImageView, sweetheartMessage.target?.avatar_url,
            R.drawable.mi_user_default_avatar)
        ImageDownloader.getInstance().loadCirCle(
            context, mView!!.findViewById(R.id.imageRightAvatar) as ImageView, sweetheartMessage.member?.avatar_url,
            R.drawable.mi_user_default_avatar)
        // Both lists are reset so a repeated show can pick all four stars again.
        imageViewWithAnim.clear()
        imageViews.clear()
        imageViews.add(mView!!.findViewById(R.id.Star0) as ImageView)
        imageViews.add(mView!!.findViewById(R.id.Star1) as ImageView)
        imageViews.add(mView!!.findViewById(R.id.Star2) as ImageView)
        imageViews.add(mView!!.findViewById(R.id.Star3) as ImageView)
        startEnterAnimation()

        // 播放音效
        if (mHandler == null) {
            // Recreated here because a previous stopEffect leaves the Handler null.
            mHandler = Handler()
        }
        mHandler?.postDelayed(object : Runnable {
            override fun run() {
                // Releases any player left from an earlier show before creating a new one, so only
                // one sound plays.
                soundPlayer?.release()
                soundPlayer = MediaPlayer.create(context, R.raw.guard_angel)
                soundPlayer!!.start()
            }
        }, 500)
        // Ends the effect 15 seconds after it starts; an earlier stopEffect call removes this
        // callback together with the others.
        mHandler!!.postDelayed(object : Runnable {
            override fun run() {
                stopEffect()
            }
        }, 15000)
    }

    // Sets the image of each view only once; later calls for the same view are skipped
    private fun setImage(view: View?, resid: Int) {
        if (view != null && resid > 0) {
            if (viewMap[view] != null && viewMap[view]!!) {
                return
            }

            if (view is ImageView) {
                view.setImageResource(resid)
            } else if (view is ViewGroup) {
                view.setBackgroundResource(resid)
            }

            viewMap[view] = true
        }
    }

    private fun startEnterAnimation() {
        // These go through setImage, so on every show after the first they change nothing.
        setImage(mView!!.findViewById(R.id.imageLeftWings) as ImageView, R.drawable.daltavia_icon_guardian_angel_left_wings)
        setImage(mView!!.findViewById(R.id.imageRightWings) as ImageView, R.drawable.daltavia_icon_guardian_angel_right_wings)
        setImage(mView!!.findViewById(R.id.Star0) as ImageView, R.drawable.daltavia_icon_guardian_angel_star)
        setImage(mView!!.findViewById(R.id.Star1) as ImageView, R.drawable.daltavia_icon_guardian_angel_star)
        setImage(mView!!.findViewById(R.id.Star2) as ImageView, R.drawable.daltavia_icon_guardian_angel_star)
        setImage(mView!!.findViewById(R.id.Star3) as ImageView, R.drawable.daltavia_icon_guardian_angel_star)
        setImage(mView!!.findViewById(R.id.imageLeftBg) as ImageView, R.drawable.daltavia_icon_guardian_angel_left_bg)
        setImage(mView!!.findViewById(R.id.imageRightBg) as ImageView, R.drawable.daltavia_icon_guardian_angel_right_bg)
        setImage(mView!!.findViewById(R.id.layout_bg) as LinearLayout, R.drawable.daltavia_icon_guardian_angel_bg3)
        mView!!.findViewById<RelativeLayout>(R.id.effectLayout).visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_scale_anim2)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mView!!.findViewById<RelativeLayout>(R.id.layout_heart_wings).visibility = View.VISIBLE
            }

            // The stars, feathers and wing flapping start only after the entrance scale animation
            // ends.
            override fun onAnimationEnd(animation: Animation) {
                startRandomStarAnimation(0, 0)
                val resources = resources
                var drawables = arrayOfNulls<Drawable>(resIds.size)
                for (i in resIds.indices) {
                    // The theme-aware getDrawable overload exists from Lollipop on; older versions
                    // use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawables[i] = resources.getDrawable(resIds[i], context.theme)
                    } else {
                        drawables[i] = resources.getDrawable(resIds[i])
                    }
                }
                mView!!.findViewById<FlowerEffectView>(R.id.flowerEffectView)
                        .showSetEffect(drawables, 8000L, 250L, 0.5f)
                mView!!.findViewById<ImageView>(R.id.imageLeftWings)
                        .startAnimation(AnimationUtils.loadAnimation(context, R.anim.guardian_angel_wings))
                mView!!.findViewById<ImageView>(R.id.imageRightWings)
                        .startAnimation(AnimationUtils.loadAnimation(context, R.anim.guardian_angel_wings2))
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        mView!!.findViewById<RelativeLayout>(R.id.layout_heart_wings).startAnimation(animation)
    }

    /**
     * Each step starts one star and posts the next step with 100 ms more delay. Steps therefore
     * run 0, 100, 300 and 600 ms after the first call (0, then +100, +200, +300). The chain stops
     * after four stars or when the pool is empty.
     */
    private fun startRandomStarAnimation(count: Int, delayMillis: Long) {
        if (mHandler == null) {
            return
        }
        mHandler!!.postDelayed(object : Runnable {
            override fun run() {
                if (count < 4 && imageViews.isNotEmpty()) {
                    val index = random.nextInt(imageViews.size)
                    // Removing the chosen star keeps it from being picked twice in one show.
                    val imageView = imageViews.removeAt(index)
                    imageView.startAnimation(
                            AnimationUtils.loadAnimation(context, animIds[random.nextInt(animIds.size)]))
                    imageViewWithAnim.add(imageView)
                    startRandomStarAnimation(count + 1, delayMillis + 100)
                }
            }
        }, delayMillis)
    }

    /**
     * Called by the 15 s callback or directly; a second call finds the Handler and player already
     * null and only clears animations and visibility again.
     */
    fun stopEffect() {
        for (imageView in imageViewWithAnim) {
            imageView.clearAnimation()
        }
        mView!!.findViewById<ImageView>(R.id.imageLeftWings).clearAnimation()
        mView!!.findViewById<ImageView>(R.id.imageRightWings).clearAnimation()
        mView!!.findViewById<RelativeLayout>(R.id.layout_heart_wings).clearAnimation()
        mView!!.findViewById<RelativeLayout>(R.id.effectLayout).visibility = View.INVISIBLE
        mView!!.findViewById<RelativeLayout>(R.id.layout_heart_wings).visibility = View.GONE
        mView!!.findViewById<FlowerEffectView>(R.id.flowerEffectView).stopEffect()
        if (mHandler != null) {
            // Drops the pending sound, auto-stop and star steps; with mHandler null,
            // startRandomStarAnimation cannot schedule new ones.
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        if (soundPlayer != null) {
            soundPlayer!!.stop()
            soundPlayer!!.release()
            soundPlayer = null
        }
    }
}
