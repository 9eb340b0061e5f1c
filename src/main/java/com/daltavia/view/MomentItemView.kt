/*
 * Binds one Moment into an inflated feed-item layout: the author header, the text, an image grid,
 * an inline video player and a footer with like, comment and liked-by controls. setView is the
 * single entry point. It stores the item position, then runs the section setters in a fixed order,
 * and each setter looks up its child views by id from the inflated root. User actions reach the
 * host only through the nullable OnClickViewListener, tagged with the stored position. Deletion
 * goes through MiApi, guarded by requestDeleteMomentEnd so that only one delete request is in
 * flight per view.
 */
package com.daltavia.view

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.PopupMenu
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.CupidActivity
import com.daltavia.activity.LikedMeActivity
import com.daltavia.activity.MomentDetailActivity
import com.daltavia.activity.module.ReportModule
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.ApiResult
import com.daltavia.model.Moment
import com.daltavia.utils.AppUtils
import com.daltavia.view.adapter.MomentAdapter
import com.daltavia.view.adapter.MyGridViewAdapter

import java.io.Serializable

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A reusable row view: setView can be called again with a different Moment, so each setter must
 * overwrite every view state that an earlier binding may have changed.
 */
class MomentItemView : LinearLayout {

    /**
     * Used as the log tag when sizing the video.
     */
    private val TAG = MomentItemView::class.java.simpleName
    /**
     * Holds the value returned by View.inflate with this as the root, so it refers to this view
     * itself. That is why view!!.findViewById and this.findViewById below reach the same children.
     * It is non-null once either constructor has run init.
     */
    private var view: View? = null
    /**
     * Click lambdas read this field when they fire, not when they are created, so after a rebind
     * they report the latest position passed to setView.
     */
    private var position = 0
    /**
     * Loaded once per view in init and dereferenced with !! in the avatar and menu handlers, so
     * those handlers need CurrentMember.mine to have returned a member.
     */
    private var currentMember: CurrentMember? = null
    /**
     * True while no delete request is pending. apiDeleteMoment clears it before enqueueing, and
     * both Retrofit callbacks set it back before any other early return.
     */
    private var requestDeleteMomentEnd = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Both constructors call this, so the layout is inflated and the member is read before any
     * getter or setView can run.
     */
    private fun init() {
        view = View.inflate(context, R.layout.daltavia_view_moment_item, this)
        currentMember = CurrentMember.mine(context)
    }

    /**
     * These getters do a fresh lookup and cast on each call and fail if the id is missing from the
     * layout. Apart from laudAvatarLayout, the views they return are not touched anywhere else in
     * this class.
     */
    fun getFooterDivide(): View {
        return view!!.findViewById(R.id.divide) as View
    }

    fun getBottomDivide(): View {
        return view!!.findViewById(R.id.bottomDivide) as View
    }

    fun getLaudAvatarLayout(): RelativeLayout {
        return view!!.findViewById(R.id.laudAvatarLayout) as RelativeLayout
    }

    fun getAvatarListView(): AvatarListView {
        return view!!.findViewById(R.id.avatarListView) as AvatarListView
    }

    fun getLaudMomentCount(): TextView {
        return view!!.findViewById(R.id.laudMomentCount) as TextView
    }

    fun getLaudAvatarDivide(): View {
        return view!!.findViewById(R.id.laudAvatarDivide) as View
    }

    /**
     * Implemented by the host. Every call from this class passes the position stored by the most
     * recent setView, and loading calls come in VISIBLE then GONE pairs around each request.
     */
    interface OnClickViewListener {
        // 显示或隐藏进度条
        fun onLoading(visibility: Int)

        // 点赞时
        fun onLaudMoment(moment: Moment, position: Int)

        // 删除时
        fun onDeleteMoment(moment: Moment, position: Int)

        // 评论时
        fun onCommentMoment(moment: Moment, position: Int)

        // 点击进入 动态详情
        fun onMomentDetail(moment: Moment, position: Int)
    }

