/*
 * Asks the user to confirm a private blind date application for a video room, then sends the
 * application request and reports the outcome with a toast. The shared instance keeps one dialog
 * at a time and clears its reference when that dialog is dismissed. Members whose sex is 0 see
 * HTML text with the rose cost, taken from config or a fallback literal. Everyone else sees plain
 * text. The positive button is the only one that triggers the request.
 */
package com.daltavia.activity.module

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.PrefUtils
import com.elvavik.utils.StatUtil
import com.daltavia.model.live.VideoRoom
import com.daltavia.utils.AppUtils
import com.daltavia.view.CustomTextDialog

import kotlin.LazyThreadSafetyMode

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One shared instance, reached through instance; it holds the dialog until it is dismissed so a
 * second call can see whether it is still showing.
 */
class ApplyPrivateBlindDateModule private constructor() {
    private var applyBlindDateDialog: CustomTextDialog? = null
    fun showApplyPrivateBlindDateDialog(context: Context?, roomId: String?) {
        // Returns early without a dialog when the context check fails or roomId is empty, so
        // roomId!! in the callback cannot meet an empty id.
        if (!AppUtils.contextExist(context) || TextUtils.isEmpty(roomId)) return
        // A second call while a dialog is still showing does nothing, so dialogs never stack.
        if (applyBlindDateDialog != null && applyBlindDateDialog!!.isShowing) return
        StatUtil.viewPage(context, "page_private_video_apply")
        // Throws if context is null and smart-casts it to non-null for the rest of the method and
        // the callbacks.
        context!!
        val dialogCallback: CustomTextDialog.CustomTextDialogCallback = object : CustomTextDialog.CustomTextDialogCallback {
            override fun onFirstBtnClick(dialog: CustomTextDialog) {}
            override fun onPositiveBtnClick(dialog: CustomTextDialog) {
                StatUtil.count(context, "click_apply_video", "page_private_video_apply")
                applyPrivateBlindDate(context, roomId!!)
            }

            override fun onNegativeBtnClick(dialog: CustomTextDialog) {}
        }
        val dialog = CustomTextDialog(context, dialogCallback)
        // The identity check stops an older dialog's dismissal from clearing the reference to a
        // newer one.
        dialog.setOnDismissListener { if (applyBlindDateDialog === dialog) applyBlindDateDialog = null }
        applyBlindDateDialog = dialog
        val configuration = PrefUtils.getConfig(context)
        val rose = if (configuration != null && !TextUtils.isEmpty(configuration.private_video_room_rose_desc)) configuration.private_video_room_rose_desc else "200玫瑰"
        val text = if (CurrentMember.mine(context).sex == 0)
            CommonUtils.fromHtml(context.getString(R.string.dialog_apply_private_blind_date_with_rose, rose)) else
            context.getString(R.string.dialog_apply_private_blind_date)
        // The dialog is shown first, and only then are its text and button labels set on it.
        applyBlindDateDialog!!.show()
        applyBlindDateDialog!!.setContentText(text).getContentTextView().gravity = Gravity.CENTER
        applyBlindDateDialog!!.setNegativeMainText("取消")
        applyBlindDateDialog!!.setPositiveMainText("立即申请")
    }

    private fun applyPrivateBlindDate(context: Context?, roomId: String) {
        MiApi.getInstance().applyPrivateBlindDate(roomId).enqueue(object : Callback<VideoRoom> {
            override fun onResponse(call: Call<VideoRoom>?, response: Response<VideoRoom>?) {
                // If the context is gone, the response is dropped without any toast.
                if (!AppUtils.contextExist(context)) return
                if (response!!.isSuccessful) {
                    Toast.makeText(context, "申请成功，请耐心等待红娘邀请上台", Toast.LENGTH_SHORT).show()
                } else {
                    // On a non-success response, passes the stat key, the no-roses fallback
                    // message and the response to MiApi for the shown text.
                    MiApi.makeTextWithCheckCode(context, "click_apply_video%page_private_video_apply", context!!.getString(R.string.video_call_send_invite_no_roses), response)
                }
            }

            override fun onFailure(call: Call<VideoRoom>?, t: Throwable?) {
                if (!AppUtils.contextExist(context)) return
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    companion object {
        /**
         * Built on first access without synchronization (NONE), so the first access must come from
         * a single thread.
         */
        val instance: ApplyPrivateBlindDateModule by lazy(mode = LazyThreadSafetyMode.NONE) {
            ApplyPrivateBlindDateModule()
        }
    }
}
