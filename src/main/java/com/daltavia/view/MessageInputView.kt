/*
 * A chat input bar that inflates its layout into itself, enables the send button while there is
 * text, and forwards taps on send, audio, camera, gift and video-invite buttons to a host
 * `OnClickViewListener`. When `sendMsgNeedChat` is set, the audio, camera and send actions first
 * go through `switchChats`, which asks the server to move the conversation to free chat and runs
 * the action only on a successful response. `switchChatsEnd` keeps a second request from starting
 * while one is in flight. The host supplies both the listener and the context used for hiding the
 * keyboard through `setOnClickViewListener`, so that call should come before any taps.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.daltavia.model.NewConversation
import com.daltavia.utils.AppUtils

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageInputView : LinearLayout, View.OnClickListener {
    private val TAG = MessageInputView::class.java.simpleName

    /**
     * Holds the inflated layout set in init; every lookup and getter below dereferences it with
     * !!, relying on init having run in the constructor.
     */
    private var mView: View? = null
    private var listener: OnClickViewListener? = null

    /**
     * When true, the audio, camera and send taps wait for a successful switchChats before acting.
     */
    private var sendMsgNeedChat: Boolean = false
    /**
     * Zero makes switchChats return at once without calling its callback, so gated actions are
     * dropped until a real id is set.
     */
    private var conversationId: Int = 0
    /**
     * Stays null until setOnClickViewListener is called; it is separate from the view's own
     * context.
     */
    private var mContext: Context? = null
    /**
     * True when no switchChats request is pending; cleared before the request and set again in
     * both onResponse and onFailure.
     */
    private var switchChatsEnd = true
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Each access runs a fresh findViewById on the inflated layout rather than caching the view.
     */
    val videoInviteLayout: RelativeLayout
        get() = mView!!.findViewById<View>(R.id.videoInviteLayout) as RelativeLayout

    val audioRecordButtonLayout: RelativeLayout
        get() = mView!!.findViewById<View>(R.id.input_options_area) as RelativeLayout

    val audioRecordButton: AudioRecordButton
        get() = mView!!.findViewById<View>(R.id.input_audio_button) as AudioRecordButton

    fun setSendMsgNeedChat(need: Boolean) {
        sendMsgNeedChat = need
    }

    fun setConversationId(conversationId: Int) {
        this.conversationId = conversationId
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Inflating with this as root attaches the layout's views as children of this LinearLayout,
     * and listeners are wired only after that.
     */
    private fun init() {
        mView = View.inflate(context, R.layout.daltavia_item_msg_input, this)
        // The safe cast leaves inputMethodManager null if the service is missing, and setEditText
        // checks for that.
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        initListener()
    }

    fun setExperienceCardsCount(count: Int) {
        // A count of 0 or below uses INVISIBLE, so the badge keeps its space in the layout; for
        // example, 3 shows the badge with the text "3".
        mView!!.findViewById<TextView>(R.id.experienceCardsCount).visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        mView!!.findViewById<TextView>(R.id.experienceCardsCount).text = count.toString() + ""
    }

    fun setEditText(text: String) {
        var tempStr = mView!!.findViewById<EditText>(R.id.input_edit_text).text.toString()
        tempStr = tempStr.trim()
        val prefix = if (TextUtils.isEmpty(tempStr)) "" else tempStr + " "
        tempStr = prefix + "@" + text + " "
        // Focus is requested before the text is set so the soft keyboard opened below attaches to
        // this field.
        mView!!.findViewById<EditText>(R.id.input_edit_text).requestFocus()
        mView!!.findViewById<EditText>(R.id.input_edit_text).setText(tempStr)
        // Moves the cursor to the end so typing continues after the trailing space.
        mView!!.findViewById<EditText>(R.id.input_edit_text).setSelection(tempStr.length)
        if (inputMethodManager != null) {
            inputMethodManager!!.showSoftInput(mView!!.findViewById<EditText>(R.id.input_edit_text), InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun initListener() {
        mView!!.findViewById<EditText>(R.id.input_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, so the send button follows whether the field is empty by
                // TextUtils.isEmpty.
                mView!!.findViewById<Button>(R.id.input_send_button).isEnabled = !TextUtils.isEmpty(s.toString())
            }
        })

        mView!!.findViewById<EditText>(R.id.input_edit_text).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    // Gaining focus hides the options area; losing focus leaves it as it is.
                    mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.GONE
                }
            }
        }

        // A tap on an already-focused field fires no focus change, so this click also hides the
        // options area.
        mView!!.findViewById<EditText>(R.id.input_edit_text).setOnClickListener(this)

        mView!!.findViewById<Button>(R.id.input_send_button).setOnClickListener(this)
        // Starts disabled because the field starts empty and the watcher only runs on later edits.
        mView!!.findViewById<Button>(R.id.input_send_button).isEnabled = false

        mView!!.findViewById<ImageView>(R.id.input_btn_audio_option).setOnClickListener(this)

        mView!!.findViewById<ImageView>(R.id.input_btn_camera_option).setOnClickListener(this)

        mView!!.findViewById<ImageView>(R.id.btn_gift).setOnClickListener(this)
        mView!!.findViewById<ImageView>(R.id.videoInviteBtn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.input_btn_audio_option -> {
                Logger.i(TAG, "onClick :: on click audio button, sendMsgNeedChat = " + sendMsgNeedChat)
                // When gated, the options area appears only after the switch succeeds, while the
                // keyboard is hidden right away in either case.
                if (sendMsgNeedChat) {
                    switchChats(object : SwitchChatsCallBack {
                        override fun onSuccess() {
                            mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.VISIBLE
                        }
                    })
                } else {
                    mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.VISIBLE
                }
                // Passes null when mContext is unset or is not an Activity.
                CommonUtils.hintSoftInput(mContext as? Activity, null)
            }
            R.id.input_btn_camera_option -> {
                mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.GONE
                CommonUtils.hintSoftInput(mContext as? Activity, null)
                Logger.i(TAG, "onClick :: on click camera button, sendMsgNeedChat = " + sendMsgNeedChat)
                if (sendMsgNeedChat) {
                    switchChats(object : SwitchChatsCallBack {
                        override fun onSuccess() {
                            listener?.onChooseImage()
                        }
                    })
                } else {
                    listener?.onChooseImage()
                }
            }
            R.id.btn_gift -> {
                mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.GONE
                CommonUtils.hintSoftInput(mContext as? Activity, null)
                listener?.onChooseGift()
            }
            R.id.input_edit_text -> mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.GONE
            // Send reads the text inside the success callback, so it uses the field's contents at
            // response time, then clears the field after the listener has been called.
            R.id.input_send_button -> {
                mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.GONE
                Logger.i(TAG, "onClick :: on click send button, sendMsgNeedChat = " + sendMsgNeedChat)
                if (sendMsgNeedChat) {
                    switchChats(object : SwitchChatsCallBack {
                        override fun onSuccess() {
                            if (listener != null) {
                                listener!!.onClickSendMessage(mView!!.findViewById<EditText>(R.id.input_edit_text).text.toString())
                            }
                            mView!!.findViewById<EditText>(R.id.input_edit_text).text.clear()
                        }
                    })
                } else {
                    if (listener != null) {
                        listener!!.onClickSendMessage(mView!!.findViewById<EditText>(R.id.input_edit_text).text.toString())
                    }
                    mView!!.findViewById<EditText>(R.id.input_edit_text).text.clear()
                }
            }
            R.id.videoInviteBtn -> {
                mView!!.findViewById<RelativeLayout>(R.id.input_options_area).visibility = View.GONE
                CommonUtils.hintSoftInput(mContext as? Activity, null)
                listener?.onChooseInviteVideo()
            }
        }
    }

    // Switches the conversation to free chat, then runs the callback on success
    private fun switchChats(callBack: SwitchChatsCallBack?) {
        Logger.i(TAG, "switchChats :: conversationId = $conversationId, switchChatsEnd = $switchChatsEnd")
        // Returns silently while a request is pending or without a conversation id, so a second
        // tap during loading is ignored rather than queued.
        if (conversationId == 0 || !switchChatsEnd) return
        // Set before enqueueing so taps that arrive while the call is pending are rejected.
        switchChatsEnd = false
        listener?.notifyLoadingVisibility(View.VISIBLE)

        val api = MiApi.getInstance().switchChats(conversationId, NewConversation.Action.FREE_CHAT.value)
        api.enqueue(object : Callback<NewConversation> {
            override fun onResponse(call: Call<NewConversation>?, response: Response<NewConversation>?) {
                // The flag and loading indicator are reset before the context check, so a gone
                // context cannot leave the input permanently blocked.
                switchChatsEnd = true
                listener?.notifyLoadingVisibility(View.GONE)
                if (!AppUtils.contextExist(mContext)) {
                    return
                }
                if (response!!.isSuccessful) {
                    Logger.i(TAG, "switchChats :: onResponse ::")
                    val conversation = response.body()

                    // The host receives the updated conversation before the gated action runs.
                    conversation?.let {
                        listener?.notifyConversation(it)
                    }
                    callBack?.onSuccess()

                } else {
                    // A non-successful response hands the response and a stat key to
                    // makeTextBuyVip, and the callback is not run.
                    MiApi.makeTextBuyVip(context, "click_free_chat%conversation_detail", null, response)
                }
            }

            // On a network failure only an error message is shown, and the gated action is not
            // run.
            override fun onFailure(call: Call<NewConversation>?, t: Throwable?) {
                switchChatsEnd = true
                listener?.notifyLoadingVisibility(View.GONE)
                if (!AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })

        // Counted as soon as the request is enqueued, whatever its outcome.
        StatUtil.count(context, "click_free_chat", "conversation_detail")
    }

    /**
     * Sets both the listener and the context used by onClick and switchChats.
     */
    fun setOnClickViewListener(context: Context, listener: OnClickViewListener) {
        mContext = context
        this.listener = listener
    }

    /**
     * Holds the action that switchChats runs after a successful server response.
     */
    private interface SwitchChatsCallBack {
        fun onSuccess()
    }

    /**
     * Implemented by the host screen to carry out sending, picking media, gifts and video invites,
     * and to show loading and conversation updates.
     */
    interface OnClickViewListener {
        fun onClickSendMessage(content: String?)

        fun onChooseImage()

        fun onChooseGift()

        fun onChooseInviteVideo()

        fun notifyLoadingVisibility(visibility: Int)

        fun notifyConversation(conversation: NewConversation)
    }
}
