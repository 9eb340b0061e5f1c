/*
 * Fills a member profile header from a V2Member: the nickname, VIP styling, sex icon, matchmaker
 * badge, a one-line summary, the ID text and the video-auth badge. Both constructors inflate the
 * layout into this view through init. notifyBaseInfo then finds each child by id on every call, so
 * it works only after construction and can be called again to refresh. Each badge's visibility is
 * set on both sides of its condition, so a reused view keeps no state from the previous member.
 */
package com.daltavia.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.notification.utils.TextUtils
import com.daltavia.model.V2Member
import me.daltavia.R

class MemberDetailBaseInfoView : RelativeLayout {
    /**
     * Because View.inflate is given this as the parent, it attaches the layout and returns this
     * same view, so the field always refers to the view itself.
     */
    private var view: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = View.inflate(context, R.layout.daltavia_view_member_base_info, this)
    }

    fun notifyBaseInfo(member: V2Member) {
        view!!.findViewById<TextView>(me.daltavia.R.id.nickname).text = if (TextUtils.isEmpty(member.nickname)) "" else member.nickname

        // VIP members get a red nickname and a visible crown icon, and everyone else gets grey
        // text with the icon removed from layout.
        if (member.is_vip) {
            view!!.findViewById<TextView>(me.daltavia.R.id.nickname).setTextColor(Color.parseColor("#ff0000"))
            view!!.findViewById<ImageView>(me.daltavia.R.id.vipIcon).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(me.daltavia.R.id.nickname).setTextColor(Color.parseColor("#717171"))
            view!!.findViewById<ImageView>(me.daltavia.R.id.vipIcon).visibility = View.GONE
        }

        // Sex 0 selects the male icon, and any other value, including unexpected ones, selects the
        // female icon.
        view!!.findViewById<ImageView>(me.daltavia.R.id.sexIcon).setImageResource(if (member.sex == 0) me.daltavia.R.drawable.daltavia_img_sex_male_icon else me.daltavia.R.drawable.daltavia_img_sex_female_icon)

        val auth = if (member.is_matchmaker) View.VISIBLE else View.GONE
        view!!.findViewById<ImageView>(me.daltavia.R.id.authCupid).visibility = auth
        // The icon is chosen by sex even when the badge is GONE, so it is already correct if the
        // badge is shown later.
        view!!.findViewById<ImageView>(me.daltavia.R.id.authCupid).setImageResource(if (member.sex == 0) me.daltavia.R.drawable.daltavia_icon_male_matchmaker else me.daltavia.R.drawable.guanrenzheng)

        // Fields are appended in fixed order, each skipped when zero or empty, and joined by " | ".
        // Age 25, height 170, salary S and nothing else give "25岁 | 170cm | S".
        var baseInfo = ""

        if (member.age > 0) {
            baseInfo += member.age.toString() + "岁 | "
        }

        if (!TextUtils.isEmpty(member.location)) {
            baseInfo += member.location + " | "
        }

        if (member.height > 0) {
            baseInfo += member.height.toString() + "cm | "
        }

        if (member.detail != null && !TextUtils.isEmpty(member.detail.marriage)) {
            baseInfo += member.detail.marriage + " | "
        }

        if (member.detail != null && !TextUtils.isEmpty(member.detail.salary)) {
            // Salary is appended with no separator, so when it is present nothing trails the
            // string.
            baseInfo += member.detail.salary
        }

        // Only one trailing " | " is stripped. Age 25 alone builds "25岁 | " and shows "25岁", and
        // no fields at all show an empty string.
        view!!.findViewById<TextView>(me.daltavia.R.id.detailInfoText).text = baseInfo.removeSuffix(" | ")

        view!!.findViewById<TextView>(me.daltavia.R.id.txtUID).visibility = View.VISIBLE
        // The ID is inserted into a localized format string from resources, and this line is
        // always shown.
        view!!.findViewById<TextView>(me.daltavia.R.id.txtUID).text = String.format(context.getString(me.daltavia.R.string.daltavia_id),
                member.daltaviaID)

        if (member.video_auth_success) {
            view!!.findViewById<ImageView>(me.daltavia.R.id.authIcon).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(me.daltavia.R.id.authIcon).setImageResource(me.daltavia.R.drawable.renzheng)
        } else {
            view!!.findViewById<ImageView>(me.daltavia.R.id.authIcon).visibility = View.GONE
        }
    }
}
