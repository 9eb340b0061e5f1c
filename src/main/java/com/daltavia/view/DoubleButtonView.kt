/*
 * Shows a bar of action buttons for another member's profile and turns each tap into a listener
 * callback or a direct action. init inflates the layout into this view, loads the signed-in member
 * and the stored configuration once, and hides the bar. setView must then be called with the
 * target member, a source page tag and a listener before anything appears. It picks labels for up
 * to four buttons (first, left, right, single) from the matchmaker flags, the sexes, the relation
 * flags and the source page. It then attaches one shared click handler to all four, which acts on
 * the button's trimmed text at tap time, so labels and actions are linked only by matching
 * strings.
 */
package com.daltavia.view

import android.content.Context
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.utils.PrefUtils
import com.elvavik.utils.StatUtil
import com.daltavia.model.Configuration
import com.daltavia.model.V2Member
import me.daltavia.R

class DoubleButtonView : RelativeLayout {
    /**
     * Set only by setView after its early-return checks; the click handler reads its id when
     * opening a conversation.
     */
    private var targetMember: V2Member? = null
    /**
     * Loaded once in init and later dereferenced with !!, so CurrentMember.mine must have returned
     * a member before setView or any matchmaker check runs.
     */
    private var currentMember: CurrentMember? = null
    /**
     * May stay null; every read falls back to 20 for the rose count or video price it supplies.
     */
    private var configuration: Configuration? = null
    var view: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    private fun init() {
        // Inflating with this as root attaches the layout as children of this view, so every later
        // findViewById on view reaches the buttons.
        view = RelativeLayout.inflate(context, R.layout.daltavia_view_double_button, this)
        currentMember = CurrentMember.mine(context)
        // Hidden until setView accepts a member.
        visibility = View.GONE
        configuration = PrefUtils.getConfig(context)
    }

