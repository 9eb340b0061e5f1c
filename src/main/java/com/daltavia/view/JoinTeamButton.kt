/*
 * Shows a join-team button for a video room. showView sets visibility from the room's team, and it
 * sets the label and enabled state from the team's membership flag. A click while not yet a member
 * opens a JoinTeamVideoDialog, whose success callback switches the button to the disabled joined
 * label. init must run first, since every later step reads the inflated view through a non-null
 * assertion.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.elvavik.utils.StatUtil
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.live.VideoRoom
import me.daltavia.R

class JoinTeamButton : RelativeLayout {
    private var view: View? = null
    /**
     * Built on the first click and then reused, so later clicks keep the callback that was bound
     * when it was created.
     */
    private var dialog: JoinTeamVideoDialog? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Because this is passed as the root, the layout is attached to this RelativeLayout, and
        // findViewById searches its children.
        view = inflate(context, R.layout.daltavia_view_join_team_btn, this)

        view!!.findViewById<Button>(R.id.joinTeamBtn).setText("加群")
        visibility = View.VISIBLE
    }

    fun showView(videoRoom: VideoRoom?) {
        // A missing room or team hides the button; a room with a team shows it again.
        if (videoRoom == null || videoRoom.team == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Only an explicit true counts as membership; a null flag is treated as not joined.
        val hasAdded = videoRoom.team!!.is_team_member == true
        if (hasAdded) {
            view!!.findViewById<Button>(R.id.joinTeamBtn).setText("已加群")
            view!!.findViewById<Button>(R.id.joinTeamBtn).isEnabled = false
        } else {
            view!!.findViewById<Button>(R.id.joinTeamBtn).setText("加群")
            view!!.findViewById<Button>(R.id.joinTeamBtn).isEnabled = true
        }

        // Each showView call replaces the listener, so it captures that call's room and its
        // hasAdded snapshot.
        view!!.findViewById<Button>(R.id.joinTeamBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!hasAdded) {
                    StatUtil.count(context, "click_join_team", "page_live_video_room")
                    showJoinTeamDialog(videoRoom)
                }
            }
        })
    }

    private fun showJoinTeamDialog(videoRoom: VideoRoom) {
        if (dialog == null) {
            dialog = JoinTeamVideoDialog(context, object : ApiRequestCallBack<Any> {
                override fun onSuccess(result: Any) {
                    view!!.findViewById<Button>(R.id.joinTeamBtn).setText("已加群")
                    view!!.findViewById<Button>(R.id.joinTeamBtn).isEnabled = false
                }

                override fun onEnd() {
                }

                override fun onError(error: String) {
                }

                override fun onStart() {
                }
            })
        }
        // The dialog is shown first and then given the room and its team, on every click.
        dialog?.show()
        dialog?.setParams(videoRoom, videoRoom.team)
    }
}