    /**
     * The adapter is filled with this moment's images. pageStat is only forwarded to StatUtil as
     * the page label, and a null listener makes every callback a no-op.
     */
    fun setView(context: Context, moment: Moment, position: Int, adapter: MyGridViewAdapter, pageStat: String?, onClickViewListener: MomentItemView.OnClickViewListener?) {
        this.position = position
        setAvatarAndName(context, moment, pageStat, onClickViewListener)
        setContentText(context, moment, onClickViewListener)
        setContentImage(context, moment, adapter)
        setContentVideo(moment)
        setContentBottom(context, moment, pageStat, onClickViewListener)
    }

    /**
     * 设置头像及其他
     */
    private fun setAvatarAndName(context: Context, moment: Moment, pageStat: String?, onClickViewListener: MomentItemView.OnClickViewListener?) {
        // When the moment has no member, the header section is skipped entirely, so a reused row
        // keeps the avatar, name and click handlers of the previous binding.
        val member = moment.member
        if (member != null) {

            ImageDownloader.getInstance().loadCirCle(context, view!!.findViewById(R.id.img_avatar) as ImageView, member.avatar_url, R.drawable.daltavia_img_avatar_bg)

            (view!!.findViewById(R.id.img_avatar) as ImageView).setOnClickListener {
                // Cupid or matchmaker authors open the cupid page by moment.cupid_id instead of
                // the member id, and tapping your own such avatar only shows a toast. Ordinary
                // authors open the member detail page. Both paths log the same statistic.
                if (member.is_baby_cupid || member.is_matchmaker) {
                    if (currentMember!!.id == moment.member.id) {
                        Toast.makeText(context, "不可操作", Toast.LENGTH_SHORT).show()
                    } else {
                        CupidActivity.showDetailPage(context, moment.cupid_id, "page_moment")
                        StatUtil.count(context, "click_cupid_avatar", pageStat)
                    }
                } else {
                    CommonUtils.gotoMemberDetail(context, member.id, "page_moment")
                    StatUtil.count(context, "click_cupid_avatar", pageStat)
                }

            }

            (view!!.findViewById(R.id.layout_more) as RelativeLayout).setOnClickListener {
                openPopupMenu(context, moment, pageStat, onClickViewListener)
            }

            val nicknameText = view!!.findViewById(R.id.text_nickname) as TextView
            nicknameText.text = member.nickname

            val ageText = view!!.findViewById(R.id.text_age) as TextView
            // An age of 0 is treated as unknown and shown as blank; an age of 25 shows as "25".
            ageText.text = if (member.age != 0) member.age.toString() + "" else ""

            // Only sex 0 gets the male icon and blue background; any other value, including
            // unexpected ones, gets the female styling.
            if (member.sex == 0) { // 男用户
                (view!!.findViewById(R.id.img_sex) as ImageView).setImageResource(R.drawable.daltavia_icon_moment_male_sex)
                (view!!.findViewById(R.id.layout_sex) as LinearLayout).setBackgroundResource(R.drawable.daltavia_shape_radius_blue)
            } else { // 女用户
                (view!!.findViewById(R.id.img_sex) as ImageView).setImageResource(R.drawable.daltavia_icon_moment_female_sex)
                (view!!.findViewById(R.id.layout_sex) as LinearLayout).setBackgroundResource(R.drawable.daltavia_shape_radius_pink2)
            }

        }
    }

