/*
 * Shows a slide-up panel for composing a rose red packet in a room, then sends it through MiApi.
 * showView stores the scene and listener, inflates the layout once, slides the bottom panel in and
 * fetches CreateRosePacketData. Each time that fetch finishes, successful or not, the inputs,
 * hints and game chips are rebuilt from `data`. The tab sets `type`, which picks the packet-count
 * limit and the send mode, and `chooseTextView` holds the selected game chip. showView must run
 * before anything else, because it sets `mView` and `sceneType`, which the other methods
 * dereference with `!!`.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.nex3z.flowlayout.FlowLayout
import com.elvavik.common.CommonDefine
import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.RosePacketDetailActivity
import com.daltavia.model.CreateRosePacketData
import com.daltavia.model.RosePacketDetail

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view is its own click listener for the panel's buttons, and onClick dispatches on the id of
 * the tapped view.
 */
class CreateRosePacketView : RelativeLayout, View.OnClickListener {

    private val TAG = CreateRosePacketView::class.java.simpleName

    /**
     * 红包批次数据类型
     */
    enum class SceneType(var value: String) {
        /**
         * `value` is sent as the scene-type string in both API calls, and both constants carry the
         * same string. They differ only in this view: MORE_VIDEO preselects the second tab and
         * prefills both inputs.
         */
        AUDIO_ROOM("Room"),
        MORE_VIDEO("Room")
    }

    /**
     * tab 枚举类型
     */
    private enum class Type {
        // 所有成员
        ALL_MEMBERS_PACKET,
        // 上下麦成员
        STAGE_MEMBERS_PACKET
    }

    /**
     * 发送红包成功回调
     */
    interface SendRosePacketListener {
        /**
         * `detail` is the raw response body and may be null when the server returns no body.
         */
        fun onSuccess(detail: RosePacketDetail?)
    }

    /**
     * Set once by the first successful showView. Because inflate is given `this` as root, it
     * returns this layout itself with the inflated children attached.
     */
    private var mView: View? = null

    /**
     * Chosen by tab position: position 1 gives STAGE_MEMBERS_PACKET, any other tab gives
     * ALL_MEMBERS_PACKET.
     */
    private var type: CreateRosePacketView.Type = CreateRosePacketView.Type.ALL_MEMBERS_PACKET

    /**
     * Starts as a default instance and is replaced only by a successful fetch with a non-null
     * body. Failed fetches leave the previous limits in place.
     */
    private var data: CreateRosePacketData = CreateRosePacketData()

    private var sceneId: String? = null

    /**
     * Read with `!!` in both API calls, so those calls depend on showView having set it.
     */
    private var sceneType: CreateRosePacketView.SceneType? = null

    private var listener: SendRosePacketListener? = null

    private var mContext: Context? = null

    /**
     * Kept so that checkSendRosePacket can refuse to open a second confirmation while one is
     * showing.
     */
    private var dialog: CustomTextDialog? = null

    /**
     * Built on first use and reused on every later tap of the custom chip.
     */
    private var editTextDialog: CustomDialog? = null

    /**
     * The single selected game chip, or null. Its text is sent as the packet content.
     */
    private var chooseTextView: TextView? = null

    /**
     * The two defaults are replaced in init by dimension resources converted to pixels, and they
     * pad every chip.
     */
    private var textPaddingTop = 8

    private var textPaddingLeft = 20

