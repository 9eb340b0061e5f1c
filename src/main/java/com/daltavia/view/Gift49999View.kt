/*
 * Plays a chained full-screen gift effect inside the layout this view inflates into itself.
 * showEffect fades in the starry-sky layer; when that ends, two stars rotate, three staggered
 * meteor loops run on mHandler, and 3000 ms later the stage scales in. Each stage then starts the
 * next from its onAnimationEnd: lights and clouds, side lights, newlyweds slide, flower door, and
 * the final kiss image. Shared state is imageResMap, so each ImageView's drawable is set once, and
 * the imageViews pool of finished meteor views, which is refilled by TranslateAnimationListener.
 * setVisibility drops every runnable pending on mHandler and resets the layers to the hidden state
 * the chain starts from.
 */
package com.daltavia.view

import android.content.Context
import android.os.Handler
import android.support.annotation.AnimRes
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import me.daltavia.R

class Gift49999View : RelativeLayout {
    private lateinit var view: View
    /**
     * Records which drawable each ImageView was given, keyed by the view instance, so setImageView
     * assigns a resource only the first time a view is seen.
     */
    private val imageResMap: HashMap<ImageView, Int> = HashMap()
    /**
     * The no-argument Handler binds to the looper of the constructing thread. The meteor loops and
     * the delayed stage start are posted here, and setVisibility removes them all at once.
     */
    private val mHandler: Handler = Handler()
    private val random: Random = Random()
    /**
     * Reassigned on every meteor run and read only right after, when applied to that run's
     * ImageView.
     */
    private var lp: RelativeLayout.LayoutParams? = null
    /**
     * Pool of meteor ImageViews whose flight has ended. TranslateAnimationListener appends to it,
     * and the meteor runnable takes from the front.
     */
    private val imageViews: ArrayList<ImageView> = ArrayList()
    /**
     * Three candidate meteor widths in pixels, resolved from dimension resources at construction.
     * The meteor runnable picks one at random for each flight.
     */
    private val meteorImageSize = intArrayOf(resources.getDimensionPixelSize(R.dimen.image_size_95dp),
                resources.getDimensionPixelSize(R.dimen.image_size_120dp),
                resources.getDimensionPixelSize(R.dimen.image_size_150dp))

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Passing this as the root attaches the inflated children to this layout, and View.inflate
     * then returns that root, so view refers to this view itself.
     */
    private fun init() {
        view = View.inflate(context, R.layout.view_super_gift49999, this)
    }

    /**
     * Starts the effect from its first stage. Stopping it is done through setVisibility with a
     * value other than VISIBLE.
     */
    fun showEffect() {
        startStarrySkyAlphaAnimation()
    }

    /**
     * The drawable is only set when the view has no recorded resource. A later call for the same
     * view with a different resId is ignored, which keeps replays from reloading images.
     */
    private fun setImageView(imageView: ImageView, @DrawableRes resId: Int) {
        if (!imageResMap.containsKey(imageView) || imageResMap[imageView] == null) {
            imageView.setImageResource(resId)
            imageResMap[imageView] = resId
        }
    }

