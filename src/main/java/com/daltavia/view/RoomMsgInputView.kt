/*
 * Builds a room's input bar, inflating its layout during construction and registering itself as
 * the click handler for five controls. Each click is forwarded to an optional `ClickListener` that
 * is set later. The getters expose some inner views so callers can change them directly. Every
 * listener method has a no-op default, so an implementer overrides only the callbacks it needs.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dravotra.horoscope.R

class RoomMsgInputView : RelativeLayout, View.OnClickListener {

  companion object {
    val TAG: String = RoomMsgInputView.javaClass.simpleName
  }

  private var mView: View? = null
  /**
   * Assigned in `init`, which both constructors run.
   */
  private lateinit var inputMethodManager: InputMethodManager
  private var listener: ClickListener? = null

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  private fun init() {
    // Inflates the layout into this view, so `mView` refers to this view and the lookups below
    // search its children.
    mView = View.inflate(context, me.daltavia.R.layout.daltavia_view_msg_input, this)
    inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    mView!!.findViewById<ImageView>(me.daltavia.R.id.btnGift).setOnClickListener(this)
    mView!!.findViewById<ImageView>(me.daltavia.R.id.btnClose).setOnClickListener(this)
    mView!!.findViewById<ImageView>(me.daltavia.R.id.btnSingleRose).setOnClickListener(this)
    mView!!.findViewById<ImageView>(me.daltavia.R.id.rosePacketBtn).setOnClickListener(this)
    mView!!.findViewById<LinearLayout>(me.daltavia.R.id.layout_editText).setOnClickListener(this)

  }

  fun setClickListener(listener: ClickListener?) {
    this.listener = listener
  }

  /**
   * If no listener is set or the id matches none of the cases, the click does nothing.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.btnGift -> {
        listener?.onClickGift()
      }
      R.id.btnClose -> {
        listener?.onClickClose()
      }
      R.id.btnSingleRose -> {
        listener?.onClickSingleRose()
      }
      R.id.rosePacketBtn -> {
        listener?.onClickRosePack()
      }
      R.id.layout_editText -> {
        listener?.onClickEdit()
      }
    }
  }

  /**
   * Each call searches the view tree again and returns null if the id is not found.
   */
  fun getCloseView(): View? {
    return mView!!.findViewById(me.daltavia.R.id.layout_close)
  }

  fun getRedPackView(): View? {
    return mView!!.findViewById(me.daltavia.R.id.layout_rose_pack)
  }

  fun getSingleRoseView(): ImageView? {
    return mView!!.findViewById(me.daltavia.R.id.btnSingleRose)
  }

  /**
   * Default bodies make every callback optional to override.
   */
  interface ClickListener {
    fun onClickSingleRose() {
      return
    }

    fun onClickGift() {
      return
    }

    fun onClickClose() {
      return
    }

    fun onClickRosePack() {
      return
    }

    fun onClickEdit() {
      return
    }
  }
}
