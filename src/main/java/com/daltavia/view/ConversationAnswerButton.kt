/*
 * Decides whether an answer control appears under a conversation and which one, from the
 * conversation's state, the current member's sex field and the message list.
 * notifyButtonSetChanged is the entry point: it stores the context, picks a question via
 * shouldShowAnswerButton, and configures either the answer button or the audio record button via
 * showAnswerButtonByType. Clicks go to the OnClickViewListener, except distance questions, which
 * first resolve a location through GeocodeUtils, or through an IP lookup over MiApi when no
 * location comes back. The view starts GONE.
 */
package com.daltavia.view

import android.content.Context
import android.location.Address
import android.location.Location
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.utils.GeocodeUtils
import com.elvavik.utils.Logger
import com.daltavia.activity.ConversationActivity2
import com.daltavia.model.LocationResult
import com.daltavia.model.Msg
import com.daltavia.model.Msg.Type
import com.daltavia.model.NewConversation
import com.daltavia.utils.AppUtils

import java.util.ArrayList
import java.util.Locale

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Inflates its layout into itself when constructed, so lookups on view find the child controls.
 */
class ConversationAnswerButton : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Root returned by inflate in init; dereferenced with !! everywhere else.
     */
    private var view: View? = null
    /**
     * Loaded once at construction and read with !!, so CurrentMember.mine must return a member.
     */
    private var currentMember: CurrentMember? = null
    /**
     * Set only by notifyButtonSetChanged; the async location callbacks check it with
     * AppUtils.contextExist before showing toasts or calling the listener.
     */
    private var mContext: Context? = null
    private val TAG = ConversationActivity2::class.java.simpleName
    /**
     * Looked up on each access rather than cached.
     */
    val audioRecordButton: AudioRecordButton
        get() = view!!.findViewById<View>(R.id.audioRecordButton) as AudioRecordButton
    private fun init() {
        view = inflate(context, R.layout.daltavia_view_conversation_answer_button, this)
        currentMember = CurrentMember.mine(context)
        visibility = View.GONE
    }

    /**
     * A null conversation, or one whose message input can show, hides the view. Otherwise, when
     * sex is 0, qa is set and msgs is non-empty, the view shows only if a question is found. In
     * every other case the view hides, and onSendMsgNeedChat fires unless member_relation is
     * non-null with is_liked true.
     */
    fun notifyButtonSetChanged(context: Context, conversation: NewConversation?, msgs: ArrayList<Msg>, listener: OnClickViewListener) {
        mContext = context
        if (null != conversation && !conversation.canShowMsgInputView()) {
            Logger.i(TAG, "notifyButtonSetChanged :: is qa = " + conversation.qa)
            if (currentMember!!.sex == 0 && conversation.qa && msgs.isNotEmpty()) {
                val msg = shouldShowAnswerButton(msgs)
                if (null != msg) {
                    showAnswerButtonByType(msg, listener)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            } else {
                val relation = conversation.member_relation
                if (null != relation && relation.is_liked) {
                    visibility = View.GONE
                } else {
                    visibility = View.GONE
                    listener.onSendMsgNeedChat()
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Stops at the first decisive message in list order. For example, [other's question, my
     * answer] returns the question, [my answer, other's question] returns null, and a question of
     * my own is never returned.
     */
    private fun shouldShowAnswerButton(msgs: ArrayList<Msg>): Msg? {
        for (msg in msgs) {
            if (currentMember!!.id == msg.member_id && isMeAnswerMessage(msg)) return null
            if (isQuestionMessage(msg) && currentMember!!.id != msg.member_id) return msg
        }
        return null
    }

    /**
     * True if any content field is non-null; meta_type is not checked.
     */
    private fun isMeAnswerMessage(msg: Msg): Boolean {
        return if (null != msg.text || null != msg.answer || null != msg.audio || null != msg.image || null != msg.distance) true else false
    }

    /**
     * Only these four lowercased meta types count as questions.
     */
    private fun isQuestionMessage(msg: Msg): Boolean {
        val type = msg.meta_type.lowercase(Locale.getDefault())
        return if (type == Type.Text.type) true else if (type == Type.Image.type) true else if (type == Type.Audio.type) true else if (type == Type.Distance.type) true else false
    }

    /**
     * Types other than these four leave both controls' visibility as it was. The click handler is
     * replaced on every call.
     */
    private fun showAnswerButtonByType(msg: Msg, listener: OnClickViewListener) {
        val type = msg.meta_type.lowercase(Locale.getDefault())
        if (type == Type.Text.type) {
            audioRecordButton.visibility = View.GONE
            (view!!.findViewById<Button>(R.id.answerBtn) as Button).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.answerBtn) as Button).text = "点击输入"
        } else if (type == Type.Image.type) {
            audioRecordButton.visibility = View.GONE
            (view!!.findViewById<Button>(R.id.answerBtn) as Button).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.answerBtn) as Button).text = "发送图片"
        } else if (type == Type.Audio.type) {
            (view!!.findViewById<Button>(R.id.answerBtn) as Button).visibility = View.GONE
            audioRecordButton.visibility = View.VISIBLE
        } else if (type == Type.Distance.type) {
            audioRecordButton.visibility = View.GONE
            (view!!.findViewById<Button>(R.id.answerBtn) as Button).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.answerBtn) as Button).text = "发送位置"
        }
        (view!!.findViewById<View>(R.id.answerBtn) as Button).setOnClickListener {
            // Only text answers hide the button on click; image and distance keep it visible.
            if (msg.meta_type.lowercase(Locale.getDefault()) == Type.Text.type) (view!!.findViewById<View>(R.id.answerBtn) as Button).visibility = View.GONE
            if (msg.meta_type.lowercase(Locale.getDefault()) == Type.Distance.type) {
                sendLocation(listener)
            } else {
                // The listener receives the lowercased meta type.
                listener.onClickAnswer(msg.meta_type.lowercase(Locale.getDefault()))
            }
        }
    }

    /**
     * The callback is registered before the lookup starts; a null location falls back to the IP
     * lookup.
     */
    private fun sendLocation(listener: OnClickViewListener) {
        val getGPSCorrdinate = GeocodeUtils()
        getGPSCorrdinate.setGeocodeCallBackListener(object : GeocodeUtils.GeocodeCallBack {
            override fun onGetLocation(location: Location?, address: Address?, province: String?, city: String?) {
                if (!AppUtils.contextExist(mContext)) return
                if (null == location) {
                    getLocationWithIp(listener)
                } else {
                    val lng = java.lang.Double.toString(location.longitude)
                    val lat = java.lang.Double.toString(location.latitude)
                    if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                        // Format is label, latitude, longitude; for example, lat 31.2 and lng
                        // 121.5 give "<label>,31.2,121.5".
                        listener.onClickLocation("我的位置,$lat,$lng")
                    } else {
                        Toast.makeText(mContext, "获取位置信息失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        getGPSCorrdinate.getLocation(context, false)
    }

    private fun getLocationWithIp(listener: OnClickViewListener) {
        // Enqueued asynchronously; on Android, Retrofit delivers the callbacks on the main thread.
        val lCall: Call<LocationResult> = MiApi.getInstance().location("http://restapi.amap.com/v3/ip", "YOUR_AMAP_KEY")
        lCall.enqueue(object : Callback<LocationResult> {
            override fun onResponse(call: Call<LocationResult>, response: Response<LocationResult>) {
                if (!AppUtils.contextExist(mContext)) return
                if (response.isSuccessful) {
                    val result: LocationResult = response.body()
                    Logger.i(TAG, "getLocationWithIp :: onResponse :: result = $result")
                    // The same failure toast covers an unsuccessful HTTP status, an unsuccessful
                    // result and a network failure.
                    if (result.isSuccess) {
                        // Keeps latitude before longitude, matching the GPS path.
                        listener.onClickLocation("我的位置," + result.lat().toString() + "," + result.lng())
                    } else {
                        Toast.makeText(mContext, "获取位置信息失败, 请打开获取位置权限", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mContext, "获取位置信息失败, 请打开获取位置权限", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<LocationResult>, t: Throwable) {
                // Logs before the context check, so failures are recorded even after the screen
                // has gone.
                Logger.i(TAG, "getLocationWithIp :: onFailure :: t = " + t.message)
                if (!AppUtils.contextExist(mContext)) return
                Toast.makeText(mContext, "获取位置信息失败, 请打开获取位置权限", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * onClickAnswer gets the lowercased meta type, onClickLocation the label,lat,lng string, and
     * onSendMsgNeedChat fires from notifyButtonSetChanged.
     */
    interface OnClickViewListener {
        fun onClickAnswer(metaType: String)
        fun onClickLocation(desc: String)
        fun onSendMsgNeedChat()
    }

    /**
     * Declared last, so it runs after TAG is set, whichever constructor was used.
     */
    init {
        init()
    }
}