    fun setView(member: V2Member?, fromWhere: String?, listener: OnClickButtonListener?): DoubleButtonView {
        // For a null member, the signed-in member themself, or a member without relation data,
        // nothing changes: the view keeps its earlier visibility and labels, which right after
        // init means hidden.
        if (member == null || currentMember!!.id == member.id || member.member_relation == null) {
            return this
        }
        targetMember = member
        visibility = View.VISIBLE
        val memberRelation = member.member_relation
        // setView may run again on the same view, so the double layout, single button, first
        // button and left background are reset before a branch turns them back on.
        view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.GONE
        view!!.findViewById<Button>(R.id.singleButton).visibility = View.GONE
        view!!.findViewById<Button>(R.id.leftButton).setBackgroundResource(R.drawable.daltavia_selector_white_rectangle_bg)
        setFirstButtonText(null, 0)
        // Default label for the left or single button: the friend-request text with the configured
        // rose count, or 20 when configuration or the count is null. The click handler rebuilds
        // this same expression to recognise the label.
        var leftText: CharSequence = CommonUtils.fromHtml(context.getString(R.string.conversation_top_friend_accept, configuration?.friend_request_rose_count
                ?: 20))
        // A blocked relation keeps the friend-request label; otherwise a member who accepts
        // messages gets the send-message label, and one reached from the live video room or the
        // blind-date record page gets the gift-and-add-friend label.
        if (memberRelation?.is_black != true) {
            if (member.canSendMessage()) {
                leftText = context.getString(R.string.daltavia_detail_send_msg)
            } else if (isFromLiveVideo(fromWhere) || isFromBlindDateRecord(fromWhere)) {
                leftText = context.getString(R.string.daltavia_detail_send_gift_add_friend)
            }
        }
        // Both matchmakers: two buttons, with the message literal on the left and the computed
        // label on the right, when the label differs from that literal and the member isn't
        // blocked; otherwise one large button with the computed label.
        if (isCupidToCupid(member)) {
            if ("发消息" != leftText && memberRelation?.is_black != true) {
                view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                setLeftButtonText("发消息", 0)
                setRightButtonText(leftText, 0)
            } else {
                setSingleButtonWithTheme(leftText, R.drawable.daltavia_selector_large_btn)
            }
        } else if (isCupidToUser(member) || isUserToCupid(member)) {
            // From a live room or the blind-date record, the two-button form is only for a
            // matchmaker viewing an unblocked user whose label isn't the message literal; a user
            // viewing a matchmaker always gets the single button here.
            if (isFromLiveVideo(fromWhere) || "page_live_love_room" == fromWhere || isFromBlindDateRecord(fromWhere)) {
                if (isCupidToUser(member) && "发消息" != leftText && memberRelation?.is_black != true) {
                    view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                    setLeftButtonText("发消息", 0)
                    setRightButtonText(leftText, 0)
                } else {
                    setSingleButtonWithTheme(leftText, R.drawable.daltavia_selector_large_btn)
                }
            } else {
                // From any other page, a matchmaker viewing such a user also gets the yellow first
                // button; both directions then show the computed label left and a video-call offer
                // right.
                if (isCupidToUser(member) && "发消息" != leftText && memberRelation?.is_black != true) {
                    setFirstButtonText("发消息", 0)
                    view!!.findViewById<Button>(R.id.leftButton).setBackgroundResource(R.drawable.mi_selector_btn_yellow)
                }
                view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                setLeftButtonText(leftText, 0)
                // Free wording when the signed-in member has sex 1 or is a matchmaker, else the
                // priced wording with the configured price, or 20 when configuration or the price
                // is null.
                setRightButtonText(CommonUtils.fromHtml(if (currentMember!!.sex == 1 || currentMember!!.isMatchmaker) context.getString(R.string.cupid_detail_chat_btn_text_free) else context.getString(R.string.cupid_detail_chat_btn_text, configuration?.getVideoBiuniquePrices()
                        ?: 20)), 0)
            }
        } else {
            // Neither member is a matchmaker from here on.
            if (currentMember!!.sex == member.sex) { /* 同性 */

                setSingleButtonWithTheme(leftText, R.drawable.daltavia_selector_large_btn)
            } else if (currentMember!!.sex != member.sex && memberRelation?.is_friend == false && memberRelation?.is_request == false && memberRelation?.is_requested == false && memberRelation?.is_like == true) {/* 异性：有邀请相亲 */

                // Opposite sex, no friendship or pending request either way, and is_like set:
                // yellow first button, computed label left, invite right.
                setFirstButtonText("发消息", 0)
                view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                view!!.findViewById<Button>(R.id.leftButton).setBackgroundResource(R.drawable.mi_selector_btn_yellow)
                setLeftButtonText(leftText, 0)
                setRightButtonText("邀请相亲", 0)
            } else if ("page_team_conversations" == fromWhere
                    || "page_team_members" == fromWhere
                    || "page_team_detail" == fromWhere
                    || "page_live_video_room" == fromWhere
                    || "page_live_love_room" == fromWhere
                    || "page_black_list" == fromWhere
                    || "page_blind_date_record" == fromWhere) {
                // For these team, live, black-list and blind-date pages the first button stays
                // hidden from the reset above.
                view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                setLeftButtonText(leftText, 0)
                setRightButtonText("邀请相亲", 0)
            } else if ("recommends" == fromWhere || "page_moment" == fromWhere || "float_view" == fromWhere) {
                view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                setFirstButtonText(null, 0)
                // The first button appears only for an opposite-sex member with no friendship or
                // pending request; its text follows is_like, so is_like false gives the like
                // literal.
                if (currentMember!!.sex != member.sex && memberRelation?.is_friend == false && memberRelation?.is_request == false && memberRelation?.is_requested == false) {
                    view!!.findViewById<Button>(R.id.leftButton).setBackgroundResource(R.drawable.mi_selector_btn_yellow)
                    if (memberRelation?.is_like == true) {
                        setFirstButtonText("发消息", 0)
                    } else {
                        setFirstButtonText("点赞", 0)
                    }
                }
                setLeftButtonText(leftText, 0)
                setRightButtonText("邀请相亲", 0)
            } else {
                view!!.findViewById<LinearLayout>(R.id.doubleButtonLayout).visibility = View.VISIBLE
                setLeftButtonText(leftText, 0)
                setRightButtonText("邀请相亲", 0)
            }
        }
        // Reattached on every call so each closure holds the latest listener; hidden buttons get
        // one too, but a GONE view receives no taps.
        setButtonClickListener(view!!.findViewById(R.id.leftButton), listener)
        setButtonClickListener(view!!.findViewById(R.id.rightButton), listener)
        setButtonClickListener(view!!.findViewById(R.id.singleButton), listener)
        setButtonClickListener(view!!.findViewById(R.id.firstButton), listener)
        return this
    }

