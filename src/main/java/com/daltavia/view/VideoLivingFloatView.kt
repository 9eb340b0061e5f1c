/*
 * Shows a live-room banner for a conversation whose target is live, and hides itself otherwise.
 * The banner layout is inflated the first time it is needed and then reused. Each showView call
 * fills the description, team nickname and circular avatar. It also sets a click handler that
 * opens the room for the conversation's live status and records a stat event.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.StatUtil
import com.daltavia.model.NewConversation
import com.daltavia.utils.NimLiveUtils
import me.daltavia.R

class VideoLivingFloatView : RelativeLayout {
  /**
   * Holds what View.inflate returns when given this view as parent, so it stays null until the
   * first live conversation arrives.
   */
  private var mView: View? = null

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  private fun init() {
    visibility = View.GONE
  }

  fun showView(conversation: NewConversation) {
    // A null live_status counts as not live, so the banner only appears when both the target and a
    // true is_live are present.
    if (null != conversation.target_conversation && conversation.live_status?.is_live == true) {

      // Inflating only once keeps repeated showView calls from attaching duplicate banner children
      // to this layout.
      if (null == mView) {
        mView = View.inflate(context, R.layout.daltavia_view_top_team_video, this)
      }
      mView!!.findViewById<RelativeLayout>(R.id.layout).visibility = View.VISIBLE
      visibility = View.VISIBLE
      mView!!.findViewById<TextView>(R.id.text_nickname).text =
          if (!TextUtils.isEmpty(conversation.live_status!!.desc)) conversation.live_status!!.desc else "相亲中"
      // The target's member is forced non-null, so a live conversation without a member throws
      // here.
      mView!!.findViewById<TextView>(R.id.text_team_name).text = conversation.target_conversation!!.member!!.nickname
      mView!!.findViewById<TextView>(R.id.text_right).text = "立即进入"
      ImageDownloader.getInstance()
          .loadCirCle(context, mView!!.findViewById<ImageView>(R.id.avatar), conversation.target_conversation!!.member!!.avatar_url, R.drawable.daltavia_img_avatar_bg)
      // The listener is replaced on each call, so a click always uses the most recently shown
      // conversation's live status.
      mView!!.findViewById<RelativeLayout>(R.id.layout).setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
          NimLiveUtils.startLiveOrVideoRoom(context, conversation.live_status)
          StatUtil.count(context, "click_enter_viedo_room", "conversation_detail")
        }
      })
    } else {
      // If the banner was never inflated, mView is null and only this view's own visibility is
      // changed.
      val layout = mView?.findViewById<RelativeLayout>(R.id.layout)
      layout?.visibility = View.GONE
      visibility = View.GONE
    }
  }
}