    /**
     * 条目右上角更多
     */
    private fun openPopupMenu(context: Context, moment: Moment, pageStat: String?, onClickViewListener: OnClickViewListener?) {
        // The menu is anchored to the same "more" layout whose click opens it.
        val anchor = view!!.findViewById(R.id.layout_more) as RelativeLayout
        val popupMenu = PopupMenu(context, anchor)

        val menu = popupMenu.menu
        // Exactly one item is added: id 1 (delete) for the viewer's own moment, otherwise id 2
        // (report). The ids must match the when branches below.
        if (moment.isCurrMemberMoment(currentMember!!.id)) { // 当前条目为当前用户的动态
            menu.add(Menu.NONE, 1, Menu.NONE, "删除")
        } else {
            menu.add(Menu.NONE, 2, Menu.NONE, "举报")
        }
        // Returning true marks every item click as handled. The statistic is counted after the
        // action has been started.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> {// 删除
                    deleteMoments(context, moment.moment_id, pageStat, onClickViewListener)
                    StatUtil.count(context, "click_delete", pageStat)
                }
                2 -> { // 举报
                    report(context, moment.moment_id, onClickViewListener)
                    StatUtil.count(context, "click_report", pageStat)
                }
            }
            true
        }
        popupMenu.show()
    }

    /**
     * 删除动态
     */

    private fun deleteMoments(context: Context, momentId: String, pageStat: String?, onClickViewListener: OnClickViewListener?) {
        // Only the positive button leads to the network delete; the negative callback does
        // nothing.
        val dialog = CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, object : CustomDialog.CustomDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomDialog) {
                apiDeleteMoment(context, momentId, onClickViewListener)
            }

            override fun onNegativeBtnClick(dialog: CustomDialog) {

            }
        })
        dialog.textContent.text = context.getString(R.string.moment_delete_desc)
        dialog.btnNegative.setText(R.string.live_video_exit_dialog_positive)
        dialog.btnPositive.setText(R.string.live_video_exit_dialog_negative)
    }

    private fun apiDeleteMoment(context: Context, momentId: String, onClickViewListener: OnClickViewListener?) {

        // An empty id, or a delete already in flight, returns before the loading indicator is
        // shown, so no unmatched onLoading calls are made.
        if (TextUtils.isEmpty(momentId)) return
        if (!requestDeleteMomentEnd) return

        requestDeleteMomentEnd = false
        onClickViewListener?.onLoading(View.VISIBLE)
        // Retrofit delivers these callbacks on the Android main thread, so they may update UI
        // state and call the listener directly.
        MiApi.getInstance().deleteMoment(momentId).enqueue(object : Callback<Moment> {

            override fun onFailure(call: Call<Moment>, t: Throwable) {
                onClickViewListener?.onLoading(View.GONE)
                requestDeleteMomentEnd = true
                // The flag and the loading indicator are reset before this check, so an item whose
                // screen has gone away is not left stuck with a request marked as pending.
                if (!AppUtils.contextExist(context)) return

                val exception = "请求失败"
                MiApi.makeExceptionText(context, exception, t)
            }

            override fun onResponse(call: Call<Moment>, response: Response<Moment>) {
                onClickViewListener?.onLoading(View.GONE)
                requestDeleteMomentEnd = true
                if (!AppUtils.contextExist(context)) return

                if (response.isSuccessful) {
                    val deleteMoment = response.body()
                    // Deletion counts as successful only when the returned moment has the HIDE
                    // status. Any other status is silently ignored. The listener receives the
                    // server's copy of the moment, not the bound one.
                    if (deleteMoment != null && Moment.Status.HIDE.value == deleteMoment.status) { // 删除成功
                        onClickViewListener?.onDeleteMoment(deleteMoment, position)
                    }
                } else {
                    // A non-2xx response is shown to the user through MiApi's message helper.
                    MiApi.makeText(context, response)
                }
            }
        })
    }

    /**
     * 举报动态
     */
    private fun report(context: Context, momentId: String?, onClickViewListener: OnClickViewListener?) {
        // momentId must hold an integer string, because it is parsed with parseInt for the report
        // dialog.
        if (TextUtils.isEmpty(momentId)) return

        val reportModule = ReportModule(context)
        // The report dialog is used for the MOMENT scene. Only onStart and onEnd drive the loading
        // indicator; success and error are not passed on to the listener.
        reportModule.showReportDialog(Integer.parseInt(momentId!!), ReportModule.SceneType.MOMENT, null, 2, object : ApiRequestCallBack<ApiResult> {
            override fun onStart() {
                onClickViewListener?.onLoading(View.VISIBLE)
            }

            override fun onSuccess(apiResult: ApiResult) {

            }

            override fun onEnd() {
                onClickViewListener?.onLoading(View.GONE)
            }


            override fun onError(error: String) {
            }
        })
    }

    /**
     * 设置动态文字
     */
    private fun setContentText(context: Context, moment: Moment, onClickViewListener: MomentItemView.OnClickViewListener?) {

        // Empty content both hides and clears the text view, so a recycled row never shows
        // leftover text.
        if (TextUtils.isEmpty(moment.content)) {
            (view!!.findViewById(R.id.text_content) as TextView).visibility = View.GONE
            (view!!.findViewById(R.id.text_content) as TextView).text = ""
        } else {
            (view!!.findViewById(R.id.text_content) as TextView).text = moment.content
            (view!!.findViewById(R.id.text_content) as TextView).visibility = View.VISIBLE
        }

        (view!!.findViewById(R.id.momentItemLayout) as LinearLayout).isClickable = context !is MomentDetailActivity

        // Inside MomentDetailActivity the item is made unclickable and gets no listener, since it
        // is already showing the detail. Elsewhere a tap asks the host to open the detail. The
        // check uses the context passed in, not this view's own context.
        if (context !is MomentDetailActivity)
            (view!!.findViewById(R.id.momentItemLayout) as LinearLayout).setOnClickListener { if (onClickViewListener != null) onClickViewListener.onMomentDetail(moment, position) }

    }

    /**
     * 设置动态图片
     */
    private fun setContentImage(context: Context, moment: Moment, adapter: MyGridViewAdapter) {
        // A null or empty image list hides the grid. Otherwise the shared adapter gets the list
        // before it is attached.
        if (moment.moment_images != null && moment.moment_images.size != 0) {
            adapter.setList(moment.moment_images)
            (view!!.findViewById(R.id.griView) as MyGridView).adapter = adapter
            (view!!.findViewById(R.id.griView) as MyGridView).visibility = View.VISIBLE
        } else {
            (view!!.findViewById(R.id.griView) as MyGridView).visibility = View.GONE
        }

        //滑动监听
        (view!!.findViewById(R.id.griView) as MyGridView).setOnTouchListener(View.OnTouchListener { v, event ->
            // 滑动隐藏输入框
            if (context is MomentDetailActivity) {
                // On the detail screen, any touch on the grid hides the soft keyboard.
                CommonUtils.hintSoftInput(context, null)
            }
            // Returning false leaves the touch unconsumed, so the grid still scrolls and handles
            // item clicks normally.
            return@OnTouchListener false
        })
    }

    /**
     * 设置动态视频
     */
    private fun setContentVideo(moment: Moment) {

        // The safe call treats a missing video object the same as an empty URL, and both hide the
        // player.
        if (TextUtils.isEmpty(moment.moment_video?.url)) {
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).visibility = View.GONE
        } else {

            // The shorter side is fixed at 150dp, or 130dp when the aspect ratio is above 1.5, and
            // the longer side is that size multiplied by the ratio. For example, a 720x1280 video
            // has a ratio of about 1.78, so it gets a width of 130dp and a height of about 231dp.
            // A square video takes the else branch with a ratio of 1 and becomes 150dp by 150dp.
            if (moment.moment_video.height > 0) {
                Logger.i(TAG, "setContentVideo :: moment video = " + moment.moment_video)

                if (moment.moment_video.height > moment.moment_video.width) {
                    val ratio = moment.moment_video.height.toFloat() / moment.moment_video.width
                    val imageSize = if (ratio <= 1.5) dp2px(150f) else dp2px(130f)
                    (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).layoutParams.width = imageSize
                    (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).layoutParams.height = (imageSize * ratio).toInt()
                } else {
                    val ratio = moment.moment_video.width.toFloat() / moment.moment_video.height
                    val imageSize = if (ratio <= 1.5) dp2px(150f) else dp2px(130f)
                    (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).layoutParams.height = imageSize
                    (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).layoutParams.width = (imageSize * ratio).toInt()
                }

            } else {
                (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).layoutParams.width = dp2px(150f)
                (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).layoutParams.height = dp2px(150f)
            }

            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).visibility = View.VISIBLE
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).isLooping = true
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setUpLazy(moment.moment_video.url, true, null, null, "")
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).loadCoverImage(moment.moment_video.image_url, 0)

            //隐藏title
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).titleTextView.visibility = View.GONE

            //隐藏返回键
            (this.findViewById(R.id.detail_player) as SamePleCoverVideo).backButton.visibility = View.GONE

            //非WIFI环境不显示WIFI提示
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setNeedShowWifiTip(false)

            //设置全屏view点击
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).fullscreenButton.setOnClickListener {
                // Logged under a literal tag rather than TAG.
                Logger.i("setContentVideo", "setOnClickListener:fullscreenButton")

                // The shared player manager is unmuted before the full-screen player starts, so
                // full-screen playback has sound.
                GSYVideoManager.instance().isNeedMute = false

                (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).startWindowFullscreen(context, false, true)

            }
            //设置播放TAG
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setPlayTag(MomentAdapter.TAG)
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setPlayPosition(position)
            //不根据视频尺寸自动选择竖屏全屏或者横屏全屏
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).isAutoFullWithSize = false
            //音频焦点丢失时释放
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setReleaseWhenLossAudio(true)
            //全屏动画
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setShowFullAnimation(false)
            //关闭触摸手势
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setIsTouchWiget(false)
            //旋转
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).setRotateViewAuto(false)
            //小屏幕单击
            (view!!.findViewById(R.id.detail_player) as SamePleCoverVideo).thumbView.setOnClickListener(View.OnClickListener {
                // A tap on the thumbnail only acts when the player is not already full screen. It
                // starts playback through the start button, unmutes, and then opens full screen.
                if (!(this.findViewById(R.id.detail_player) as SamePleCoverVideo).isIfCurrentIsFullscreen) {
                    (this.findViewById(R.id.detail_player) as SamePleCoverVideo).getStartButton().performClick()
                    GSYVideoManager.instance().isNeedMute = false
                    (this.findViewById(R.id.detail_player) as SamePleCoverVideo).startWindowFullscreen(context, false, true)
                }
            })

        }

    }

    /**
     * Converts dp to pixels using the screen density, rounding to the nearest pixel. For example,
     * 130dp at density 2.75 gives 357.5 + 0.5 = 358 px.
     */
    private fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * 设置动态底部
     */
    private fun setContentBottom(context: Context, moment: Moment, pageStat: String?, onClickViewListener: OnClickViewListener?) {

        // 赞数量
        (view!!.findViewById(R.id.text_praise_count) as TextView).text = if (moment.like_count == 0) "" else moment.like_count.toString() + ""
        (view!!.findViewById(R.id.text_praise_count) as TextView).setTextColor(ContextCompat.getColor(context, if (moment.is_like) R.color.daltavia_moment_praise_count else R.color.daltavia_text_gray_color))

        // 赞
        (view!!.findViewById(R.id.img_praise) as LaudButton).setView(context, moment, pageStat, object : ApiRequestCallBack<Moment> {
            // LaudButton performs the like request itself. This callback only maps its start and
            // end to the host's loading indicator.
            override fun onStart() {
                onClickViewListener?.onLoading(View.VISIBLE)
            }

            // The host receives the moment returned by the like request, paired with the position
            // stored at bind time.
            override fun onSuccess(laudMoment: Moment) {
                onClickViewListener?.onLaudMoment(laudMoment, position)
            }

            override fun onEnd() {
                onClickViewListener?.onLoading(View.GONE)
            }

            // Like errors are not passed on to the listener.
            override fun onError(error: String) {

            }
        })

        // 日期
        (view!!.findViewById(R.id.text_time) as TextView).text = moment.time_desc

        // 评论数量
        (view!!.findViewById(R.id.commentCountText) as TextView).text = if (moment.comment_count <= 0) "" else moment.comment_count.toString() + ""

        // 评论按钮
        (view!!.findViewById(R.id.commentBtn) as ImageView).setOnClickListener {
            // The comment button only notifies the host; this view does no comment handling of its
            // own.
            onClickViewListener?.onCommentMoment(moment, position)
            StatUtil.count(context, "click_comment", pageStat)
        }

        // 点赞信息点击
        (view!!.findViewById(R.id.laudAvatarLayout) as RelativeLayout).setOnClickListener {
            // The whole moment is passed as a Serializable extra named "moment", so Moment must
            // implement Serializable or this cast throws when the layout is tapped.
            val likeMeIntent = Intent(context, LikedMeActivity::class.java)
            likeMeIntent.putExtra("moment", moment as Serializable)
            context.startActivity(likeMeIntent)
            StatUtil.count(context, "click_like_me", pageStat)
        }
    }

}