    /**
     * Each layer is set INVISIBLE before startAnimation, and its listener's onAnimationStart makes
     * it VISIBLE. This keeps the layer from appearing at full opacity before the first frame of
     * the fade is drawn.
     */
    private fun startStarrySkyAlphaAnimation() {
        setImageView(view.findViewById<ImageView>(R.id.starrySkyImg), R.drawable.daltavia_img_gift49999_starry_sky)
        setImageView(view.findViewById<ImageView>(R.id.starrySkyImg2), R.drawable.daltavia_img_gift49999_starry_sky)
        setImageView(view.findViewById<ImageView>(R.id.starrySkyImg3), R.drawable.daltavia_img_gift49999_starry_sky)
        setImageView(view.findViewById<ImageView>(R.id.star1), R.drawable.daltavia_icon_gift_car_star)
        setImageView(view.findViewById<ImageView>(R.id.star2), R.drawable.daltavia_icon_gift_car_star)
        val animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.findViewById<RelativeLayout>(R.id.baseLayout).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // The two stars use opposite rotation resources and are not chained any further.
                // They run until setVisibility clears them.
                startSkyStarSetAnimation(view.findViewById<ImageView>(R.id.star1), R.anim.effect_star_right_rotate)
                startSkyStarSetAnimation(view.findViewById<ImageView>(R.id.star2), R.anim.effect_star_left_rotate)
                // Three independent loops are started 0, 400 and 800 ms apart, and each reposts
                // itself every 1400 ms. Meteors therefore start at 0, 400, 800, 1400, 1800, 2200,
                // 2800 ms and so on, with gaps of 400, 400 and 600 ms.
                addViewAndStartMeteorAnimation(0L)
                addViewAndStartMeteorAnimation(400L)
                addViewAndStartMeteorAnimation(800L)
                // The stage starts 3000 ms after the sky fade ends. The meteor loops are not
                // stopped and keep running behind it.
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        startStageScaleAnimation()
                    }
                }, 3000L)

            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        view.findViewById<RelativeLayout>(R.id.baseLayout).visibility = View.INVISIBLE
        view.findViewById<RelativeLayout>(R.id.baseLayout).startAnimation(animation)

    }

    private fun startSkyStarSetAnimation(imageView: ImageView, @AnimRes id: Int) {
        imageView.startAnimation(AnimationUtils.loadAnimation(context, id))
    }

    /**
     * Posts a self-rescheduling runnable after delayMillis. Each run launches one meteor and then
     * posts itself again, so the loop only ends when mHandler's callbacks are removed.
     */
    private fun addViewAndStartMeteorAnimation(delayMillis: Long) {
        val dm = resources.displayMetrics

        val meteor = object : Runnable {
            override fun run() {
                // Height keeps a 0.6425 ratio to the width. For example, a 300 px width gives a
                // 192 px tall view after toInt truncation.
                val size = meteorImageSize[random.nextInt(meteorImageSize.size)]
                lp = LayoutParams(size, (size * 0.6425).toInt())
                val imageView: ImageView
                if (imageViews.size > 0) {
                    // The oldest pooled view is reused. It is still a child of skyStarLayout (the
                    // end listener only hides it), and addView throws for a view that already has
                    // a parent, so it must be removed first. Re-adding it also places it on top of
                    // the other meteors.
                    imageView = imageViews.removeAt(0)
                    view.findViewById<RelativeLayout>(R.id.skyStarLayout).removeView(imageView)
                } else {
                    // A new view is created only when the pool is empty. The number of meteor
                    // views therefore grows only while every existing one is still in flight.
                    imageView = ImageView(context)
                    imageView.setImageResource(R.drawable.daltavia_img_gift49999_star)
                }
                imageView.layoutParams = lp
                // Kept hidden until TranslateAnimationListener.onAnimationStart shows it, so it
                // never flashes at the layout origin.
                imageView.visibility = View.INVISIBLE
                view.findViewById<RelativeLayout>(R.id.skyStarLayout).addView(imageView)

                // Random horizontal start in the range [0, widthPixels).
                val star = random.nextInt(dm.widthPixels).toFloat()

                // The view has no layout rules, so it sits at the top-left of skyStarLayout, and
                // the pixel deltas below act as positions in that layout. Example with width 1080
                // and size 300: the threshold is 1080 - 540 = 540. A star at 800 exceeds it, so
                // the flight starts at -280, off the left edge. A star at 400 starts at 400.
                val animation: TranslateAnimation
                // Too close to the right edge: start left of the screen instead
                val firstParam = if (star > (dm.widthPixels - size * 1.8)) {
                    -(dm.widthPixels - star)
                } else {
                    star
                }
                // Ends one meteor width past the right edge, so the view leaves the screen
                // completely. For example, 1080 + 300 = 1380. The vertical travel runs from
                // -192.75, just above the top, down to 1380 * 0.4 = 552.
                val secondParam = dm.widthPixels + size.toFloat()
                animation = TranslateAnimation(firstParam,
                        secondParam, -(size * 0.6425).toFloat(), (secondParam * 0.4).toFloat())
                // The 1000 ms flight is shorter than the 1400 ms repost interval. Each loop's
                // previous meteor has therefore normally returned to the pool before that loop
                // runs again.
                animation.duration = 1000L
                animation.setAnimationListener(TranslateAnimationListener(imageView))
                imageView.startAnimation(animation)
                mHandler.postDelayed(this, 1400L)
            }
        }
        mHandler.postDelayed(meteor, delayMillis)
    }

    /**
     * Internal rather than private, and only reached from the 3000 ms delayed runnable here. The
     * duration is set to 800 ms in code, which replaces whatever the scale resource declares. On
     * end, the light rotation and cloud fade start together.
     */
    internal fun startStageScaleAnimation() {
        setImageView(view.findViewById<ImageView>(R.id.stageImg), R.drawable.daltavia_img_gift49999_stage)
        setImageView(view.findViewById<ImageView>(R.id.stageRoofImg), R.drawable.daltavia_img_gift49999_stage_roof)
        setImageView(view.findViewById<ImageView>(R.id.stageLight1), R.drawable.daltavia_img_gift49999_stage_light)
        setImageView(view.findViewById<ImageView>(R.id.stageLight2), R.drawable.daltavia_img_gift49999_stage_light)
        setImageView(view.findViewById<ImageView>(R.id.stageLight3), R.drawable.daltavia_img_gift49999_stage_light)
        setImageView(view.findViewById<ImageView>(R.id.stageLight4), R.drawable.daltavia_img_gift49999_stage_light)
        setImageView(view.findViewById<ImageView>(R.id.catwalkImg), R.drawable.daltavia_img_gift49999_catwalk)
        setImageView(view.findViewById<ImageView>(R.id.circularCatwalkImg), R.drawable.daltavia_img_gift49999_circular_catwalk)
        setImageView(view.findViewById<ImageView>(R.id.catwalkFlowerImg), R.drawable.daltavia_img_gift49999_catwalk_flower)
        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_scale_anim)
        animation.duration = 800L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.findViewById<RelativeLayout>(R.id.mainLayout).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startLightRotateAnimation()
                startCloudAlphaAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        view.findViewById<RelativeLayout>(R.id.mainLayout).visibility = View.INVISIBLE
        view.findViewById<RelativeLayout>(R.id.mainLayout).startAnimation(animation)


    }

    /**
     * A single Animation instance is started on all four stage lights, so they share its timing
     * and rotate in step.
     */
    private fun startLightRotateAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_star_right_rotate)
        view.findViewById<ImageView>(R.id.stageLight1).startAnimation(animation)
        view.findViewById<ImageView>(R.id.stageLight2).startAnimation(animation)
        view.findViewById<ImageView>(R.id.stageLight3).startAnimation(animation)
        view.findViewById<ImageView>(R.id.stageLight4).startAnimation(animation)

    }

    /**
     * Fades in the cloud layer over 1000 ms. Its end starts the cloud drifts and both side lights,
     * and each side light leads on to the newlyweds stage.
     */
    private fun startCloudAlphaAnimation() {
        setImageView(view.findViewById<ImageView>(R.id.cloudBg), R.drawable.daltavia_img_gift49999_cloud_bg)

        val animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        animation.duration = 1000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.findViewById<RelativeLayout>(R.id.cloudLayout).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                setImageView(view.findViewById<ImageView>(R.id.cloud1), R.drawable.daltavia_img_gift49999_cloud1)
                setImageView(view.findViewById<ImageView>(R.id.cloud2), R.drawable.daltavia_img_gift49999_cloud3)
                setImageView(view.findViewById<ImageView>(R.id.cloud3), R.drawable.daltavia_img_gift49999_cloud2)
                setImageView(view.findViewById<ImageView>(R.id.cloud4), R.drawable.daltavia_img_gift49999_cloud1)

                // Clouds 1 and 2 first move by the right-translate resource, then by the
                // left-reverse one. Clouds 3 and 4 do the mirror pair. The second leg is started
                // by CloudTranslateAnimationListener.
                val cloud1Animation = startCloudTranslateAnimation(view.findViewById<ImageView>(R.id.cloud1), R.anim.super_gift_right_translate_anim)
                // The listener is attached right after startAnimation. The animation only begins
                // on the next drawn frame, so onAnimationStart still reaches this listener and
                // unhides the cloud.
                cloud1Animation.setAnimationListener(CloudTranslateAnimationListener(view.findViewById<ImageView>(R.id.cloud1), R.anim.super_gift_left_reverse_translate_anim))
                val cloud2Animation = startCloudTranslateAnimation(view.findViewById<ImageView>(R.id.cloud2), R.anim.super_gift_right_translate_anim)
                cloud2Animation.setAnimationListener(CloudTranslateAnimationListener(view.findViewById<ImageView>(R.id.cloud2), R.anim.super_gift_left_reverse_translate_anim))
                val cloud3Animation = startCloudTranslateAnimation(view.findViewById<ImageView>(R.id.cloud3), R.anim.super_gift_left_translate_anim)
                cloud3Animation.setAnimationListener(CloudTranslateAnimationListener(view.findViewById<ImageView>(R.id.cloud3), R.anim.super_gift_right_reverse_translate_anim))
                val cloud4Animation = startCloudTranslateAnimation(view.findViewById<ImageView>(R.id.cloud4), R.anim.super_gift_left_translate_anim)
                cloud4Animation.setAnimationListener(CloudTranslateAnimationListener(view.findViewById<ImageView>(R.id.cloud4), R.anim.super_gift_right_reverse_translate_anim))

                val leftLightImg = view.findViewById<ImageView>(R.id.leftLightImg)
                setImageView(leftLightImg, R.drawable.daltavia_img_gift49999_left_light)
                val rightLightImg = view.findViewById<ImageView>(R.id.rightLightImg)
                setImageView(rightLightImg, R.drawable.daltavia_img_gift49999_right_light)
                // Each side light fades in and then switches to its own rotation resource. Both
                // fade ends also lead into the newlyweds stage.
                startLightAlphaAnimation(leftLightImg, R.anim.super_gift49999_reverse_rotate_anim)
                startLightAlphaAnimation(rightLightImg, R.anim.super_gift49999_reverse_rotate_anim2)

            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        view.findViewById<RelativeLayout>(R.id.cloudLayout).visibility = View.INVISIBLE
        view.findViewById<RelativeLayout>(R.id.cloudLayout).startAnimation(animation)
    }

    /**
     * Hides the view before starting, leaving it to the caller's listener to show it on start. The
     * animation is returned so the caller can attach that listener.
     */
    private fun startCloudTranslateAnimation(imageView: ImageView, @AnimRes id: Int): Animation {
        val animation = AnimationUtils.loadAnimation(context, id)
        imageView.visibility = View.INVISIBLE
        imageView.startAnimation(animation)
        return animation
    }

    /**
     * nextAnimId is started on the same view when the fade-in ends.
     * startNewlywedsTranslateAnimation is entered from this end callback, so it runs once for each
     * side light that finishes.
     */
    private fun startLightAlphaAnimation(imageView: ImageView, @AnimRes nextAnimId: Int) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                imageView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                imageView.startAnimation(AnimationUtils.loadAnimation(context, nextAnimId))
                startNewlywedsTranslateAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        imageView.visibility = View.INVISIBLE
        imageView.startAnimation(animation)

    }


    /**
     * The newlyweds image is visible only while it slides. It is hidden again at the end, just
     * before the flower door fades in.
     */
    private fun startNewlywedsTranslateAnimation() {
        setImageView(view.findViewById<ImageView>(R.id.newlywedsImg), R.drawable.daltavia_img_gift49999_newlyweds)
        val animation = AnimationUtils.loadAnimation(context, R.anim.super_gift49999_newlyweds_translate)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.findViewById<ImageView>(R.id.newlywedsImg).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                view.findViewById<ImageView>(R.id.newlywedsImg).visibility = View.INVISIBLE
                startFlowerDoorAlphaAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.findViewById<ImageView>(R.id.newlywedsImg).startAnimation(animation)

    }

    /**
     * Fades the flower door in over 1000 ms, overriding the resource duration, and then moves on
     * to the kiss image. The door stays VISIBLE afterward.
     */
    private fun startFlowerDoorAlphaAnimation() {
        setImageView(view.findViewById<ImageView>(R.id.flowerDoorImg), R.drawable.daltavia_img_gift49999_flower_door)

        val animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        animation.duration = 1000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.findViewById<ImageView>(R.id.flowerDoorImg).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startKissNewlywedsAlphaAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.findViewById<ImageView>(R.id.flowerDoorImg).visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.flowerDoorImg).startAnimation(animation)

    }

    /**
     * Last stage of the chain: onAnimationEnd does nothing. The kiss image stays VISIBLE until
     * setVisibility hides it.
     */
    private fun startKissNewlywedsAlphaAnimation() {
        setImageView(view.findViewById<ImageView>(R.id.newlywedsKissImg), R.drawable.daltavia_img_gift49999_newlyweds_kiss)

        val animation = AnimationUtils.loadAnimation(context, R.anim.daltavia_audio_alpha_anim)
        animation.duration = 1000L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view.findViewById<ImageView>(R.id.newlywedsKissImg).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.findViewById<ImageView>(R.id.newlywedsKissImg).visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.newlywedsKissImg).startAnimation(animation)
    }

    /**
     * A non-VISIBLE value clears every layer's animation and returns each to INVISIBLE, the state
     * the stage methods expect before they fade layers in. The handler and meteor cleanup below
     * run on every call, including a call with VISIBLE.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) {
            view.findViewById<RelativeLayout>(R.id.baseLayout).clearAnimation()
            view.findViewById<RelativeLayout>(R.id.baseLayout).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.star1).clearAnimation()
            view.findViewById<ImageView>(R.id.star2).clearAnimation()
            view.findViewById<RelativeLayout>(R.id.mainLayout).clearAnimation()
            view.findViewById<RelativeLayout>(R.id.mainLayout).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.stageLight1).clearAnimation()
            view.findViewById<ImageView>(R.id.stageLight2).clearAnimation()
            view.findViewById<ImageView>(R.id.stageLight3).clearAnimation()
            view.findViewById<ImageView>(R.id.stageLight4).clearAnimation()
            view.findViewById<RelativeLayout>(R.id.cloudLayout).clearAnimation()
            view.findViewById<RelativeLayout>(R.id.cloudLayout).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.cloud1).clearAnimation()
            view.findViewById<ImageView>(R.id.cloud1).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.cloud2).clearAnimation()
            view.findViewById<ImageView>(R.id.cloud2).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.cloud3).clearAnimation()
            view.findViewById<ImageView>(R.id.cloud3).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.cloud4).clearAnimation()
            view.findViewById<ImageView>(R.id.cloud4).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.leftLightImg).clearAnimation()
            view.findViewById<ImageView>(R.id.leftLightImg).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.rightLightImg).clearAnimation()
            view.findViewById<ImageView>(R.id.rightLightImg).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.newlywedsImg).clearAnimation()
            view.findViewById<ImageView>(R.id.newlywedsImg).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.flowerDoorImg).clearAnimation()
            view.findViewById<ImageView>(R.id.flowerDoorImg).visibility = View.INVISIBLE
            view.findViewById<ImageView>(R.id.newlywedsKissImg).clearAnimation()
            view.findViewById<ImageView>(R.id.newlywedsKissImg).visibility = View.INVISIBLE

        }
        // Passing null removes every pending runnable and message. This ends all three meteor
        // loops and cancels the stage start if the 3000 ms delay has not yet elapsed.
        mHandler.removeCallbacksAndMessages(null)
        // skyStarLayout holds only the meteor views added by the meteor runnable. All of them are
        // detached below, while the imageViews pool keeps its references for reuse by a later
        // effect.
        val childCount = view.findViewById<RelativeLayout>(R.id.skyStarLayout).childCount

        for (i in 0..childCount-1){
            view.findViewById<RelativeLayout>(R.id.skyStarLayout).getChildAt(i).clearAnimation()
        }
        view.findViewById<RelativeLayout>(R.id.skyStarLayout).removeAllViews()


    }

    /**
     * Shows the meteor when its flight begins. At the end it clears the animation, hides the
     * meteor and returns it to the pool, leaving it attached to skyStarLayout until the next run
     * takes it.
     */
    private inner class TranslateAnimationListener internal constructor(private val imageView: ImageView) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            imageView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            imageView.clearAnimation()
            imageView.visibility = View.INVISIBLE
            imageViews.add(imageView)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Shows the cloud when its first leg starts and starts the second leg, id, when it ends. The
     * second leg is given no listener here, so nothing in this class chains after it.
     */
    private inner class CloudTranslateAnimationListener internal constructor(private val imageView: ImageView, @AnimRes private val id: Int) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            imageView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            imageView.startAnimation(AnimationUtils.loadAnimation(context, id))
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

}
