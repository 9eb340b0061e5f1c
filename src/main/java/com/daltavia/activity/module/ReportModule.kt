/*
 * Shows report and block confirmation dialogs on the given context and sends the chosen action to
 * the server through MiApi. Each public show method returns early when a dialog of its kind is
 * still showing or the context no longer exists. Otherwise it builds a CustomDialog and leaves the
 * network call to that dialog's positive-button callback. The private senders enqueue a Retrofit
 * call, report progress through the optional ApiRequestCallBack, and show a toast or error text
 * when the reply arrives. The three dialog fields are the state shared between calls, along with
 * the room id kept by the video report entry.
 */
package com.daltavia.activity.module

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.view.CustomDialog
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.ApiResult
import com.daltavia.model.Report
import com.daltavia.model.ReportData
import com.daltavia.utils.AppUtils

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportModule(private val context: Context) {

    /**
     * Picks which request the confirmation dialog sends: REMOVE_BLACK goes to cancelBlack, and any
     * other value goes to defriend.
     */
    enum class BlackMode {
        BLACK,
        REMOVE_BLACK
    }

    /**
     * value is the string passed as the scene type to postReportScene.
     */
    enum class SceneType(var value: String) {
        MOMENT("moment"),
        MOMENT_COMMENT("moment_comment")
    }

    /**
     * Each dialog field is read only to block a second dialog of the same kind while one is
     * showing, and each accepted show call replaces it with a new dialog.
     */
    private var reportDialog: CustomDialog? = null
    private var reportSceneDialog: CustomDialog? = null
    private var defriendDialog: CustomDialog? = null

    /**
     * Supplies the user id and token placed in target-id report requests.
     */
    private val currentMember: CurrentMember = CurrentMember.mine(context)
    private var videoRoomId: String? = null

    /**
     * Base reasons for the wheel. Each show method copies this list before inserting extra
     * reasons, so the field itself is never changed.
     */
    private val items = mutableListOf(
        "代孕",
        "酒托",
        "钱财欺骗",
        "资料虚假",
        "昵称不雅",
        "其他"
    )

    /**
     * Stores the room id in videoRoomId, then takes the same path as the target-id report dialog.
     */
    fun showVideoLiveReportDialog(targetId: String?, videoRoomId: String, reasonParams: List<String>, defaultIndex: Int, callBack: ApiRequestCallBack<ApiResult>?) {
        this.videoRoomId = videoRoomId
        showReportDialog(targetId, reasonParams, defaultIndex, callBack)
    }

    /**
     * Does nothing when targetId is empty, when the previous report dialog is still showing, or
     * when the context no longer exists.
     */
    fun showReportDialog(targetId: String?, reasonParams: List<String>?, defaultIndex: Int, callBack: ApiRequestCallBack<ApiResult>?) {
        if (TextUtils.isEmpty(targetId)) {
            return
        }
        if (this.reportDialog != null && reportDialog?.isShowing == true) {
            return
        }
        if (AppUtils.contextExist(context)) {
            val items = this.items.toMutableList()
            val reasonParams = reasonParams
            if (reasonParams != null) {
                if (!reasonParams.isEmpty()) {
                    // Extra reasons go in at index 3, after the first three base reasons. For
                    // example, six base items plus two extras give eight rows, with the extras at
                    // indices 3 and 4 and the remaining base items pushed down. defaultIndex
                    // counts positions in this merged list.
                    items.addAll(3, reasonParams)
                }
            }
            reportDialog = CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, object : CustomDialog.CustomDialogCallback {
                override fun onPositiveBtnClick(dialog: CustomDialog) {
                    // The index is checked against the merged list, so a selection outside it
                    // sends nothing.
                    if (dialog.SELECT_INDEX in 0 until items.size) {
                        val additionalRemark = dialog.editTextContent.text.toString()
                        // The reason is the chosen row, then " -> ", then the remark if there is
                        // one. Row X with remark abc becomes "X -> abc", and with no remark it
                        // becomes "X -> ".
                        var reason: String = items[dialog.SELECT_INDEX] + " -> "
                        if (!TextUtils.isEmpty(additionalRemark)) {
                            reason += additionalRemark
                        }
                        report(targetId, reason, callBack)
                    }
                }
                override fun onNegativeBtnClick(dialog: CustomDialog) {}
            })

            //额外补充输入信息
            reportDialog!!.editTextContent.visibility = View.VISIBLE
            reportDialog!!.editTextContent.setHint(R.string.mi_reporter_reason_add_hint)

            reportDialog!!.textHeader.setText(R.string.mi_reporter_center)
            reportDialog!!.wheeListContent.offset = 1
            reportDialog!!.setWheeSelectItems(items, defaultIndex)
        }
    }

    /**
     * Sends a report of type Report.Type.Report against targetId, carrying the current member's id
     * and token.
     */
    private fun report(targetId: String?, reason: String?, callBack: ApiRequestCallBack<ApiResult>?) {
        val data = ReportData()
        data.user_id = currentMember.id
        data.token = currentMember.token
        val report = Report()
        report.reported_member_id = targetId
        report.reason = reason
        report.report_type = Report.Type.Report.value
        data.report = report

        if (callBack != null) {
            // onStart runs before the call is enqueued, so callers see it even if the request
            // later fails.
            callBack.onStart()
        }
        MiApi.getInstance().postReport(data).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                // If the context is gone the reply is dropped before onEnd, so a caller that
                // received onStart gets no onEnd.
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    // onEnd runs before the toast and onSuccess here, and it also runs in
                    // onFailure, so both live-context outcomes close the caller's progress state.
                    callBack.onEnd()
                }
                if (response.isSuccessful) {
                    Toast.makeText(context, "已举报", Toast.LENGTH_SHORT).show()
                    if (callBack != null) {
                        callBack.onSuccess(response.body())
                    }
                } else {
                    // Replies outside the 2xx range are shown through MiApi.makeText and never
                    // reach onSuccess.
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }



    /**
     * Scene variant that reports an item by numeric id and SceneType. Unlike the target-id dialog
     * it has no empty check of its own, and its separate dialog field means it does not block the
     * target-id dialog.
     */
    fun showReportDialog(sceneId: Int, sceneType: SceneType, reasonParams: List<String>?, defaultIndex: Int, callBack: ApiRequestCallBack<ApiResult>?) {
        if (this.reportSceneDialog != null && reportSceneDialog?.isShowing == true) {
            return
        }
        if (AppUtils.contextExist(context)) {
            val items = this.items.toMutableList()
            val reasonParams = reasonParams
            if (reasonParams != null) {
                if (!reasonParams.isEmpty()) {
                    items.addAll(3, reasonParams)
                }
            }
            reportSceneDialog = CustomDialog(context, null, CustomDialog.DialogType.WHEEL_SELECT, object : CustomDialog.CustomDialogCallback {
                override fun onPositiveBtnClick(dialog: CustomDialog) {
                    if (dialog.SELECT_INDEX in 0 until items.size) {
                        val additionalRemark = dialog.editTextContent.text.toString()
                        var reason: String = items[dialog.SELECT_INDEX] + " -> "
                        if (!TextUtils.isEmpty(additionalRemark)) {
                            reason += additionalRemark
                        }
                        report(sceneId, sceneType, reason, callBack)
                        // Runs after the report is enqueued. The context is passed only if it is
                        // an Activity, otherwise null is passed.
                        CommonUtils.hintSoftInput(context as? Activity, null)
                    }
                }
                override fun onNegativeBtnClick(dialog: CustomDialog) {}
            })

            //额外补充输入信息
            reportSceneDialog!!.editTextContent.visibility = View.VISIBLE
            reportSceneDialog!!.editTextContent.setHint(R.string.mi_reporter_reason_add_hint)

            reportSceneDialog!!.textHeader.setText(R.string.mi_reporter_center)
            reportSceneDialog!!.wheeListContent.offset = 1
            reportSceneDialog!!.setWheeSelectItems(items, defaultIndex)
        }
    }

    private fun report(sceneId: Int, sceneType: SceneType, reason: String?, callBack: ApiRequestCallBack<ApiResult>?) {
        // A zero sceneId stops here before onStart, so the caller's callback receives nothing at
        // all.
        if (sceneId == 0) {
            return
        }

        if (callBack != null) {
            callBack.onStart()
        }
        // Only the scene id, the SceneType string and the reason are sent here. No member id or
        // token is added in this method.
        MiApi.getInstance().postReportScene(sceneId, sceneType.value, reason).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
                if (response.isSuccessful) {
                    Toast.makeText(context, "已举报", Toast.LENGTH_SHORT).show()
                    if (callBack != null) {
                        callBack.onSuccess(response.body())
                    }
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    /**
     * Shows a yes/no confirmation whose text depends on mode. Nothing is sent until the positive
     * button is pressed, and an empty targetId or a dialog still showing stops it early.
     */
    fun showDefriendDialog(mode: BlackMode, targetId: String?, callBack: ApiRequestCallBack<ApiResult>?) {
        if (TextUtils.isEmpty(targetId)) {
            return
        }
        if (this.defriendDialog != null && defriendDialog?.isShowing == true) {
            return
        }
        if (AppUtils.contextExist(context)) {
            // Built with a null dialog type, unlike the two wheel-select report dialogs.
            defriendDialog = CustomDialog(context, null, null, object : CustomDialog.CustomDialogCallback {
                override fun onPositiveBtnClick(dialog: CustomDialog) {
                    if (BlackMode.REMOVE_BLACK == mode) {
                        removeBlack(targetId, callBack)
                    } else {
                        defriend(targetId, callBack)
                    }
                }
                override fun onNegativeBtnClick(dialog: CustomDialog) {}
            })

            // The header area is hidden, and the mode-specific question is centered at 18sp.
            defriendDialog!!.layoutTop.visibility = View.GONE
            defriendDialog!!.textContent.text = if (BlackMode.REMOVE_BLACK == mode) "是否取消拉黑该用户?" else "是否确定拉黑该用户?"
            defriendDialog!!.textContent.gravity = Gravity.CENTER
            defriendDialog!!.textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            defriendDialog!!.btnNegative.setText(R.string.mi_dialog_btn_negative_title)
            defriendDialog!!.btnPositive.setText(R.string.mi_dialog_btn_positive_title)
        }
    }

    private fun defriend(targetId: String?, callBack: ApiRequestCallBack<ApiResult>?) {
        if (callBack != null) {
            callBack.onStart()
        }
        // Follows the same callback order as the target-id report: onStart before the enqueue,
        // then on a reply onEnd before the toast and onSuccess.
        MiApi.getInstance().defriend(targetId).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
                if (response.isSuccessful) {
                    Toast.makeText(context, "已拉黑", Toast.LENGTH_SHORT).show()
                    if (callBack != null) {
                        callBack.onSuccess(response.body())
                    }
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    private fun removeBlack(targetId: String?, callBack: ApiRequestCallBack<ApiResult>?) {
        // Unlike defriend, this method never calls onStart, and on a reply onSuccess runs before
        // onEnd.
        MiApi.getInstance().cancelBlack(targetId).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>?, response: Response<ApiResult>) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    Toast.makeText(context, "已取消拉黑", Toast.LENGTH_SHORT).show()
                    if (callBack != null) {
                        callBack.onSuccess(response.body())
                    }
                } else {
                    MiApi.makeText(context, response)
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
            }

            // The Throwable is nullable in this override and is passed as it is to
            // makeExceptionText.
            override fun onFailure(call: Call<ApiResult>?, t: Throwable?) {
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (callBack != null) {
                    callBack.onEnd()
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }
}
