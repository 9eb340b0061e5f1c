/*
 * Hosts up to seven video slots laid out as a square grid and keyed by seat number, and stays
 * hidden until `setView` is first called. On that first call it inflates its layout, sizes the
 * card cell and fills `videoViewList` with the cupid slot followed by six guest slots. Each later
 * call reuses those slots. `setView` gives every slot its seat, the room and the contribution for
 * that seat. `updateContribution` and `resetItemVideoWithSeat` act on a single slot, while
 * `resetItemVideo` clears every slot.
 */
package com.daltavia.view

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.elvavik.utils.Logger
import com.daltavia.activity.LiveActivity
import com.daltavia.model.LiveContribution
import com.daltavia.model.live.Room
import com.daltavia.utils.AgoraManager

class MoreGuestVideoView : LinearLayout {

  /**
   * Log tag taken from `LiveActivity`, so this view's messages appear under that activity's name.
   */
  private val TAG = LiveActivity::class.java.simpleName
  private var view: View? = null
  /**
   * Empty until the first `setView`, and the index in this list is the seat number; per-seat calls
   * made before then do nothing.
   */
  private val videoViewList = ArrayList<VideoItemView>()

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  private fun init() {
    // Starts hidden; only `setView` makes it visible.
    visibility = View.GONE
  }

  fun resetItemVideo() {
    for (itemView in videoViewList) {
      itemView.setMemberId(null)
    }
  }

  fun resetItemVideoWithSeat(seat: Int) {
    Logger.i(TAG, "MoreGuestVideoView -> resetItemVideoWithSeat :: seat = $seat")
    // A seat outside the filled slots, or a call made before `setView`, is logged and otherwise
    // ignored.
    if (seat >= 0 && seat < videoViewList.size) {
      Logger.i(TAG, "MoreGuestVideoView -> resetItemVideoWithSeat :: seat in videoViewList，so set memberId for null!")
      videoViewList[seat].setMemberId(null)
    }
  }

  fun updateContribution(seat: Int, room: Room?, videoItemModel: LiveContribution?, agoraManager: AgoraManager, listener: VideoItemView.VideoItemViewListener) {
    // Skips a seat at or beyond the slot count, which includes every seat while the list is still
    // empty.
    if (videoViewList.size <= seat) {
      return
    }
    videoViewList[seat].setView(seat, room, videoItemModel, agoraManager, listener)
  }

  fun setView(room: Room?, videoItems: HashMap<String, LiveContribution>, agoraManager: AgoraManager, listener: VideoItemView.VideoItemViewListener) {
    Logger.i(TAG, "MoreGuestVideoView -> initView :: room = $room, video items size = ${videoItems.size}")
    visibility = View.VISIBLE

    // Inflation and slot collection happen once; without this check, repeated calls would add the
    // same seven slots again.
    if (view == null) {
      view = android.view.View.inflate(context, me.daltavia.R.layout.daltavia_view_more_video, this)
      val cardView = view!!.findViewById<CardView>(me.daltavia.R.id.cupidVideoLayout)
      val layoutParams = cardView.layoutParams
      // Square cell a third of the screen wide, with a fixed size as fallback
      val videoWidth = if (resources.displayMetrics.widthPixels / 3 == 0) resources.getDimensionPixelSize(me.daltavia.R.dimen.video_item_guest_width) else resources.displayMetrics.widthPixels / 3
      // On a screen 1080 pixels wide, for example, the cell is 360 by 360.
      layoutParams.width = videoWidth
      layoutParams.height = videoWidth
      Logger.i(TAG, "MoreGuestVideoView -> initView :: videoWidth = $videoWidth, videoHeight = ${layoutParams.height}")

      // This add order fixes the seat numbering: the cupid slot is seat 0 and the guest slots are
      // seats 1 to 6.
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.cupidVideoView))
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.guestVideoView_1))
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.guestVideoView_2))
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.guestVideoView_3))
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.guestVideoView_4))
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.guestVideoView_5))
      videoViewList.add(view!!.findViewById(me.daltavia.R.id.guestVideoView_6))
    }

    // Looks up contributions by the seat's decimal string, "0" to "6"; a missing key passes null
    // to that slot.
    for (index in 0..videoViewList.size - 1) {
      videoViewList[index].setView(index, room, videoItems[index.toString()], agoraManager, listener)
    }
  }
}
