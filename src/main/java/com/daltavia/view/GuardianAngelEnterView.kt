/*
 * Shows a short slide-in banner for each guardian-angel role entry, one at a time. setView filters
 * incoming messages and appends the accepted ones to a queue. Only the first queued message starts
 * the animation. Each exit animation's end removes the head and starts the next entry until the
 * queue is empty. setData binds the head's avatar, nickname and click target before each entrance.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.common.CommonUtils
import com.elvavik.utils.ImageDownloader
import com.daltavia.model.RoleEnterMessage
import com.daltavia.model.V2Member
import me.daltavia.R

class GuardianAngelEnterView : RelativeLayout {

    private val TAG = GuardianAngelEnterView::class.java.simpleName

    /**
     * FIFO queue: index 0 is the banner on screen, removed only when its exit animation ends.
     */
    private val roleEnterMessages = ArrayList<RoleEnterMessage>()
    private var view: View? = null

    private var statPage: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setView(roleEnterMessage: RoleEnterMessage?, statPage: String?) {
        // Stored even when the message is rejected, so the page value applies to later clicks.
        this.statPage = statPage
        // Messages without a member or without the guardian_angel flag are ignored.
        if (roleEnterMessage == null || roleEnterMessage.member == null || !roleEnterMessage.guardian_angel) {
            return
        }
        if (view == null) {
            // Inflated once, on the first accepted message.
            view = View.inflate(context, R.layout.daltavia_view_guardian_angel_enter, this)
        }
        visibility = View.VISIBLE
        roleEnterMessages.add(roleEnterMessage)
        // A size above one means a banner is already playing, and the new message waits until the
        // exit chain reaches it.
        if (roleEnterMessages.size == 1) {
            startEnterAnimation()
        }
    }

    private fun setData(member: V2Member) {
        ImageDownloader.getInstance().loadCirCle(context, view!!.findViewById(R.id.avatarImage) as ImageView,
                member.avatar_url, R.drawable.daltavia_img_avatar_bg)
        val tvNickname = view!!.findViewById<TextView>(R.id.enterNicknameText)
        tvNickname.text = context.getString(R.string.daltavia_live_enter_effect_desc, member.nickname)
        // Replaced for every banner, so a click opens the member currently shown.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonUtils.gotoMemberDetail(context, member.id, statPage)
            }
        })
    }

    private fun startEnterAnimation() {
        if (roleEnterMessages.isEmpty()) {
            return
        }

        val member = roleEnterMessages[0].member
        // setView only queues messages with a non-null member, so the !! holds for queued entries.
        setData(member!!)

        visibility = View.VISIBLE
        val animationIn =
            AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_left_in_mini)
        animationIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                view!!.findViewById<RelativeLayout>(R.id.baseLayout).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startExitAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view!!.findViewById<RelativeLayout>(R.id.baseLayout).startAnimation(animationIn)
    }

    private fun startExitAnimation() {
        val animationOut = AnimationUtils.loadAnimation(context, R.anim.mi_right_out)
        // The hold is shorter when more banners are waiting: 1800 ms before leaving with one
        // queued, 800 ms with a backlog.
        animationOut.startOffset = if (roleEnterMessages.size == 1) 1800L else 800L
        animationOut.duration = 400L
        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                view!!.findViewById<RelativeLayout>(R.id.baseLayout).visibility = View.INVISIBLE
                // The view is hidden between banners, and startEnterAnimation makes it visible
                // again if another message is queued.
                visibility = View.GONE
                roleEnterMessages.removeAt(0)
                startEnterAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view!!.findViewById<RelativeLayout>(R.id.baseLayout).startAnimation(animationOut)
    }
}
