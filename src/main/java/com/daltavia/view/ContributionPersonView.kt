/*
 * Shows the avatars of up to three contributors for a live room and opens a contribution list
 * dialog when tapped. The view starts hidden. setView inflates the layout once, fills the avatars
 * from the contribution list and becomes visible, or stays hidden when the list is null or empty.
 * The LiveMember overload builds a V2Member and delegates to the main setView. The dialog is
 * created on the first click and reused; later setView calls pass the latest rose count into it.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.elvavik.utils.StatUtil
import com.daltavia.model.LiveContribution
import com.daltavia.model.V2Member
import com.daltavia.model.live.LiveMember
import me.daltavia.R

class ContributionPersonView : RelativeLayout {

    /**
     * Holds the result of the first inflation; a non-null value means the layout has already been
     * added to this view.
     */
    private var view: View? = null
    /**
     * Null until the first click, then reused by later clicks and by setView.
     */
    private var dialog: ContributionListDialog? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Stays hidden until setView finds at least one contribution.
        visibility = View.GONE
    }

    /**
     * Only id and nickname are copied from the live member; the other V2Member fields keep their
     * defaults.
     */
    fun setView(liveContribution: LiveContribution?, roomId: String?, liveMember: LiveMember, type: ContributionListDialog.RoomType) {
        val v2Member = V2Member()
        v2Member.id = liveMember.member_id
        v2Member.nickname = liveMember.nickname
        setView(liveContribution, roomId, v2Member, type)
    }

    fun setView(
            liveContribution: LiveContribution?,
            roomId: String?,
            member: V2Member,
            type: ContributionListDialog.RoomType) {

        // Inflating on every call would attach another copy of the layout to this view.
        if (view == null) {
            view = View.inflate(context, R.layout.daltavia_view_contribution_person, this)
        }

        val contributions = liveContribution?.contributions
        // Returning here keeps the avatars and click listener from an earlier call; they are only
        // hidden.
        if (contributions.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // Negative left margin that lets the first avatar overlap when more than one is shown
        var padding = resources.getDimensionPixelSize(R.dimen.margin_width_4dp)

        // Only the first three contributions are shown; a list of five fills all three avatars and
        // ignores the other two.
        when (contributions.size) {
            1 -> {
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar).visibility =
                        View.VISIBLE
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar)
                        .setAvatar(contributions[0].member?.avatar_url)

                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionSecondAvatar).visibility =
                        View.GONE

                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionThirdAvatar).visibility =
                        View.GONE

                // A single avatar has nothing to overlap, so its margin becomes zero.
                padding = 0
            }
            2 -> {
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar).visibility =
                        View.VISIBLE
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar)
                        .setAvatar(contributions[0].member?.avatar_url)

                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionSecondAvatar).visibility =
                        View.VISIBLE
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionSecondAvatar)
                        .setAvatar(contributions[1].member?.avatar_url)

                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionThirdAvatar).visibility =
                        View.GONE
            }
            else -> {
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar).visibility =
                        View.VISIBLE
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar)
                        .setAvatar(contributions[0].member?.avatar_url)

                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionSecondAvatar).visibility =
                        View.VISIBLE
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionSecondAvatar)
                        .setAvatar(contributions[1].member?.avatar_url)

                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionThirdAvatar).visibility =
                        View.VISIBLE
                view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionThirdAvatar)
                        .setAvatar(contributions[2].member?.avatar_url)
            }
        }

        val layoutParams = view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar)
                .layoutParams as RelativeLayout.LayoutParams
        // With two or more contributions, the first avatar moves left by the 4dp dimension; with
        // one, the margin is 0.
        layoutParams.setMargins(-padding, 0, 0, 0)
        view!!.findViewById<CustomAvatarWithIcon>(R.id.contributionFirstAvatar)
                .layoutParams = layoutParams

        // The listener captures this call's arguments, and each later setView call replaces it.
        setOnClickListener {

            if (dialog == null) {
                dialog = ContributionListDialog(context)
            }
            dialog?.show()
            // The rose count is passed as text. The non-null assertion holds because the listener
            // is only set after liveContribution had contributions.
            dialog?.showContributionList(
                    roomId,
                    member.id,
                    member.nickname,
                    "" + liveContribution!!.rose_count,
                    type)

            // The page name depends only on whether type is VIDEO; any other RoomType is counted
            // as the love room.
            StatUtil.count(context, "click_contribution",
                    if (ContributionListDialog.RoomType.VIDEO == type) "page_live_video_room" else "page_live_love_room")
        }

        // This does nothing before the first click, because the dialog does not exist yet; after
        // that it keeps the dialog's total up to date.
        dialog?.setAllRoseCounts(liveContribution!!.rose_count)
        visibility = View.VISIBLE
    }
}