    /**
     * Zero means there is no packet to show; any other value is passed to the detail screen.
     */
    private var detailId: Int = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // The view stays invisible until showView slides it in.
        visibility = RelativeLayout.INVISIBLE
        textPaddingTop = resources.getDimensionPixelSize(R.dimen.padding_width_4dp)
        textPaddingLeft = resources.getDimensionPixelSize(R.dimen.padding_width_10dp)
    }

    fun showView(mContext: Context, sceneId: String?, sceneType: CreateRosePacketView.SceneType, detailId: Int, listener: CreateRosePacketView.SendRosePacketListener?) {
        // An empty scene id aborts silently, leaving every field as it was before the call.
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(sceneType)) return
        this.mContext = mContext
        this.sceneId = sceneId
        this.sceneType = sceneType
        this.detailId = detailId
        this.listener = listener

        // Inflation and listener wiring happen only on the first call. Later calls reuse the
        // views, so tab listeners are never added twice.
        if (mView == null) {
            mView = inflate(getContext(), R.layout.daltavia_view_create_rose_packet, this)
            initTabLayout()
            initListener()
        }

        visibility = View.VISIBLE
        // bottomLayout becomes visible when the slide-in starts, which pairs with hideView making
        // it invisible when its slide-out ends.
        val animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_translate_in)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                val bottomLayout = mView!!.findViewById<LinearLayout>(R.id.bottomLayout)
                bottomLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Clearing any running animation first makes the new slide-in start from its first frame.
        mView!!.findViewById<LinearLayout>(R.id.bottomLayout).clearAnimation()
        visibility = View.VISIBLE
        mView!!.findViewById<LinearLayout>(R.id.bottomLayout).startAnimation(animation)

        // Limits are fetched again on every show, so each opening rebuilds inputs and chips from
        // fresh data once the call returns.
        getCreateRosePacketData()
        StatUtil.viewPage(getContext(), "page_create_rose_packet")
    }

    private fun initTabLayout() {
        mView!!.findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated like the first tab.
                type = if (tab != null && tab.position == 1) {
                    CreateRosePacketView.Type.STAGE_MEMBERS_PACKET
                } else {
                    CreateRosePacketView.Type.ALL_MEMBERS_PACKET
                }
                // Switching tabs clears both inputs and refreshes the count hint for the new
                // limit, so anything already typed is discarded.
                notifyEditTextSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Indents each tab by 40dp on both sides.
        setTabLine(mView!!.findViewById(R.id.tabLayout), 40, 40)
        // Runs only during the first showView, so only the scene type of that call decides the
        // preselection. select() also fires the listener above, which sets `type` and refreshes
        // the inputs.
        if (sceneType == CreateRosePacketView.SceneType.MORE_VIDEO) {
            if (mView!!.findViewById<TabLayout>(R.id.tabLayout).tabCount > 1) {
                val tab = mView!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)
                tab!!.select()
                type = CreateRosePacketView.Type.STAGE_MEMBERS_PACKET
            }
        }
    }

    /**
     * 反射拿到TabLayout指示器，并且设置宽度
     */
    private fun setTabLine(tabs: TabLayout, leftDip: Int, rightDip: Int) {
        try {
            // 反射得到mTabStrip
            val tabStrip = tabs.javaClass.getDeclaredField("mTabStrip")
            // mTabStrip is a private field, so it must be made accessible before it can be read.
            tabStrip.isAccessible = true
            // 得到tabStrip
            val ll_tab = tabStrip.get(findViewById<TabLayout>(R.id.tabLayout)) as LinearLayout
            // With no tabs there is nothing to resize.
            if (ll_tab.childCount <= 0) return
            for (i in 0..(ll_tab.childCount - 1)) {
                val child = ll_tab.getChildAt(i)
                // Adds 12dp of vertical padding to every tab.
                child.setPadding(0, dip2px(12), 0, dip2px(12))
                // Zero width with weight 1 makes all tabs share the strip width equally, less the
                // margins.
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                params.leftMargin = dip2px(leftDip)
                params.rightMargin = dip2px(rightDip)
                child.layoutParams = params
                child.invalidate()
            }
        } catch (e: NoSuchFieldException) {
            // If the field is absent or unreadable, the error is printed and the tabs keep their
            // default layout.
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Rounds dp to the nearest pixel. At density 2.75, 40dp gives 110 + 0.5 = 110.5, truncated to
     * 110; at density 3.0, 12dp gives 36.5, truncated to 36.
     */
    private fun dip2px(dpValue: Int): Int {
        val dm = context.resources.displayMetrics
        return (dpValue * dm.density + 0.5f).toInt()
    }

    private fun initListener() {
        mView!!.findViewById<TextView>(R.id.packetDetailBtn).setOnClickListener(this)
        // Underlines the recharge label.
        mView!!.findViewById<TextView>(R.id.rechargeBtn).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mView!!.findViewById<TextView>(R.id.rechargeBtn).setOnClickListener(this)
        mView!!.findViewById<Button>(R.id.sendRosePacketBtn).setOnClickListener(this)
        mView!!.findViewById<View>(R.id.topLayout).setOnClickListener(this)
        // onClick has no branch for bottomLayout, so taps on the panel body do nothing here.
        mView!!.findViewById<LinearLayout>(R.id.bottomLayout).setOnClickListener(this)
        // Both amount inputs are capped at seven characters by EditTextWatcher.
        mView!!.findViewById<EditText>(R.id.roseAmountEditText).addTextChangedListener(EditTextWatcher(mView!!.findViewById<EditText>(R.id.roseAmountEditText)))
        mView!!.findViewById<EditText>(R.id.packetAmountEditText).addTextChangedListener(EditTextWatcher(mView!!.findViewById<EditText>(R.id.packetAmountEditText)))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.packetDetailBtn -> {
                // With no packet id, the user gets a toast instead of the detail screen.
                if (detailId == 0) {
                    Toast.makeText(getContext(), "当前相亲房间暂无玫瑰红包", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(getContext(), RosePacketDetailActivity::class.java)
                    // The cast on the next line requires the context given to showView to be an
                    // Activity, because the detail screen is opened for a result.
                    intent.putExtra("rose_packet_id", detailId)
                    (mContext as Activity).startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_ROSE_PACKET)
                }
            }
            R.id.rechargeBtn -> {
                StatUtil.count(getContext(), "click_buy_rose", "page_live_love_room")
                // Leaves the panel by hiding it after starting the buy-rose flow.
                CommonUtils.gotoBuyRose(getContext(), "click_buy_rose%page_live_love_room")
                hideView()
            }
            R.id.sendRosePacketBtn -> checkSendRosePacket()
            // 点击外部时，隐藏
            R.id.topLayout -> hideView()
        }
    }

    private fun getCreateRosePacketData() {
        // Asynchronous; the callback below fills `data` and rebuilds the UI.
        MiApi.getInstance().getCreateRosePacketData(sceneId, sceneType!!.value).enqueue(object : Callback<CreateRosePacketData> {
            override fun onResponse(call: Call<CreateRosePacketData>?, response: Response<CreateRosePacketData>?) {
                // A successful response with a null body keeps the previous `data`.
                if (response!!.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        this@CreateRosePacketView.data = data
                        Logger.i(TAG, "getCreateRosePacketData :: onResponse :: data = ${this@CreateRosePacketView.data.toString()}")
                    }
                } else {
                    Logger.i(TAG, "getCreateRosePacketData :: onResponse :: error = ${MiApi.getErrorText(context, response)}")
                }
                // Success and error both rebuild the inputs and chips, so the panel shows usable
                // state even with the old or default limits.
                notifyEditTextSetChanged()
                initCustomTextView()
            }

            override fun onFailure(call: Call<CreateRosePacketData>?, t: Throwable?) {
                Logger.i(TAG, "getCreateRosePacketData :: onFailure :: message = ${t!!.message}")
                notifyEditTextSetChanged()
                initCustomTextView()
            }
        })
    }

    /**
     * 通知 EditText 更新数据
     */
    private fun notifyEditTextSetChanged() {
        // Typed values are always cleared. The hint shows the fetched minimum and the label shows
        // the current rose count.
        mView!!.findViewById<EditText>(R.id.roseAmountEditText).text.clear()
        mView!!.findViewById<EditText>(R.id.roseAmountEditText).hint = context.getString(R.string.rose_packet_min_rose_amount, data.min_rose)
        mView!!.findViewById<TextView>(R.id.currentRoseAmountText).text = context.getString(R.string.rose_packet_current_rose_count, data.rose_count)

        mView!!.findViewById<EditText>(R.id.packetAmountEditText).text.clear()
        // The same per-tab limit is enforced in checkSendRosePacket.
        val maxAmount = if (type == CreateRosePacketView.Type.ALL_MEMBERS_PACKET) data.max_count else data.other_max_count
        mView!!.findViewById<EditText>(R.id.packetAmountEditText).hint = context.getString(R.string.rose_packet_max_packet_amount, maxAmount)

        // Shows `overtime` divided by 60; for example, 300 shows as 5.
        mView!!.findViewById<TextView>(R.id.returnTimeText).text = context.getString(R.string.rose_packet_return_text, data.overtime / 60)
        // In the video scene with the stage tab, the inputs are prefilled with 50 roses and the
        // stage-member maximum. setText runs the length watcher, which leaves values of seven
        // characters or fewer unchanged.
        if (sceneType == CreateRosePacketView.SceneType.MORE_VIDEO && type == CreateRosePacketView.Type.STAGE_MEMBERS_PACKET) {
            mView!!.findViewById<EditText>(R.id.roseAmountEditText).setText("50")
            mView!!.findViewById<EditText>(R.id.packetAmountEditText).setText("" + data.other_max_count)
        }
    }

    private fun initCustomTextView() {
        Logger.i(TAG, "initCustomTextView ::")
        // Rebuilding the chips drops any selection, so no game content is sent until the user
        // picks again.
        chooseTextView = null
        mView!!.findViewById<FlowLayout>(R.id.questionsLayout).removeAllViews()

        // The custom chip is always first and carries an edit icon. It is told apart from the
        // others only by its text.
        val textView = createTextView("自定义")
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.daltavia_icon_custom_question), null)
        mView!!.findViewById<FlowLayout>(R.id.questionsLayout).addView(textView)

        createAndAddTextView()
    }

    private fun createAndAddTextView() {
        // A null or empty play list leaves only the custom chip.
        data.play?.let {
            val length = it.size
            if (length != 0) {
                for (i in 0 until length) {
                    // Each entry is asserted non-null, and each gets its own chip.
                    val textView = createTextView(it[i]!!)
                    mView!!.findViewById<FlowLayout>(R.id.questionsLayout).addView(textView)
                }
            }
        }
    }

    private fun createTextView(content: String): TextView {
        val textView = TextView(context)
        textView.setBackgroundResource(R.drawable.daltavia_shape_radius_gray3)
        textView.gravity = Gravity.CENTER
        textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingLeft, textPaddingTop)
        textView.text = content
        textView.setTextColor(ContextCompat.getColor(context, R.color.mi_text_tab_normal_color))
        textView.textSize = 13f

        // Tapping a chip whose text equals 自定义 opens the editor. Any other chip toggles selection,
        // and at most one chip is highlighted at a time.
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Because the check is by text, a server entry or typed name equal to 自定义 also
                // opens the editor instead of selecting.
                if (textView.text.toString() == "自定义") {
                    showEditTextDialog()
                } else {
                    when {
                        // 重复点击时，取消选中
                        textView == chooseTextView -> {
                            textView.setBackgroundResource(R.drawable.daltavia_shape_radius_gray3)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.mi_text_tab_normal_color))
                            chooseTextView = null
                        }

                        else -> {
                            // 改变上次选中效果
                            if (chooseTextView != null) {
                                chooseTextView!!.setBackgroundResource(R.drawable.daltavia_shape_radius_gray3)
                                chooseTextView!!.setTextColor(ContextCompat.getColor(context, R.color.mi_text_tab_normal_color))
                            }
                            // 改变当前选中效果
                            textView.setBackgroundResource(R.drawable.daltavia_shape_radius_red)
                            textView.setTextColor(ContextCompat.getColor(context, R.color.mi_text_white_color))
                            chooseTextView = textView
                        }
                    }
                }
            }
        })

        return textView
    }

    private fun showEditTextDialog() {
        if (editTextDialog == null) {
            // The positive callback reads the dialog's edit field when it is pressed, and an empty
            // name after trimming is ignored.
            editTextDialog = CustomDialog(getContext(), null, CustomDialog.DialogType.EDIT, object : CustomDialog.CustomDialogCallback {
                override fun onPositiveBtnClick(dialog: CustomDialog) {
                    val text = dialog.editTextContent?.text.toString().trim()
                    if (!TextUtils.isEmpty(text)) {
                        notifyCustomTextSetEditChanged(text)
                    }
                }

                override fun onNegativeBtnClick(dialog: CustomDialog) {}
            })
        }
        editTextDialog?.show()
        // The header is set after show on every opening.
        editTextDialog?.textHeader?.text = "编辑游戏名称"
    }

    private fun notifyCustomTextSetEditChanged(text: String) {
        Logger.i(TAG, "notifyCustomTextSetEditChanged ::")
        // Removing all views also drops the 自定义 chip. It returns only when initCustomTextView runs
        // after the next fetch, so a second custom name cannot be entered until then.
        mView!!.findViewById<FlowLayout>(R.id.questionsLayout).removeAllViews()
        val textView = createTextView(text)
        textView.setBackgroundResource(R.drawable.daltavia_shape_radius_red)
        textView.setTextColor(ContextCompat.getColor(context, R.color.mi_text_white_color))
        mView!!.findViewById<FlowLayout>(R.id.questionsLayout).addView(textView)

        createAndAddTextView()
        // The new chip is added first, already highlighted, and recorded as the selection, so it
        // is sent as content unless tapped again to deselect.
        chooseTextView = textView
    }

    /**
     * 检查是否可以发送红包
     */
    private fun checkSendRosePacket() {
        var amount = ""
        // Validation order: rose amount present, rose amount at least min_rose, packet count
        // present, packet count within the tab's maximum, and roses at least the packet count. The
        // first failure shows a toast and stops.
        if (mView!!.findViewById<EditText>(R.id.roseAmountEditText).text != null) {
            amount = mView!!.findViewById<EditText>(R.id.roseAmountEditText).text.toString().trim()
        }
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(getContext(), "请输入玫瑰数量", Toast.LENGTH_SHORT).show()
            return
        }
        // toInt parses the trimmed digits. The seven-character cap keeps inputs below 10,000,000,
        // well inside Int range.
        if (amount.toInt() < data.min_rose) {
            Toast.makeText(getContext(), "玫瑰数量不能小于${data.min_rose}支", Toast.LENGTH_SHORT).show()
            return
        }

        var packetAmount = ""
        if (mView!!.findViewById<EditText>(R.id.packetAmountEditText).text != null) {
            packetAmount = mView!!.findViewById<EditText>(R.id.packetAmountEditText).text.toString().trim()
        }
        if (TextUtils.isEmpty(packetAmount)) {
            Toast.makeText(getContext(), "请输入红包个数", Toast.LENGTH_SHORT).show()
            return
        }
        // Same per-tab limit as the hint.
        val max = if (type == CreateRosePacketView.Type.ALL_MEMBERS_PACKET) data.max_count else data.other_max_count
        if (packetAmount.toInt() > max) {
            Toast.makeText(getContext(), "红包个数不能大于${max}个", Toast.LENGTH_SHORT).show()
            return
        }
        // Each packet needs at least one rose. For example, with min_rose 10 and a maximum of 50,
        // 30 roses for 40 packets passes the first checks but fails here because 30 < 40.
        if (amount.toInt() < packetAmount.toInt()) {
            Toast.makeText(getContext(), "玫瑰数量不能小于红包个数", Toast.LENGTH_SHORT).show()
            return
        }
        // A confirmation already on screen blocks a second one, so a quick double tap cannot queue
        // two sends.
        if (dialog != null && dialog!!.isShowing) return

        dialog = CustomTextDialog(getContext()!!, object : CustomTextDialog.CustomTextDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomTextDialog) {
                StatUtil.count(getContext(), "click_send_rose_packet", "page_create_rose_packet")
                // Sends the amounts that were validated when the dialog opened, not whatever the
                // inputs hold at confirm time.
                sendRosePacket(amount.toInt(), packetAmount.toInt())
            }

            override fun onFirstBtnClick(dialog: CustomTextDialog) {}

            override fun onNegativeBtnClick(dialog: CustomTextDialog) {}
        })
        dialog!!.show()
        dialog!!.setContentText("确认发送玫瑰红包").getContentTextView().gravity = (Gravity.CENTER)
        dialog!!.setNegativeMainText("取消")
        dialog!!.setPositiveMainText("确定")
    }

    /**
     * 发送红包
     */
    private fun sendRosePacket(rose_count: Int, packet_count: Int) {
        // The button stays unclickable and the loader shown until either callback runs, so a
        // packet cannot be submitted twice.
        mView!!.findViewById<Button>(R.id.sendRosePacketBtn).isClickable = false
        mView!!.findViewById<Loading>(R.id.loading).show()

        // The mode string follows the tab: the all-members tab sends anyone, the stage tab sends
        // someone.
        val mode = if (type == Type.ALL_MEMBERS_PACKET) "anyone" else "someone"
        // With no chip selected, the content is an empty string.
        val content = chooseTextView?.text?.toString() ?: ""

        MiApi.getInstance().sendRosePacket(sceneId, sceneType!!.value, rose_count, packet_count, mode, content).enqueue(object : Callback<RosePacketDetail> {
            override fun onResponse(call: Call<RosePacketDetail>?, response: Response<RosePacketDetail>?) {
                mView!!.findViewById<Button>(R.id.sendRosePacketBtn).isClickable = true
                mView!!.findViewById<Loading>(R.id.loading).hide()

                // On success the panel slides out before the listener gets the body. On an error
                // status, MiApi.makeTextWithCheckCode receives the response, a stat tag and the
                // no-roses message.
                if (response!!.isSuccessful) {
                    val rosePacketDetail = response.body()
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show()
                    hideView()
                    listener?.onSuccess(rosePacketDetail)
                } else {
                    MiApi.makeTextWithCheckCode(getContext(), "click_send_rose_packet%page_create_rose_packet", getContext().getString(R.string.video_call_send_invite_no_roses), response)
                }
            }

            override fun onFailure(call: Call<RosePacketDetail>?, t: Throwable?) {
                // Network failure restores the button and loader just as the response path does,
                // then reports the exception with a generic failure text.
                mView!!.findViewById<Button>(R.id.sendRosePacketBtn).isClickable = true
                mView!!.findViewById<Loading>(R.id.loading).hide()

                MiApi.makeExceptionText(getContext(), "发送失败", t)
            }
        })
    }

    /**
     * Returns true when there was nothing to hide, either never inflated or already not visible.
     * Returns false when it starts the slide-out.
     */
    fun hideView(): Boolean {
        if (mView == null) return true

        // Visibility changes only when the animation ends, so a second call while sliding out
        // restarts the animation and again returns false.
        val isHide: Boolean = visibility != View.VISIBLE

        if(!isHide) {
            val animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_translate_out)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                // Both the panel and this view become invisible only after the slide-out finishes.
                override fun onAnimationEnd(animation: Animation) {
                    val bottomLayout = mView!!.findViewById<LinearLayout>(R.id.bottomLayout)
                    bottomLayout.visibility = View.INVISIBLE
                    visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Cancels a slide-in still in progress before sliding out.
            mView!!.findViewById<LinearLayout>(R.id.bottomLayout).clearAnimation()
            mView!!.findViewById<LinearLayout>(R.id.bottomLayout).startAnimation(animation)
        }

        return isHide
    }

    /**
     * 限制 EditText 输入最大位数
     */
    private inner class EditTextWatcher(editText: EditText) : TextWatcher {

        /**
         * The field the watcher trims; each input gets its own watcher.
         */
        var editText: EditText? = editText

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Text longer than seven characters is cut to its first seven, and the cursor moves to
            // the end; for example, 123456789 becomes 1234567.
            if (s!!.toString().length > 7) {
                val string = s.toString().substring(0, 7)
                // setText calls this method again, but with seven characters it passes the check,
                // so there is no loop.
                editText!!.setText(string)
                editText!!.setSelection(string.length)
            }
        }
    }

}
