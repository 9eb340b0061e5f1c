/*
 * Shows up to four gifts a member has received, each as an icon with a count, and keeps the whole
 * block hidden when there are none. Each call to notifyReceivedGift inflates a fresh row layout
 * and fills its fixed slots by index. It then replaces the contents of giftLayout with that row.
 * Both the header's top layout and its right-hand text open the gift list for the member's id.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvavik.common.CommonUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.view.BlockListView
import com.daltavia.model.V2Member

class MemberDetailReceivedGiftView : LinearLayout {

    private var view: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = View.inflate(context, me.daltavia.R.layout.daltavia_view_member_received_gift, this)
        // The block starts hidden until a member with at least one gift is passed in.
        visibility = View.GONE
    }

    fun notifyReceivedGift(member: V2Member) {
        if (member.gifts != null && member.gifts.size > 0) {
            visibility = View.VISIBLE

            view!!.findViewById<BlockListView>(me.daltavia.R.id.giftView).headerTextRight2.visibility = View.VISIBLE
            view!!.findViewById<BlockListView>(me.daltavia.R.id.giftView).headerTextRight2.setOnClickListener(object:OnClickListener{
                override fun onClick(v: View?) {
                    CommonUtils.gotoGiftList(context, member.id)
                }
            })

            // The row is inflated with no parent so it can be filled first and attached to
            // giftLayout afterwards.
            val itemView = View.inflate(context, me.daltavia.R.layout.daltavia_view_received_gift, null)

            // Only indices 0 to 3 have slots. Six gifts fill all four slots and skip the rest,
            // while two gifts fill slots 1 and 2 and leave slots 3 and 4 as they were inflated.
            for (i in 0 until member.gifts.size) {
                if (i == 0) {
                    ImageDownloader.getInstance().load(getContext(), itemView.findViewById<ImageView>(me.daltavia.R.id.daltavia_view_gift_img1), member.gifts[i].gift.icon_url, me.daltavia.R.drawable.mi_img_avatar_default)
                    // The count is shown with an "x" prefix, so a count of 3 displays as "x3".
                    itemView.findViewById<TextView>(me.daltavia.R.id.daltavia_view_gift_amount1).text = "x" + member.gifts[i].count
                }
                if (i == 1) {
                    ImageDownloader.getInstance().load(getContext(), itemView.findViewById<ImageView>(me.daltavia.R.id.daltavia_view_gift_img2), member.gifts[i].gift.icon_url, me.daltavia.R.drawable.mi_img_avatar_default)
                    itemView.findViewById<TextView>(me.daltavia.R.id.daltavia_view_gift_amount2).text = "x" + member.gifts[i].count
                }
                if (i == 2) {
                    ImageDownloader.getInstance().load(getContext(), itemView.findViewById<ImageView>(me.daltavia.R.id.daltavia_view_gift_img3), member.gifts[i].gift.icon_url, me.daltavia.R.drawable.mi_img_avatar_default)
                    itemView.findViewById<TextView>(me.daltavia.R.id.daltavia_view_gift_amount3).text = "x" + member.gifts[i].count
                }
                if (i == 3) {
                    ImageDownloader.getInstance().load(getContext(), itemView.findViewById<ImageView>(me.daltavia.R.id.daltavia_view_gift_img4), member.gifts[i].gift.icon_url, me.daltavia.R.drawable.mi_img_avatar_default)
                    itemView.findViewById<TextView>(me.daltavia.R.id.daltavia_view_gift_amount4).text = "x" + member.gifts[i].count
                }
            }

            // Old rows are removed before the new one is added, so repeated calls do not stack
            // rows.
            view!!.findViewById<LinearLayout>(me.daltavia.R.id.giftLayout).removeAllViews()
            view!!.findViewById<LinearLayout>(me.daltavia.R.id.giftLayout).addView(itemView)
            // The header area gets the same gift-list action as the right-hand text, so tapping
            // either one opens the list.
            view!!.findViewById<BlockListView>(me.daltavia.R.id.giftView).headerTopLayout.setOnClickListener {
                CommonUtils.gotoGiftList(context, member.id)
            }
        } else {
            // A member with null or empty gifts hides the whole block.
            visibility = View.GONE
        }
    }
}
