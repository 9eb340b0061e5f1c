/*
 * A RelativeLayout that shows a "公告" label and builds an edit dialog for a live room's notice,
 * pre-filled from the room when it has one. Confirming the dialog trims the text and passes it to
 * putVideoNotice. That method rejects non-empty text shorter than 23 characters, sends the rest
 * through MiApi, and hands a successful result to the LiveVideoClickListener. The dialog is kept
 * in editDialog, so a call made while it is showing reuses it instead of building a new one.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.view.CustomDialog
import com.daltavia.interfaces.LiveVideoClickListener
import com.daltavia.model.live.VideoRoom
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * function: 房主编辑公告的按钮
 */
class EditNoticeButton : RelativeLayout {
    private var view: View? = null
    /**
     * Replaced only when it is null or no longer showing, so the text typed into an open dialog
     * survives repeated calls.
     */
    private var editDialog: CustomDialog? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = View.inflate(context, R.layout.daltavia_view_laughter, this)
        val textView: TextView = view!!.findViewById<View>(R.id.text) as TextView
        textView.text = "公告"
    }

    fun showEditNoticeDialog(context: Context?, videoRoom: VideoRoom?, listener: LiveVideoClickListener) {
        if (editDialog == null || !editDialog!!.isShowing) {
            editDialog = CustomDialog(getContext(), null, CustomDialog.DialogType.EDIT, object : CustomDialog.CustomDialogCallback {
                override fun onPositiveBtnClick(dialog: CustomDialog) {
                    // trim { it <= ' ' } strips spaces and control characters from both ends, so "
                    // abc\n" becomes "abc". A null room_id still passes through here and is
                    // rejected inside putVideoNotice.
                    if (dialog.editTextContent?.text != null) {
                        putVideoNotice(
                                videoRoom?.room_id,
                                dialog.editTextContent?.text.toString().trim { it <= ' ' },
                                listener
                        )
                    }
                }

                override fun onNegativeBtnClick(dialog: CustomDialog) {}
            })
            editDialog!!.textHeader?.text = "编辑公告"
            // An empty notice gets a hint saying that uploading empty text closes the notice. An
            // existing notice is filled in with the cursor placed after its last character.
            if (videoRoom == null || TextUtils.isEmpty(videoRoom.notice)) {
                editDialog!!.editTextContent?.hint = "至少23个字(上传空内容，即为关闭公告)"
            } else {
                editDialog!!.editTextContent?.setText(videoRoom.notice)
                editDialog!!.editTextContent?.setSelection(videoRoom.notice.length)
            }
        }
        // Attached on every call, even when the dialog is reused. It hides the soft keyboard only
        // when the passed context is an Activity. That context is separate from getContext(),
        // which builds the dialog.
        editDialog!!.setOnDismissListener { _ ->
            if (context != null && context is Activity) {
                CommonUtils.hintSoftInput(context, editDialog!!.editTextContent)
            }
        }
    }

    private fun putVideoNotice(roomId: String?, notice: String?, listener: LiveVideoClickListener?) {
        // A missing room id returns silently, with no toast and no listener call.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        // Empty text skips the length check and is uploaded, which matches the hint about closing
        // the notice. Text of 10 characters is rejected with a toast, while text of exactly 23
        // characters goes through.
        if (!TextUtils.isEmpty(notice) && notice!!.length < 23) {
            Toast.makeText(context, "请重新输入，至少23个字", Toast.LENGTH_SHORT).show()
            return
        }
        MiApi.getInstance().putVideoNotice(roomId, notice).enqueue(object : Callback<VideoRoom> {
            override fun onResponse(call: Call<VideoRoom>, response: Response<VideoRoom>) {
                // The listener receives response.body() as is, which can be null. A non-successful
                // HTTP status goes to MiApi.makeText together with the whole response.
                if (response.isSuccessful) {
                    Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show()
                    if (listener != null) {
                        listener.putVideoNoticeSuccess(response.body())
                    }
                } else {
                    MiApi.makeText(context, response)
                }
            }

            // Network or conversion errors end up here and show a toast with the fixed "请求失败"
            // prefix.
            override fun onFailure(call: Call<VideoRoom>, t: Throwable) {
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }
}
