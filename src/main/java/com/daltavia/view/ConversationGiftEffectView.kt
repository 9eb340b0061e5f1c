/*
 * Shows animated gift notifications over a conversation. checkGiftMsgs filters incoming messages
 * and marks each handled one in PrefUtils so it plays once. It queues gift records as SendGift
 * entries. sendGiftsRunnable, posted to a main-looper handler, takes one entry per pass and adds a
 * sidebar row through showNormalGiftEffect and NormalGiftEffectHolder; gifts priced 99 or more
 * also start superGiftView. Each row slides in, may count up its quantity, then removes itself.
 * init must run first, since every method reads view and isLeft reads currentMember.
 */
package com.daltavia.view

import android.content.Context
import android.os.Looper
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.model.CurrentMember
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.PrefUtils
import com.daltavia.model.Member
import com.daltavia.model.Msg
import com.daltavia.model.NewConversation
import com.daltavia.model.V2Member
import com.daltavia.model.live.Gift
import com.daltavia.utils.YDHandler
import com.daltavia.view.periscope.PeriscopeLayout
import me.daltavia.R

class ConversationGiftEffectView : RelativeLayout {
    /**
     * Queue in arrival order: checkGiftMsgs appends, and sendGiftsRunnable consumes from index 0
     * and caps it at 100 entries.
     */
    private var sendGifts = ArrayList<SendGift>()
    var view: View? = null
    /**
     * Main-looper handler, so the queue loop, the flower timeout and the delayed row removals all
     * run on the UI thread.
     */
    private var handler = YDHandler(Looper.getMainLooper())
    private var currentMember: CurrentMember? = null
    // Plays the oldest queued gift, then reschedules itself every 2 seconds
    private var sendGiftsRunnable = object : Runnable {
        override fun run() {
            // An empty queue returns without rescheduling, so the loop stops until checkGiftMsgs
            // posts it again.
            if (sendGifts.size < 1) {
                return
            }

            var gift = sendGifts[0]

            // isLeft means the recipient is the current member, which picks the left-in sidebar
            // layout and animation.
            if (gift.isLeft) {
                showNormalGiftEffect(gift, NormalGiftEffectHolder(R.layout.converstaion_gift_sidebar))
            } else {
                showNormalGiftEffect(gift, NormalGiftEffectHolder(R.layout.conversation_gift_sidebar_reverse))
            }
            if (gift.gift != null) {
                // Gifts priced 99 or more also play on superGiftView, in addition to the sidebar
                // row.
                if (gift.gift!!.price >= 99) {
                    val giftSendAndEffectView = view!!.findViewById<GiftSendAndEffectView>(R.id.giftSendAndEffectView)
                    val superGiftView = giftSendAndEffectView.superGiftView
                    superGiftView.startEffect(gift.gift!!)

                }
            }
            sendGifts.removeAt(0)

            // Keeps at most 100 pending gifts by discarding the oldest; e.g. 103 left after the
            // removal above drops the first 3.
            while (sendGifts.size > 100) {
                sendGifts.removeAt(0)
            }
            // Removing first keeps a single pending copy of the runnable when it is already
            // scheduled.
            handler.removeCallbacks(this)
            handler.postDelayed(this, 2000)
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = RelativeLayout.inflate(context, R.layout.daltavia_view_conversation_gift_effect, this)
        currentMember = CurrentMember.mine(context)
    }

    /**
     * Scans msgs and queues gift effects. A null conversation returns at once, so the runnable is
     * not started and giftSendAndEffectView is not shown.
     */
    fun checkGiftMsgs(msgs: List<Msg>, conversation: NewConversation?) {
        if (conversation == null) {
            return
        }
        for (msg in msgs) {
            // Each message's effect is shown only once
            if (!PrefUtils.getBoolean(context, "msg_" + msg.msg_id + "_gift_showed", false)) {

                // The shown flag is written before queuing, so a msg_id repeated later in the same
                // list, or in a later call, is skipped.
                if ("ConsumeRecord" == msg.meta_type && msg.consume_record != null && msg.consume_record.gift != null && msg.member != null) {
                    PrefUtils.putBoolean(context, "msg_" + msg.msg_id + "_gift_showed", true)

                    var sendGift = SendGift()
                    sendGift.fromMember = msg.member
                    var target_member: V2Member? = null

                    // When isTargetMember returns non-null for the sender, the recipient comes
                    // from member_conversation, otherwise from target_conversation; either may
                    // leave targetMember null.
                    if (conversation.isTargetMember(msg.member.member_id) != null) {
                        target_member = conversation.member_conversation?.member
                    } else {
                        target_member = conversation.target_conversation?.member
                    }

                    sendGift.targetMember = target_member
                    // liveGift receives the record's count, which later drives the X1..Xn counter.
                    sendGift.gift = msg.consume_record.gift.liveGift(msg.consume_record.count)
                    sendGifts.add(sendGift)
                } else if ("Hint" == msg.meta_type && msg.hint != null && msg.hint.getContent(context, msg.member_id) != null) {
                    val hint = msg.hint.getContent(context, msg.member_id)
                    // Only hints containing this phrase are marked shown; other hints stay
                    // unmarked and are checked again on every call.
                    if (hint.contains("开启畅聊模式")) {

                        PrefUtils.putBoolean(context, "msg_" + msg.msg_id + "_gift_showed", true)
                        val flowerView = view!!.findViewById<PeriscopeLayout>(R.id.flowerView)
                        flowerView.visibility = View.VISIBLE

                        // The flower layer is hidden again 1000 ms after being shown.
                        handler.postDelayed({
                            view!!.findViewById<PeriscopeLayout>(R.id.flowerView).visibility = View.GONE
                        }, 1000)
                    }
                }
            }
        }
        // Schedules the queue loop through YDHandler's postFrequencyly with 1000; the call is made
        // even when nothing new was queued.
        handler.postFrequencyly(sendGiftsRunnable, 1000)
        var giftSendAndEffectView = view!!.findViewById<GiftSendAndEffectView>(R.id.giftSendAndEffectView)
        giftSendAndEffectView.visibility = View.VISIBLE
    }

    internal inner class SendGift {
        var fromMember: Member? = null
        var targetMember: V2Member? = null
        var gift: Gift? = null

        /**
         * True when the recipient's id equals the current member's id; currentMember is
         * dereferenced with !!, so init must have set it.
         */
        val isLeft: Boolean
            get() = targetMember?.id == currentMember!!.id
    }

    /**
     * Inserts the holder's row at index 0 of normalEffectLayout, so the newest row sits on top. It
     * fills the avatar, gift icon and caption, then starts the slide-in; the row removes itself
     * once its animations finish.
     */
    private fun showNormalGiftEffect(gift: SendGift, holder: NormalGiftEffectHolder) {
        val mEffectLayout = view!!.findViewById<LinearLayout>(R.id.normalEffectLayout)
        mEffectLayout.addView(holder.rootView, 0)
        ImageDownloader.getInstance().loadCirCle(context, holder.imgAvatar, gift.fromMember?.avatar_url, R.drawable.daltavia_img_avatar_bg)
        ImageDownloader.getInstance().load(context, holder.iconRose, gift.gift?.icon_url, R.drawable.daltavia_img_gift_giving_icon)
        // hasCombo is 1 when count exceeds 1, otherwise the count itself, e.g. count 5 gives X1
        // and count 0 gives X0; the label stays hidden until counting starts.
        val hasCombo = gift.gift?.let { if (it.count > 1) 1 else it.count }
        holder.txtRoseCount!!.text = "X" + hasCombo
        holder.txtRoseCount!!.visibility = View.INVISIBLE
        // The caption uses the second-person word when the viewer is the recipient, else TA,
        // followed by the gift name.
        holder.txtToNick!!.text = "送" + (if (gift.isLeft) "你" else  "TA") + gift.gift?.name
        holder.animation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (gift.gift != null) {
                    // Quantities above 1 count up before removal; single gifts and null gifts fall
                    // through to the posted removal below.
                    if (gift.gift!!.count > 1) {
                        holder.txtRoseCount!!.text = "X1"
                        holder.txtRoseCount!!.visibility = View.VISIBLE
                        val countAnim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold)
                        countAnim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {
                                // Parses the current label, e.g. X2 gives 3. For count 3 the
                                // labels go X1, X2, X3, and the next pass sees 4 > 3 and removes
                                // the row after 300 ms.
                                var count = holder.txtRoseCount!!.text.toString().replace("X", "").toInt() + 1
                                if (count <= gift.gift!!.count) {
                                    holder.txtRoseCount!!.text = "X" + count
                                    val countAnim = AnimationUtils.loadAnimation(context, R.anim.live_gift_count_big_small_hold)
                                    // A fresh animation reuses this listener, so counting repeats
                                    // until the gift's count is reached.
                                    countAnim.setAnimationListener(this)
                                    holder.txtRoseCount!!.startAnimation(countAnim)
                                } else {
                                    handler.postDelayed(object : Runnable {
                                        override fun run() {

                                            view!!.findViewById<LinearLayout>(R.id.normalEffectLayout).removeView(holder.rootView)
                                        }
                                    }, 300)
                                }
                            }

                            override fun onAnimationRepeat(animation: Animation) {

                            }
                        })
                        holder.txtRoseCount!!.startAnimation(countAnim)
                        // Returning skips the removal below, because the counter chain removes the
                        // row itself when it finishes.
                        return
                    }
                }
                handler.post {
                    view!!.findViewById<LinearLayout>(R.id.normalEffectLayout).removeView(holder.rootView)
                }

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        holder.rootView!!.startAnimation(holder.animation)
    }

    /**
     * Inflates one of the two sidebar layouts and binds its child views and matching slide-in
     * animation; any other resource id leaves every field null.
     */
    private inner class NormalGiftEffectHolder(@LayoutRes resource: Int) {
        var rootView: View? = null
        var imgAvatar: ImageView? = null
        var iconRose: ImageView? = null
        var txtRoseCount: TextView? = null
        var txtToNick: TextView? = null
        var animation: Animation? = null
        var isLeft = false

        init {
            when (resource) {
                R.layout.converstaion_gift_sidebar -> {
                    rootView = View.inflate(context, R.layout.converstaion_gift_sidebar, null)
                    imgAvatar = rootView!!.findViewById<ImageView>(R.id.imgAvatar)
                    iconRose = rootView!!.findViewById<ImageView>(R.id.iconRose)
                    txtRoseCount = rootView!!.findViewById<TextView>(R.id.txtRoseCount)
                    txtToNick = rootView!!.findViewById<TextView>(R.id.txtToNick)
                    animation = AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_left_in)
                    isLeft = true
                }
                R.layout.conversation_gift_sidebar_reverse -> {
                    rootView = View.inflate(context, R.layout.conversation_gift_sidebar_reverse, null)
                    imgAvatar = rootView!!.findViewById<ImageView>(R.id.imgAvatar)
                    iconRose = rootView!!.findViewById<ImageView>(R.id.iconRose)
                    txtRoseCount = rootView!!.findViewById<TextView>(R.id.txtRoseCount)
                    txtToNick = rootView!!.findViewById<TextView>(R.id.txtToNick)
                    animation = AnimationUtils.loadAnimation(context, R.anim.live_rose_effect_right_in)
                    isLeft = false
                }
            }
        }
    }


}
