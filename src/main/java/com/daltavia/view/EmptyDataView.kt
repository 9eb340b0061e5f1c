/*
 * A LinearLayout that inflates an empty-state layout into itself and starts out GONE. Callers
 * configure its background, image, text and button through setters, and each setter returns the
 * view via apply so calls chain, as in setImageView(a).setTextView(b).setButton(View.VISIBLE, l).
 * Every setter looks up its child by id at call time.
 */
package com.daltavia.view

import android.content.Context
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvavik.notification.utils.TextUtils
import me.daltavia.R

class EmptyDataView : LinearLayout {
    /**
     * Holds what inflate returns when this view is the root, so the findViewById lookups search
     * this view's own children.
     */
    private var mView: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        mView = inflate(context, R.layout.daltavia_view_empty_data, this)
        // No setter changes this view's own visibility, so the caller must make it visible.
        visibility = View.GONE
    }

    /**
     * 设置整体布局背景
     * @param resid
     * @return
     */
    fun setLayoutBackgroud(@DrawableRes resid: Int) = apply {
        mView?.findViewById<LinearLayout>(R.id.baseLayout)?.setBackgroundResource(resid)
    }

    /**
     * 设置图片
     * @param resid
     * @return
     */
    fun setImageView(@DrawableRes resid: Int) = apply {
        mView?.findViewById<ImageView>(R.id.imageView)?.setImageResource(resid)
    }

    /**
     * 设置文字
     * @param string
     * @return
     */
    fun setTextView(string: String?) = apply {
        // Null or empty text clears the TextView and hides it so it takes no space. Other text is
        // set and shown.
        if (TextUtils.isEmpty(string)) {
            mView?.findViewById<TextView>(R.id.textView)?.text = ""
            mView?.findViewById<TextView>(R.id.textView)?.visibility = View.GONE
        } else {
            mView?.findViewById<TextView>(R.id.textView)?.text = string
            mView?.findViewById<TextView>(R.id.textView)?.visibility = View.VISIBLE
        }
    }

    /**
     * visibility goes straight to the Button, so it should be View.VISIBLE, INVISIBLE or GONE. The
     * listener is handled by setListener.
     */
    fun setButton(visibility: Int, listener: OnClickButtonListener?) = apply {
        mView?.findViewById<Button>(R.id.button)?.visibility = visibility
        setListener(listener)
    }

    fun setListener(listener: OnClickButtonListener?) = apply {
        // A null listener removes the click handler. Otherwise the click is forwarded with the
        // clicked Button as the view.
        mView?.findViewById<Button>(R.id.button)?.setOnClickListener(if (listener == null) null else OnClickListener { listener.onClick(it) })
    }

    interface OnClickButtonListener {
        fun onClick(view: View)
    }
}
