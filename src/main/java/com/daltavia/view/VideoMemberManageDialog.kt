/*
 * Shows a card for one member of a video room and routes the actions taken on it. onCreate
 * inflates the layout and works out whether the current user is the room's presenter. The caller
 * then calls setData, which reveals role-dependent controls, fetches the member's detail over the
 * network and fills the card through setDetail. onClick either hands chat, gift, at and off-stage
 * actions to the ButtonCallBack or handles them here (video invite, guard list, popup menu); the
 * popup's role, mute, kick and report actions call a server API, the chat room kick service or a
 * report module, and all of them share the progressBar view. setData must run after onCreate,
 * because refreshView dereferences currentMember and looks up views.
 */
package com.daltavia.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.PopupMenu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.module.ConversationRequestModule
import com.daltavia.activity.module.ReportModule
import com.daltavia.interfaces.ActionType
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.interfaces.ButtonCallBack
import com.daltavia.model.ApiResult
import com.daltavia.model.V2Member
import com.daltavia.model.live.RoomRole
import com.daltavia.model.live.VideoRoom
import com.daltavia.utils.AppUtils

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mContext is kept for the liveness checks in the async callbacks. Many actions return early when
 * videoRoom is null. isMeManager only decides whether the mute item is offered. callBack is
 * nullable, but the chat, gift, at and off-stage paths call it with !!, so it must be set for
 * those paths.
 */
class VideoMemberManageDialog(private val mContext: Context, val videoRoom: VideoRoom?, private val isMeManager: Boolean, private val callBack: ButtonCallBack<Any, Any>?) : AlertDialog(mContext), View.OnClickListener {
    /**
     * Filled in onCreate; refreshView, setDetail and onClick dereference it with !!, so they
     * require onCreate to have run first.
     */
    private var currentMember: CurrentMember? = null
    /**
     * Assigned only when the detail request in setData gets a successful response; until then it
     * is null and the guarded actions (video, guard list, setRole) skip their work.
     */
    var member: V2Member? = null
    /**
     * Computed once in onCreate by comparing the current user with the room's member; it gates the
     * off-stage button, the manage and kick menu items, and which report dialog opens.
     */
    var isMePresenter = false
    /**
     * The id passed to setData; mute, kick and report use it, so they work even when member has
     * not loaded.
     */
    var targetId: String? = null
    /**
     * Kept so that showOffStageDialog can refuse to open a second confirmation while one is still
     * showing.
     */
    private var offStageDialog: CustomTextDialog? = null
    /**
     * Set by setData; when it is empty, the gift and at buttons send nothing but still dismiss the
     * dialog.
     */
    private var pageFrom: String? = null
    private val TAG = VideoMemberManageDialog::class.java.simpleName
    private val BANNED_TIME_SEC: Long = 60 * 15
    private val BANNED_TIME_STR = "15分钟"

