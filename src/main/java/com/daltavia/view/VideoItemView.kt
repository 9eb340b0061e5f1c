/*
 * Displays one seat of a live room as a tile: either an empty placeholder with the seat number, or
 * the seated member's video surface, avatar, line and mic state, nickname, rose count and
 * contribution avatars. init inflates the layout and sizes the tile to a third of the screen
 * width, square or 1.2 times as tall depending on an XML attribute. setView is called with the
 * seat and room whenever the data changes; it picks the presenter for seat 0 or a guest otherwise,
 * and hands the video part to setVideo. The memberId field links the two: setVideo only swaps the
 * surface when the member differs, and the empty-seat branch clears it.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.Logger
import com.daltavia.activity.LiveActivity
import com.daltavia.interfaces.ActionType
import com.daltavia.model.LiveContribution
import com.daltavia.model.V2Member
import com.daltavia.model.live.Room
import com.daltavia.utils.AESUtil
import com.daltavia.utils.AgoraManager
import me.daltavia.R

class VideoItemView : RelativeLayout {

    private val TAG = LiveActivity::class.java.simpleName
    private var contributionAvatarMargin: Int = 0
    private var contributionSecondAvatarSize: Int = 0
    private var contributionFirstAvatarSize: Int = 0
    /**
     * Id of the member whose surface is currently attached to videoLayout, or null when none is;
     * setMemberId can set it from outside, which makes setVideo skip re-attaching for a member
     * with that id.
     */
    private var memberId: String? = null
    private var view: View? = null
    private var currentMember: CurrentMember? = null

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    fun setMemberId(memberId: String?) {
        this.memberId = memberId
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {

        // Inflating with this view as root attaches the layout's children here, so every later
        // findViewById on view searches this tile.
        view = View.inflate(getContext(), R.layout.daltavia_view_video_item, this)

        val a = getContext().obtainStyledAttributes(attrs, R.styleable.VideoItemView, defStyle, 0)

        // 0 gives a square item, anything else a taller one
        val role = a.getInt(R.styleable.VideoItemView_videoRole, 1)
        // For example, a 1080-pixel-wide screen gives 360, so role 0 yields 360x360 and any other
        // role 360x432.
        var videoWidth = resources.displayMetrics.widthPixels / 3
        // Falls back to a fixed dimension when the display metrics report zero width.
        if (videoWidth == 0) {
            videoWidth = resources.getDimensionPixelSize(R.dimen.video_item_guest_width)
        }

        val videoItemLayout = view!!.findViewById<RelativeLayout>(R.id.videoItemLayout)
        val params = videoItemLayout.layoutParams

        params.width = videoWidth
        if (role == 0) {
            params.height = videoWidth
        } else {
            params.height = (videoWidth * 1.2).toInt()
        }
        Logger.i(TAG, "VideoItemView -> init :: role = " + role + ", videoWidth = " + videoWidth + ",videoHeight = " + params.height)

        a.recycle()

        // Read once here; setView compares it with the room's presenter to decide whether the mic
        // icon is a button.
        currentMember = CurrentMember.mine(context)

        // resolve contribution avatar size
        contributionFirstAvatarSize = resources.getDimensionPixelSize(R.dimen.image_size_22dp)
        // These three sizes feed the nickname right-margin computation in setView.
        contributionSecondAvatarSize = resources.getDimensionPixelSize(R.dimen.image_size_17dp)
        contributionAvatarMargin = resources.getDimensionPixelSize(R.dimen.margin_width_4dp)
    }

    /**
     * set a view
     */
    fun setView(seat: Int, room: Room?, videoItemModel: LiveContribution?, agoraManager: AgoraManager, listener: VideoItemViewListener) {

        // Seats 1, 2, 4 and 5 show a right divider and seats 1 to 3 a bottom divider; other seats
        // keep whatever the layout defines.
        if (seat == 1 || seat == 2 || seat == 4 || seat == 5) {
            val rightDivide = view!!.findViewById<View>(R.id.rightDivide)
            rightDivide.visibility = View.VISIBLE
        }

        if (seat == 1 || seat == 2 || seat == 3) {
            val bottomDivide = view!!.findViewById<View>(R.id.bottomDivide)
            bottomDivide.visibility = View.VISIBLE
        }

        val member = if (room == null)
            null
        else {
            // Seat 0 is the presenter; every other seat is looked up as a guest by its number
            // turned into a string.
            if (seat == 0)
                room.presenter
            else
                room.getCurrentBlindGuest("" + seat)
        }

        // item 没有嘉宾
        Logger.i(TAG, "VideoItemView -> setView :: seat = $seat, member = $member")

        // No room or no one in the seat: the video is removed and the numbered background is shown
        // instead.
        if (member == null) {

            view!!.findViewById<LinearLayout>(R.id.videoLayout).removeAllViews()
            view!!.findViewById<ImageView>(R.id.avatarImg).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.GONE

            view!!.findViewById<TextView>(R.id.middleSerialNumberText).text = "" + seat
            view!!.findViewById<LinearLayout>(R.id.backgroundLayout).visibility = View.VISIBLE

            isClickable = false

            listener.onEmptyGuest(seat)

            // Clearing memberId makes setVideo attach a fresh surface the next time anyone takes
            // this seat, even the same member.
            this.memberId = null

            Logger.i(TAG, "VideoItemView -> setView :: show background，hide content!")

        } else {

            Logger.i(TAG, "VideoItemView -> setView :: show content，hide background!")

            view!!.findViewById<LinearLayout>(R.id.backgroundLayout).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.contentLayout).visibility = View.VISIBLE

            // set video
            setVideo(member, videoItemModel, agoraManager)

            // set serial number
            view!!.findViewById<TextView>(R.id.leftSerialNumberText).text = "" + seat
            // The presenter's tile shows no seat number.
            view!!.findViewById<TextView>(R.id.leftSerialNumberText).visibility = if (seat == 0) View.GONE else View.VISIBLE

            // set line state
            view!!.findViewById<TextView>(R.id.lineStateText).visibility = if (room!!.isMemberOffLine(member.id)) View.VISIBLE else View.GONE

            // set mic state
            view!!.findViewById<ImageView>(R.id.micImg).setImageResource(if (room.memberCanSpeak(member.id)) R.drawable.daltavia_icon_audio_on_white else R.drawable.daltavia_icon_audio_off_white)

            // set nickname
            view!!.findViewById<TextView>(R.id.nicknameText).text = member.nickname

            // set rose count
            if (videoItemModel != null && videoItemModel.rose_count != 0) {

                view!!.findViewById<LinearLayout>(R.id.rosesLayout).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.rosesCountText).text = "" + videoItemModel.rose_count

            } else {

                view!!.findViewById<LinearLayout>(R.id.rosesLayout).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.rosesCountText).text = ""

            }

            // set contribution
            view!!.findViewById<ContributionPersonView>(R.id.contributionView).setView(videoItemModel, room.room_id, member, ContributionListDialog.RoomType.LIVE)

            val nicknameLayout = view!!.findViewById<LinearLayout>(R.id.nicknameLayout)
            val nicknameParams = nicknameLayout.layoutParams as LayoutParams
            val contributions = videoItemModel?.contributions
            // Reserves space on the right of the nickname for the overlapping contribution
            // avatars. At density 1 with 22, 17 and 4 pixels: one contributor gives 22, two give
            // 22 + 17 - 4 = 35, and three or more give 22 + 13 * 2 = 48.
            val nicknameMarginRight = if (contributions == null || contributions.isEmpty()) {
                0
            } else {
                when (contributions.size) {
                    1 -> contributionFirstAvatarSize
                    2 -> contributionFirstAvatarSize + contributionSecondAvatarSize - contributionAvatarMargin
                    else -> contributionFirstAvatarSize + (contributionSecondAvatarSize - contributionAvatarMargin) * 2
                }
            }
            Logger.i(TAG, "VideoItemView -> setView :: nickname layout margin right = $nicknameMarginRight")
            // Any non-positive result is clamped to a zero margin.
            nicknameParams.setMargins(
                    0,
                    0,
                    if (nicknameMarginRight <= 0) 0 else nicknameMarginRight,
                    0)
            view!!.findViewById<LinearLayout>(R.id.nicknameLayout).layoutParams = nicknameParams

            // set mic button
            view!!.findViewById<ImageView>(R.id.micImg).isClickable = false
            if (currentMember!!.id == room.presenter?.id) {

                view!!.findViewById<ImageView>(R.id.micImg).isClickable = true
                view!!.findViewById<ImageView>(R.id.micImg).setOnClickListener {
                    // The action is chosen at tap time from the room's current speaking state, so
                    // one tap closes an open mic and the next reopens it.
                    val connectType = if (room.memberCanSpeak(member.id)) ActionType.CLOSE_MICROPHONE else ActionType.OPEN_MICROPHONE
                    listener.onClickMic(connectType, member.id)
                }
            }

            isClickable = true
        }

        // Set in both branches; the lambda captures the member found at this bind, so a tap
        // reports the state at the last setView call.
        setOnClickListener {
            Logger.i(TAG, "VideoItemView -> setView :: on click item, member = $member")
            if (member != null) {
                listener.onClickItem(member.id)
            } else {
                listener.onClickEmptyItem()
            }
        }
    }

    private fun setVideo(member: V2Member, videoItemModel: LiveContribution?, agoraManager: AgoraManager) {

        Logger.i(
                TAG,
                "VideoItemView -> setVideo :: memberId = $memberId, member id = ${member.id}, firstVideoFrameShowed = ${videoItemModel?.firstVideoFrameShowed}")

        // A new member gets a new surface and a loading avatar; for the same member the only
        // change is hiding the avatar once the first video frame has shown.
        if (this.memberId != member.id) {

            // The video engine's uid is derived from the member id with AESUtil.decryptInt and the
            // MEMBER key, then used to fetch that uid's surface.
            val uid = AESUtil.decryptInt(member.id, AESUtil.KeyIv.MEMBER)
            val surfaceView = agoraManager.getSurfaceView(uid)
            Logger.i(TAG, "VideoItemView -> setVideo :: initSurfaceView, setVideo :: uid = $uid, surfaceView = $surfaceView")

            // Clearing first keeps at most one surface in videoLayout.
            view!!.findViewById<LinearLayout>(R.id.videoLayout).removeAllViews()

            view!!.findViewById<LinearLayout>(R.id.videoLayout).addView(surfaceView as View?)

            val layoutParams = view!!.findViewById<RelativeLayout>(R.id.videoItemLayout).layoutParams
            // The avatar is requested at the tile's pixel size and stays over the video until
            // firstVideoFrameShowed is reported.
            val avatarUrl = CommonUtils.resizeUrl(member.avatar_url, layoutParams.width, layoutParams.height)

            view!!.findViewById<ImageView>(R.id.avatarImg).visibility = View.VISIBLE
            ImageDownloader.getInstance().load(context, view!!.findViewById(R.id.avatarImg), avatarUrl, 0)

            this.memberId = member.id

        } else if (videoItemModel != null && videoItemModel.firstVideoFrameShowed) {

            Logger.i(TAG, "VideoItemView -> setVideo :: firstVideoFrameShowed")
            view!!.findViewById<ImageView>(R.id.avatarImg).visibility = View.GONE

        }
    }

    /**
     * Callbacks to the host: onEmptyGuest fires while an empty seat is bound, onClickEmptyItem and
     * onClickItem on taps, and onClickMic only from the presenter's mic button.
     */
    interface VideoItemViewListener {
        fun onClickItem(targetId: String)
        fun onClickEmptyItem()
        fun onClickMic(actionType: ActionType, targetId: String)
        fun onEmptyGuest(seat: Int)
    }
}
