/*
 * Shows the teams a member has joined in a list inside a BlockListView, and the whole block stays
 * hidden until there is a team to show. init creates one MineTeamAdapter over the joinedTeams
 * list. notifyJoinedTeam and the "more" click handler change that same list in place and then call
 * notifyDataSetChanged. The list starts collapsed to three teams, and a "more" row expands it to
 * every team.
 */
package com.daltavia.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.elvavik.view.BlockListView
import com.daltavia.model.NewTeam
import com.daltavia.model.V2Member
import com.daltavia.view.adapter.MineTeamAdapter

class MemberDetailJoinedTeamsView : LinearLayout {
    private var view: View? = null
    private var teamAdapter: MineTeamAdapter? = null
    /**
     * This list is shared with teamAdapter, so it is only cleared and refilled, never replaced.
     * Replacing it would leave the adapter showing the old list.
     */
    private val joinedTeams = ArrayList<NewTeam>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = View.inflate(context, me.daltavia.R.layout.daltavia_view_member_joined_team, this)
        val mLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).recyclerView.layoutManager = mLayoutManager
        teamAdapter = MineTeamAdapter(context, joinedTeams)
        view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).recyclerView.adapter = teamAdapter

        // The block starts hidden so an empty section never appears before any data arrives.
        visibility = View.GONE
    }

    fun notifyJoinedTeam(member: V2Member) {
        // The block is hidden first, so a member whose teams are null or empty leaves it hidden.
        visibility = View.GONE

        if ( member.teams != null && member.teams.size > 0 ) {
            visibility = View.VISIBLE

            view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).recyclerView.visibility = View.VISIBLE
            // The header shows the total number of teams, not just the number currently listed.
            view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).headerSecondTitle.text = member.teams.size.toString()
            view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).headerSecondTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(me.daltavia.R.dimen.text_size_35px).toFloat())
            view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).headerSecondTitle.setTextColor(ContextCompat.getColor(context, me.daltavia.R.color.mi_text_yellow_color))
            view!!.findViewById<BlockListView>(me.daltavia.R.id.joinedTeamList).headerSecondTitle.visibility = View.VISIBLE

            // Show at most three teams until "more" is tapped
            joinedTeams.clear()
            // Five teams give a length of 3 and show the "more" row, while two teams give a length
            // of 2 with no "more" row.
            val length = if (member.teams.size > 3) 3 else member.teams.size
            for (i in 0 until length) {
                joinedTeams.add(member.teams[i])
            }

            teamAdapter!!.notifyDataSetChanged()

            if (member.teams.size > 3) {
                view!!.findViewById<LinearLayout>(me.daltavia.R.id.moreJoinedTeam).visibility = View.VISIBLE

                // The listener captures this call's member, and registering it again on a later
                // call replaces the earlier listener.
                view!!.findViewById<LinearLayout>(me.daltavia.R.id.moreJoinedTeam).setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View) {
                        // Tapping "more" swaps in every team and hides the row, so the list cannot
                        // be expanded a second time.
                        joinedTeams.clear()
                        joinedTeams.addAll(member.teams)
                        teamAdapter!!.notifyDataSetChanged()

                        view!!.findViewById<LinearLayout>(me.daltavia.R.id.moreJoinedTeam).visibility = View.GONE
                    }
                })
            } else {
                view!!.findViewById<LinearLayout>(me.daltavia.R.id.moreJoinedTeam).visibility = View.GONE
            }
        }
    }
}