    // 视频直播 或 组队视频
    var model: Model = Model.TEAM_VIDEO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daltavia_live_dialog_manage_view)
        val window = window

        if (null != window) {
            // A transparent window background lets the rounded shape of the layout show instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        currentMember = CurrentMember.mine(context)
        // The !! throws if CurrentMember.mine returned no member, so a logged-in member is a
        // precondition for opening this dialog.
        val currentMemberId = currentMember!!.id
        isMePresenter = isPresenter(currentMemberId)
        Logger.i(TAG, "onCreate :: isMePresenter = $isMePresenter, isMeManager = $isMeManager")

        // Only the always-present buttons are wired here; moreManage and the off-stage button get
        // their listeners in refreshView, because whether they appear depends on roles known only
        // after setData.
        init()
    }

    /**
     * Looks the view up on every access, so it is only valid after setContentView in onCreate.
     */
    val atButton: Button
        get() = findViewById(R.id.daltavia_dialog_manage_at)

    private fun init() {
        findViewById<TextView>(R.id.daltavia_dialog_manage_chat).setOnClickListener(this)//聊天
        findViewById<TextView>(R.id.daltavia_dialog_manage_live).setOnClickListener(this)//视频
        findViewById<Button>(R.id.daltavia_dialog_manage_gift).setOnClickListener(this)// 礼物
        findViewById<Button>(R.id.daltavia_dialog_manage_at).setOnClickListener(this)// at
        findViewById<RelativeLayout>(R.id.daltavia_dialog_manage_close).setOnClickListener(this)//关闭
        findViewById<TextView>(R.id.daltavia_dialog_manage_guard).setOnClickListener(this)//守护榜
    }

    // 判断是否是主持人
    private fun isPresenter(currentId: String?): Boolean {
        // An empty id is never the presenter; otherwise the id must equal
        // videoRoom.member.member_id, e.g. room member "a" and current id "a" gives true, and a
        // null room or room member gives false.
        return if (TextUtils.isEmpty(currentId)) {
            false
        } else (videoRoom != null && videoRoom.member != null
                && currentId == videoRoom.member?.member_id)
    }

    fun setData(memberId: String?, from: String?, popupFrom: String?) {
        // This local shadows the field and is captured by the response callback; it holds the same
        // value that is stored into the field below.
        val pageFrom = from

        // The early return comes before the fields are stored, so with no room or an empty id the
        // dialog stays blank and targetId keeps its old value.
        if (videoRoom == null || TextUtils.isEmpty(memberId)) {
            return
        }

        this.pageFrom = from
        targetId = memberId
        // refreshView runs before the request so that the role-based controls show at once instead
        // of waiting for the network.
        refreshView()

        findViewById<Loading>(R.id.progressBar).show()
        MiApi.getInstance().getMemberInfo(memberId, "video_room", videoRoom.room_id).enqueue(object : Callback<V2Member> {
            override fun onResponse(call: Call<V2Member>, response: Response<V2Member>) {
                // The response can arrive after the host context is gone, so views are left
                // untouched in that case.
                if (!AppUtils.contextExist(mContext)) {
                    return
                }

                findViewById<Loading>(R.id.progressBar).hide()
                if (response.isSuccessful) {
                    val detailMember = response.body()
                    // member is replaced even when the body is null; setDetail then returns
                    // without changing the card.
                    member = detailMember
                    setDetail(detailMember, pageFrom, popupFrom)
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<V2Member>, t: Throwable) {
                if (!AppUtils.contextExist(mContext)) {
                    return
                }

                findViewById<Loading>(R.id.progressBar).hide()
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    // 只有主持人可以对嘉宾进行操作和是嘉宾本人才可以看到自己
    private fun refreshView() {
        // The off-stage button is shown only when inVideoInvide finds the target and the current
        // user is the presenter; nothing in this block hides it again.
        if (videoRoom?.inVideoInvide(targetId) != null && isMePresenter) {
            findViewById<TextView>(R.id.daltavia_dialog_manage_button).visibility = View.VISIBLE
            findViewById<TextView>(R.id.daltavia_dialog_manage_button).setOnClickListener(this)
        }
        // On one's own card, this branch hides the management, chat, video and bottom controls,
        // and also the off-stage button that the block above may just have shown.
        if (currentMember!!.id == targetId) {
            findViewById<TextView>(R.id.moreManage).visibility = View.GONE
            findViewById<TextView>(R.id.daltavia_dialog_manage_chat).visibility = View.GONE
            findViewById<TextView>(R.id.daltavia_dialog_manage_live).visibility = View.GONE
            findViewById<View>(R.id.daltavia_dialog_manage_divider).visibility = View.GONE
            findViewById<LinearLayout>(R.id.daltavia_dialog_manage_bottom_layout).visibility = View.GONE
            findViewById<TextView>(R.id.daltavia_dialog_manage_button).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.moreManage).visibility = View.VISIBLE
            // The listener is attached only in this branch, so on one's own card the hidden
            // moreManage view has no handler.
            findViewById<TextView>(R.id.moreManage).setOnClickListener(this)
        }
    }

    private fun setDetail(detailMember: V2Member?, pageFrom: String?, actionFrom: String?) {
        if (detailMember == null) {
            return
        }

        // The label follows the same rule as the chat click in onClick: free chat when the target
        // accepts messages, otherwise the gift-chat label unless the current user is a matchmaker,
        // who always sees free chat.
        findViewById<TextView>(R.id.daltavia_dialog_manage_chat).text =
                context.getString(if (detailMember.canSendMessage()) R.string.daltavia_detail_free_chat
                else if (!currentMember!!.isMatchmaker) R.string.daltavia_dialog_manage_gift_chat
                else R.string.daltavia_detail_free_chat)
        if (!TextUtils.isEmpty(detailMember.avatar_url)) {
            ImageDownloader.getInstance().loadCirCle(context, findViewById(R.id.daltavia_dialog_manage_avatar),
                    detailMember.avatar_url, R.drawable.daltavia_img_avatar_bg)
        }
        // Tapping the avatar opens the member's detail page with the room id, records a stat and
        // dismisses this dialog; with no room it does nothing.
        findViewById<ImageView>(R.id.daltavia_dialog_manage_avatar).setOnClickListener {
            if (videoRoom != null) {
                CommonUtils.gotoMemberDetailWithPageId(context, detailMember?.id, pageFrom, null, videoRoom.room_id)
                StatUtil.count(context, "click_member_detail", pageFrom)
                this@VideoMemberManageDialog.dismiss()
            }
        }
        findViewById<TextView>(R.id.daltavia_dialog_manage_name).text = if (TextUtils.isEmpty(detailMember.nickname)) "" else detailMember.nickname
        findViewById<ImageView>(R.id.daltavia_dialog_manage_vip).visibility = if (detailMember.vip) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.daltavia_dialog_manage_name).setTextColor(ContextCompat.getColor(context, if (detailMember.vip) R.color.mi_text_red_color else R.color.mi_text_black_color))
        if (detailMember.is_matchmaker)
            findViewById<RelativeLayout>(R.id.authLayout).visibility = View.VISIBLE
        else findViewById<RelativeLayout>(R.id.authLayout).visibility = View.GONE
        // sex 0 picks the male icon, badge and background; every other value picks the female
        // ones.
        findViewById<ImageView>(R.id.authIcon).setImageResource(if (detailMember.sex == 0) R.drawable.daltavia_img_auth_male_cupid else R.drawable.daltavia_img_auth_female_cupid)
        findViewById<LinearLayout>(R.id.daltavia_dialog_manage_sex_layout).setBackgroundResource(if (detailMember.sex == 0) R.drawable.mi_shape_text_mark_age else R.drawable.mi_shape_text_pink_bg)
        findViewById<ImageView>(R.id.daltavia_dialog_manage_sex).setImageResource(if (detailMember.sex == 0) R.drawable.daltavia_img_live_male_icon else R.drawable.daltavia_img_live_female_icon)
        findViewById<TextView>(R.id.daltavia_dialog_manage_age).text = detailMember.age.toString()
        // A height of 0 is treated as unknown and hides the field; otherwise it shows as e.g.
        // "170cm".
        if (detailMember.height == 0)
            findViewById<TextView>(R.id.daltavia_dialog_manage_height).visibility = View.GONE
        else {
            findViewById<TextView>(R.id.daltavia_dialog_manage_height).text = detailMember.height.toString() + "cm"
        }
        if (TextUtils.isEmpty(detailMember.location))
            findViewById<TextView>(R.id.daltavia_dialog_manage_province).visibility = View.GONE
        else
            findViewById<TextView>(R.id.daltavia_dialog_manage_province).text = detailMember.location
        // The salary is shortened for display. "5000-8000" contains "000" but not "0000", so it
        // becomes "5K-8K". "10000-20000" contains "0000", so it becomes "1W-2W".
        var salary = if (detailMember.detail == null) "" else detailMember.detail.salary
        if (TextUtils.isEmpty(salary)) {
            findViewById<TextView>(R.id.daltavia_dialog_manage_income).visibility = View.GONE
        } else {
            if (salary.contains("000") && !salary.contains("0000"))
                salary = salary.replace("000", "K")
            else if (salary.contains("0000"))
                salary = salary.replace("0000", "W")
        }
        // This runs in both branches; when the salary is empty the view is already gone and just
        // gets an empty string.
        findViewById<TextView>(R.id.daltavia_dialog_manage_income).text = salary
        // The monologue is shown only when it is non-empty and monologue_status is 0; any other
        // status hides both the title and the text.
        if (TextUtils.isEmpty(detailMember.monologue) || detailMember.monologue_status != 0) {
            findViewById<TextView>(R.id.daltavia_dialog_manage_xuanyan_title).visibility = View.GONE
            findViewById<TextView>(R.id.daltavia_dialog_manage_xuanyan).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.daltavia_dialog_manage_xuanyan_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.daltavia_dialog_manage_xuanyan).visibility = View.VISIBLE
            findViewById<TextView>(R.id.daltavia_dialog_manage_xuanyan).text = detailMember.monologue
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            // 聊天
            R.id.daltavia_dialog_manage_chat -> {
                // 是否可以聊天
                val can = null != member && member!!.canSendMessage()
                // A matchmaker always gets CHAT even if the target does not accept messages. The
                // current label text goes along with the action so that the receiver sees what was
                // shown.
                if (can || currentMember!!.isMatchmaker)
                    callBack!!.onButton(ActionType.CHAT, findViewById<TextView>(R.id.daltavia_dialog_manage_chat).text, member, 0);
                else
                    callBack!!.onButton(ActionType.GIVE_GIFT_CHAT, findViewById<TextView>(R.id.daltavia_dialog_manage_chat).text, member, 0);
            }
            // 视频
            R.id.daltavia_dialog_manage_live -> {
                if (member != null) {
                    // When allIsCupidOrSameSex holds, only a toast is shown, and the return also
                    // skips the dismiss at the end of onClick, so the dialog stays open.
                    if (member!!.allIsCupidOrSameSex(context)) {
                        Toast.makeText(context, R.string.daltavia_live_toast_member_detail, Toast.LENGTH_SHORT).show()
                        return
                    }

                    if (videoRoom != null) {
                        // 统计视频
                        if (!TextUtils.isEmpty(pageFrom)) {
                            StatUtil.count(this.context, "click_team_invite_video", pageFrom)
                        }
                        val requestModule = ConversationRequestModule(context, pageFrom)
                        // InviteLiveListener shows the progress view while the invite runs and
                        // dismisses the dialog when it ends, on success or failure.
                        requestModule.inviteIntoVideoLive(member, "team", videoRoom.room_id, InviteLiveListener())// 组队视频/听
                    }
                }
            }
            // 礼物
            R.id.daltavia_dialog_manage_gift -> {
                // The click still falls through to the dismiss below, even when pageFrom is empty
                // and nothing is sent.
                if (!TextUtils.isEmpty(pageFrom)) {
                    callBack!!.onButton(ActionType.GIVE_GIFT, null, member, 0);
                }
            }
            // at
            R.id.daltavia_dialog_manage_at -> {
                if (!TextUtils.isEmpty(pageFrom)) {
                    callBack!!.onButton(ActionType.AT, null, member, 0);
                }
            }
            // 下麦
            R.id.daltavia_dialog_manage_button -> {
                showOffStageDialog()
            }
            // 守护榜
            R.id.daltavia_dialog_manage_guard -> {
                // Without loaded details the guard list is not opened, but the dialog is still
                // dismissed.
                if (member != null) {
                    CommonUtils.gotoGiftList(mContext, member?.id)
                    StatUtil.count(context, "click_guard", pageFrom)
                }
            }
            // 更多管理
            R.id.moreManage -> {
                openPopupMenu()
            }
        }

        // These two clicks open a confirmation or a popup menu that depends on this dialog, so it
        // stays open for them; every other click dismisses it, including clicks that did nothing.
        if (id != R.id.moreManage && id != R.id.daltavia_dialog_manage_button) {
            this.dismiss()
        }
    }

    // 下麦
    private fun showOffStageDialog() {
        // A repeated tap while the confirmation is visible is ignored instead of stacking a second
        // dialog.
        if (null != offStageDialog && offStageDialog!!.isShowing) {
            return
        }

        val tDialogCallback = object : CustomTextDialog.CustomTextDialogCallback {
            override fun onFirstBtnClick(customTextDialog: CustomTextDialog) {

            }

            override fun onNegativeBtnClick(customTextDialog: CustomTextDialog) {

            }

            // Confirming closes this dialog first, then reports END with member, which is still
            // null if the details have not loaded.
            override fun onPositiveBtnClick(customTextDialog: CustomTextDialog) {
                // 结束/取消通道
                if (isShowing) {
                    dismiss()
                }
                callBack!!.onButton(ActionType.END, null, member, 0);
            }
        }

        offStageDialog = CustomTextDialog(context, tDialogCallback)
        offStageDialog!!.show()
        offStageDialog!!.setContentText("确定将嘉宾下麦？")
    }

    /**
     * MANAGER is always sent as the role to setRole; NORMAL and CANCEL are sent as its status.
     */
    private val MANAGER = "manager"    // 设置管理员
    private val NORMAL = "normal"
    private val CANCEL = "cancel"      // 取消管理权限
    private fun openPopupMenu() {
        // A target who is already a room manager gets status CANCEL, so the menu offers to remove
        // the role; an unloaded or non-manager target gets NORMAL.
        val status: RoomRole.Status
        if (null != member) {
            status = if (member!!.is_video_room_manager)
                RoomRole.Status.CANCEL
            else
                RoomRole.Status.NORMAL
        } else {
            status = RoomRole.Status.NORMAL
        }

        Logger.i(TAG, "openPopupMenu :: status = $status")
        val popupMenu = PopupMenu(context, findViewById(R.id.moreManage))
        val menu = popupMenu.menu
        // Read from the loaded member; when details or the room role are missing, the target
        // counts as not muted and the item offers to mute.
        val isGag = member?.video_room_role != null && member?.video_room_role!!.is_gag
        val gagItemName = if (isGag) "取消禁言" else "禁言"
        // The presenter in TEAM_VIDEO gets both the manage and mute items. Otherwise a manager in
        // TEAM_VIDEO gets only mute, and only when the target is neither a manager nor the
        // presenter. Example: a manager opening another manager's card sees only Report.
        if (isMePresenter && Model.TEAM_VIDEO == model) {
            menu.add(0, 1, 0, if (status == RoomRole.Status.CANCEL) "取消管理" else "设为管理")
            menu.add(0, 2, 0, gagItemName)
        } else if (status != RoomRole.Status.CANCEL && member?.id?.let { isPresenter(it) } != true) {
            if (isMeManager && Model.TEAM_VIDEO == model) {
                menu.add(0, 2, 0, gagItemName)
            }
        }
        if (isMePresenter) {
            menu.add(0, 3, 0, "踢出房间")
        }
        menu.add(0, 4, 0, "举报")
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                1     // 设置为管理员
                -> setRole(MANAGER, if (status != RoomRole.Status.CANCEL) NORMAL else CANCEL)
                2     // 禁言 / 取消禁言
                -> {
                    // 已经禁言
                    if (member?.video_room_role != null && member?.video_room_role!!.is_gag) {
                        markChatRoomTempMute(targetId, true, 0)
                    } else {
                        // 禁言
                        val gagDialog = GagDialog(context, object : GagDialog.ClickGagCallBack {
                            override fun clickGag(gagTime: Int) {
                                // The chosen duration goes to the server as gagTimeSec.
                                markChatRoomTempMute(targetId, true, gagTime)
                            }
                        })
                        gagDialog.show()
                    }
                }
                3 // 踢出房间
                -> kitout()
                // The presenter gets the video report dialog with two preset reasons and the chat
                // room id (videoRoom!! throws if there is no room); everyone else gets the generic
                // report dialog. MyApiRequestCallBack dismisses only on success.
                4 -> {
                    if (isMePresenter) {
                        val list = ArrayList<String>()
                        list.add("性别与真人不符")
                        list.add("头像与真人不符")
                        val reportModule = ReportModule(mContext)
                        reportModule.showVideoLiveReportDialog(targetId, videoRoom!!.chat_room_id, list, 3, MyApiRequestCallBack())
                    } else {
                        val reportModule = ReportModule(mContext)
                        reportModule.showReportDialog(targetId, null, 2, MyApiRequestCallBack())
                    }
                }
            }
            // Returning true marks every menu click as handled.
            true
        }

        popupMenu.show()
    }

    fun setRole(role: String, status: String?) {
        // Needs both the room and the loaded member, because the request sends member.id, not
        // targetId.
        if (videoRoom == null || member == null) {
            return
        }
        Logger.i(TAG, "setRole :: room_id = " + videoRoom.room_id + "member_id = " + member!!.id + "role = " + role + ", status = " + status)
        findViewById<Loading>(R.id.progressBar).show()
        MiApi.getInstance().setVideoRoomRole(videoRoom.room_id, member?.id, role, status).enqueue(object : Callback<RoomRole> {
            override fun onResponse(call: Call<RoomRole>, response: Response<RoomRole>) {
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                findViewById<Loading>(R.id.progressBar).hide()
                if (response.isSuccessful) {
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
                    // On success the dialog closes, and the returned RoomRole goes to the callback
                    // so the host can update its view of the member.
                    dismiss()
                    callBack?.onButton(ActionType.ADMIN_SETTING, response.body(), member, 0)
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<RoomRole>, t: Throwable) {
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                findViewById<Loading>(R.id.progressBar).hide()
                MiApi.makeExceptionText(context, "设置失败", t)
            }
        })
    }

    /**
     * 禁言
     */
    fun markChatRoomTempMute(memberId: String?, muteFlag: Boolean, gagTimeSec: Int) {
        // muteFlag is not sent to the server; it only decides whether a failed request also closes
        // this dialog.
        if (videoRoom == null || TextUtils.isEmpty(memberId)) {
            return
        }
        findViewById<Loading>(R.id.progressBar).show()
        MiApi.getInstance().gagFromVideoRoom(videoRoom.room_id, memberId, gagTimeSec).enqueue(object : Callback<RoomRole> {
            override fun onFailure(call: Call<RoomRole>?, t: Throwable?) {
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                findViewById<Loading>(R.id.progressBar).hide()
                MiApi.makeExceptionText(context, "请求失败:", t)
                if (muteFlag) {
                    this@VideoMemberManageDialog.dismiss()
                }
            }

            override fun onResponse(call: Call<RoomRole>?, response: Response<RoomRole>) {
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                findViewById<Loading>(R.id.progressBar).hide()
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful reply with no body gets a generic success toast; otherwise the
                    // text follows is_gag in the returned role.
                    val strTip = if (null == body) "成功" else if (body.is_gag) "已禁言" else "已取消禁言"
                    Toast.makeText(mContext, strTip, Toast.LENGTH_SHORT).show()
                } else {
                    MiApi.makeErrorText(context, response)
                }
            }
        })
    }

    /**
     * 踢出房间
     */
    fun kitout() {
        val customDialog = CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, object : CustomDialog.CustomDialogCallback {
            override fun onPositiveBtnClick(customDialog: CustomDialog) {
                // Without a chat room id or a target, confirming does nothing, and this dialog
                // stays open.
                if (videoRoom != null && !TextUtils.isEmpty(videoRoom.chat_room_id) &&
                        !TextUtils.isEmpty(targetId)) {
                    val map = HashMap<String, Any>()
                    map["reason"] = "违规"
                    // The kick goes straight to the NIM chat room service, not the app API, and it
                    // carries a reason entry in the extension map.
                    NIMClient.getService(ChatRoomService::class.java)
                            .kickMember(videoRoom.chat_room_id, targetId, map)
                            .setCallback(object : RequestCallback<Void> {
                                override fun onSuccess(param: Void?) {
                                    Logger.i(TAG, "onSuccess")
                                    kitoutResult("已踢出")
                                }

                                override fun onFailed(code: Int) {
                                    Logger.i(TAG, "onFailed:$code")
                                    kitoutResult("请求失败:$code")
                                }

                                override fun onException(exception: Throwable?) {
                                    Logger.i(TAG, "onException:${exception?.toString()}")
                                    kitoutResult("请求失败:${exception?.toString()}")
                                }
                            })
                }
            }

            // Cancelling the kick also closes the member dialog.
            override fun onNegativeBtnClick(customDialog: CustomDialog) {
                this@VideoMemberManageDialog.dismiss()
            }
        })
        customDialog.textContent.text = "确定踢出房间吗？"
        customDialog.btnNegative.text = "取消"
        customDialog.btnPositive.text = "确认"
    }

    /**
     * Success, failure code and exception all end here; after the liveness check it shows the text
     * and closes the dialog.
     */
    fun kitoutResult(desc: String) {
        if (!AppUtils.contextExist(mContext)) {
            return
        }
        Toast.makeText(context, desc, Toast.LENGTH_SHORT).show()
        this@VideoMemberManageDialog.dismiss()
    }

    /**
     * Only TEAM_VIDEO enables the manage and mute menu items; model defaults to TEAM_VIDEO unless
     * the host changes it.
     */
    enum class Model {
        VIDEO,
        TEAM_VIDEO
    }

    /**
     * Used for the video invite. onEnd both hides the progress view and closes the dialog, so the
     * result handlers are left empty.
     */
    private inner class InviteLiveListener : ApiRequestCallBack<Any> {
        override fun onStart() {
            findViewById<Loading>(R.id.progressBar).show()
        }

        override fun onEnd() {
            findViewById<Loading>(R.id.progressBar).hide()
            if (isShowing) {
                dismiss()
            }
        }

        override fun onSuccess(result: Any) {

        }

        override fun onError(error: String) {
        }
    }

    /**
     * Used for reports. The progress view is hidden on end, and the dialog closes only on success,
     * so after an error it stays open.
     */
    inner class MyApiRequestCallBack : ApiRequestCallBack<ApiResult> {
        override fun onStart() {
            findViewById<Loading>(R.id.progressBar).show()
        }

        override fun onEnd() {
            findViewById<Loading>(R.id.progressBar).hide()
        }

        override fun onSuccess(apiResult: ApiResult) {
            dismiss()
        }

        override fun onError(error: String) {

        }
    }
}
