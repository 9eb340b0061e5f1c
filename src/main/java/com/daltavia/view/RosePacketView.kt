/*
 * Presents a rose-packet popup that fades in, lets the user claim the packet, and hides itself
 * after ten seconds. showView stores the context and detail, inflates the layout once, fills in
 * the avatar, name and question, and schedules the auto-hide on mHandler. Tapping openBtn spins it
 * around the Y axis while getRosePacket sends the request. On success it launches
 * RosePacketDetailActivity for a result and hides the popup; on failure it shows an error toast.
 * hideView fades the packet out and cancels pending callbacks.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvavik.common.CommonDefine
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.daltavia.activity.RosePacketDetailActivity
import com.daltavia.model.RosePacketDetail
import com.daltavia.utils.CustomRotateAnimation

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RosePacketView : RelativeLayout, View.OnClickListener{

    /**
     * Set by showView and cast to Activity when launching the detail screen, so it must be the
     * host Activity.
     */
    private var mContext: Context? = null

    private var view: View? = null
    private var detail: RosePacketDetail? = null
    /**
     * Runs the delayed auto-hide. hideView cancels it and sets it to null, and showView recreates
     * it.
     */
    private var mHandler: Handler? = Handler()

    constructor(context: Context) : super(context) {

        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

        init()

    }

    private  fun init(){
        // The view starts invisible and only appears through showView.
        visibility = View.INVISIBLE
    }

    fun showView(mContext: Context,detail: RosePacketDetail?) {
        // A null detail leaves the stored detail, the visibility and any pending timer unchanged.
        if (detail == null) return

        this.mContext = mContext
        this.detail = detail
        // Listeners are attached only on the first inflate, so repeated shows do not register them
        // again.
        if (view == null) {

            this.view = View.inflate(context, R.layout.daltavia_view_rose_packet, this)

            initListener()
        }

        visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(context, R.anim.window_open_alpha_anim)
        anim.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {

            }

            // packetLayout is made visible when the fade-in starts, because the fade-out leaves it
            // INVISIBLE.
            override fun onAnimationStart(animation: Animation) {
                view!!.findViewById<RelativeLayout>(R.id.packetLayout).visibility = View.VISIBLE

            }

        })

        // Any running animation on packetLayout is cleared so the fade-in starts from its
        // beginning.
        view!!.findViewById<RelativeLayout>(R.id.packetLayout).clearAnimation()
        view!!.findViewById<RelativeLayout>(R.id.packetLayout).startAnimation(anim)

        initView(detail)

        if (mHandler == null) {
            mHandler = Handler()
        }
        // Removing pending callbacks first means a second showView restarts the 10000 ms countdown
        // instead of queuing another hide.
        mHandler!!.removeCallbacksAndMessages(null)

        // Hide automatically after 10 seconds if still shown
        mHandler!!.postDelayed({
            // This check skips the hide when the view was already made invisible in the meantime.
            if (visibility == View.VISIBLE) {
                hideView()
            }
        }, 10000)
    }

    private fun initListener() {
        view!!.findViewById<RelativeLayout>(R.id.closeBtn).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.openBtn).setOnClickListener(this)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeBtn -> hideView()
            R.id.openBtn -> getRosePacket()
        }
    }

    /**************************************************************************************************************************
     * 初始化数据
     */
    private fun initView(detail: RosePacketDetail) {
        // Without a member, the avatar falls back to the placeholder and the name is cleared, so
        // data from a previous detail is not left on screen.
        if (detail.member != null) {
            ImageDownloader.getInstance().loadCirCle(context, view!!.findViewById<ImageView>(R.id.avatarImg),
                    detail.member!!.avatar_url, R.drawable.daltavia_img_avatar_bg)
            view!!.findViewById<TextView>(R.id.packetNameText).text = context.resources.getString(R.string.rose_packet_name, detail.member!!.nickname, "")
        } else {
            view!!.findViewById<ImageView>(R.id.avatarImg).setImageResource(R.drawable.daltavia_img_avatar_bg)
            view!!.findViewById<TextView>(R.id.packetNameText).text = ""
        }
        if (TextUtils.isEmpty(detail.play)) {
            view!!.findViewById<TextView>(R.id.questionText).text = ""
        } else {
            var play = detail.play!!
            // The question is capped at 20 characters. For example, a 25-character play shows only
            // its first 20 inside the formatted string.
            if (play.length > 20) {
                play = play.substring(0, 20)
            }
            view!!.findViewById<TextView>(R.id.questionText).text = context.getString(R.string.rose_packet_question_text, play)
        }

    }

    /**************************************************************************************************************************
     * 领取红包
     */
    private fun getRosePacket() {
        // Guards against a click before any showView has stored a detail.
        if (detail == null) return

        setOpenAnimation()

        MiApi.getInstance().getRosePacket(detail!!.id).enqueue(object : Callback<RosePacketDetail> {
            override fun onResponse(call: Call<RosePacketDetail>?, response: Response<RosePacketDetail>?) {
                // The spin stops as soon as the request answers, even if the 2000 ms rotation has
                // not finished.
                view!!.findViewById<ImageView>(R.id.openBtn).clearAnimation()
                if (response!!.isSuccessful) {
                    val intent = Intent(context, RosePacketDetailActivity::class.java)
                    intent.putExtra("rose_packet_id", detail!!.id)
                    intent.putExtra("from_page", "page_get_rose_packet")
                    (mContext as Activity).startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_ROSE_PACKET)
                    // Hiding after the launch also cancels the auto-hide timer through hideView.
                    hideView()
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<RosePacketDetail>?, t: Throwable?) {
                view!!.findViewById<ImageView>(R.id.openBtn).clearAnimation()
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    /**
     * 设置打开的动画
     */
    private fun setOpenAnimation() {
        // The pivot is the button's centre in its own pixels. For example, a 120 by 80 button
        // rotates around 60, 40.
        val width = view!!.findViewById<ImageView>(R.id.openBtn).width/2.0f

        val height = view!!.findViewById<ImageView>(R.id.openBtn).height/2.0f

        val customRotate = CustomRotateAnimation(0f,360f,width,height,0f,CustomRotateAnimation.ROTATE_Y_AXIS,true)

        customRotate.duration = 2000
        customRotate.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {
            }

            // When the spin runs its full 2000 ms without a response, it is cleared here and
            // relese is called on the animation.
            override fun onAnimationEnd(animation: Animation) {
                view!!.findViewById<ImageView>(R.id.openBtn).clearAnimation()
                customRotate.relese()

            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        view!!.findViewById<ImageView>(R.id.openBtn).startAnimation(customRotate)
    }

    /**************************************************************************************************************************
     * 隐藏视图
     */
    fun hideView(): Boolean {
        // Before the first showView there is nothing to hide, so true is returned and the handler
        // is left untouched.
        if (view == null) return true

        // This is also the return value: true when the view was already not visible, false when
        // this call starts a fade-out.
        val isHideView = visibility != View.VISIBLE

        if (!isHideView) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.window_close_alpha_anim)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                // The packet and the whole view become invisible only when the fade-out ends, so
                // the popup stays on screen while it fades.
                override fun onAnimationEnd(animation: Animation) {
                    view!!.findViewById<RelativeLayout>(R.id.packetLayout).visibility = View.INVISIBLE
                    visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animation) {

                }

            })

            view!!.findViewById<RelativeLayout>(R.id.packetLayout).clearAnimation()
            view!!.findViewById<RelativeLayout>(R.id.packetLayout).startAnimation(anim)
        }

        // Callbacks are cancelled on every call, even when the view is already hidden. The handler
        // is then dropped, and the next showView creates a new one.
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }

        return isHideView
    }
}