    private fun setButtonClickListener(button: Button, listener: OnClickButtonListener?) {
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Read at tap time, so whichever button carries a label triggers that label's
                // action.
                val text = button.text.toString()
                val textTrim = text.trim()
                // Entries are resource strings resolved on each tap and compared by equality with
                // the trimmed label; a label that matches none does nothing.
                when (textTrim) {
                    // Handled here without the listener, opening the conversation with the target
                    // member's id.
                    context.getString(R.string.daltavia_detail_send_msg) -> {
                        StatUtil.count(context, "click_send_message", "member_detail")
                        CommonUtils.gotoConversation(context, targetMember?.id, "member_detail")
                    }
                    context.getString(R.string.daltavia_detail_send_gift_add_friend) -> {
                        listener?.createChatBySendGift()
                        StatUtil.count(context, "click_send_gift_chat", "member_detail")
                    }
                    context.getString(R.string.daltavia_detail_video_invite) -> {
                        listener?.inviteVideoLive()
                        StatUtil.count(context, "click_team_invite_video", "member_detail")
                    }
                    context.getString(R.string.daltavia_detail_like) -> {
                        listener?.pursue()
                        StatUtil.count(context, "click_follow", "member_detail")
                    }
                    // Both video-call labels are rebuilt exactly as setView built them, converted
                    // to String and trimmed, so either wording on the right button matches.
                    CommonUtils.fromHtml(context.getString(R.string.cupid_detail_chat_btn_text_free)).toString().trim(), CommonUtils.fromHtml(context.getString(R.string.cupid_detail_chat_btn_text, configuration?.getVideoBiuniquePrices()
                            ?: 20)).toString().trim() -> {
                        listener?.videoCall()
                        StatUtil.count(context, "click_start_video", "member_detail")
                    }
                    // Matches the default friend-request label; configuration is only assigned in
                    // init, so the rose count here equals the one setView used.
                    CommonUtils.fromHtml(context.getString(R.string.conversation_top_friend_accept, configuration?.friend_request_rose_count
                            ?: 20)).toString().trim() -> {
                        listener?.createChat(button)
                        StatUtil.count(context, "click_request_friend", "member_detail")
                    }
                }
            }
        })
    }

    //主播与主播
    private fun isCupidToCupid(targetMember: V2Member): Boolean {
        return currentMember!!.isMatchmaker && targetMember.is_matchmaker
    }

    //主播与用户
    private fun isCupidToUser(targetMember: V2Member): Boolean {
        return currentMember!!.isMatchmaker && !targetMember.is_matchmaker
    }

    //用户与主播
    private fun isUserToCupid(targetMember: V2Member): Boolean {
        return !currentMember!!.isMatchmaker && targetMember.is_matchmaker
    }

    /**
     * Like the other setters, returns this so calls can be chained after setView.
     */
    fun setLayoutBackgroud(@DrawableRes resrouceBackgroudId: Int): DoubleButtonView {
        view!!.findViewById<RelativeLayout>(R.id.baseLayout).setBackgroundResource(resrouceBackgroudId)
        return this
    }

    fun setTopDivideVisibility(visibility: Int): DoubleButtonView {
        view!!.findViewById<View>(R.id.topDivide).visibility = visibility
        return this
    }

    /**
     * A null text hides the button and leaves it empty; any non-null text, even empty, shows it
     * with the given background.
     */
    fun setSingleButtonWithTheme(text: CharSequence?, @DrawableRes resrouceBackgroudId: Int): DoubleButtonView {
        view!!.findViewById<Button>(R.id.singleButton).text = text ?: ""
        view!!.findViewById<Button>(R.id.singleButton).setBackgroundResource(resrouceBackgroudId)
        view!!.findViewById<Button>(R.id.singleButton).visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    fun setLeftButtonText(text: CharSequence?, color: Int): DoubleButtonView {
        view!!.findViewById<Button>(R.id.leftButton).text = text ?: ""
        // Only positive color values are applied; every call in setView passes 0, so the layout's
        // text color stays.
        if (color > 0) {
            view!!.findViewById<Button>(R.id.leftButton).setTextColor(color)
        }
        view!!.findViewById<Button>(R.id.leftButton).visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    fun setRightButtonText(text: CharSequence?, color: Int): DoubleButtonView {
        view!!.findViewById<Button>(R.id.rightButton).text = text ?: ""
        if (color > 0) {
            view!!.findViewById<Button>(R.id.rightButton).setTextColor(color)
        }
        view!!.findViewById<Button>(R.id.rightButton).visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    /**
     * setView calls this with null first, hiding the first button until a branch gives it a label.
     */
    fun setFirstButtonText(text: CharSequence?, color: Int): DoubleButtonView {
        view!!.findViewById<Button>(R.id.firstButton).text = text ?: ""
        if (color > 0) {
            view!!.findViewById<Button>(R.id.firstButton).setTextColor(color)
        }
        view!!.findViewById<Button>(R.id.firstButton).visibility = if (text == null) View.GONE else View.VISIBLE
        return this
    }

    /**
     * Callbacks the click handler invokes by label; createChat receives the tapped button itself.
     */
    interface OnClickButtonListener {
        fun createChat(button: Button)
        fun createChatBySendGift()
        fun videoCall()
        fun inviteVideoLive()
        fun pursue()
    }

    /**
     * Source tags are compared by exact string; a null tag matches none.
     */
    private fun isFromLiveVideo(fromWhere: String?): Boolean {
        return "page_live_video_room" == fromWhere
    }

    private fun isFromBlindDateRecord(fromWhere: String?): Boolean {
        return "page_blind_date_record" == fromWhere
    }
}
