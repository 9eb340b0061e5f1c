/*
 * Shows an AlertDialog with a custom layout that has a close control, left and right buttons, and
 * an optional middle button. onCreate sets the layout and wires the clicks. Each of the three
 * option buttons calls the matching callback method and then dismisses the dialog, while the close
 * control only dismisses it. The setters look up views in the content that onCreate sets, so they
 * should be called once the dialog has been created, for example after show(). Most setters return
 * the dialog so calls can be chained.
 */
package com.daltavia.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.notification.utils.TextUtils
import me.daltavia.R

/**
 * With a null callback, every button only dismisses the dialog.
 */
class CustomTextDialog(context: Context, private val callback: CustomTextDialogCallback?) : android.app.AlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daltavia_custom_text_dialog)

        val window = window
        // Making the window background transparent leaves only the layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 点击x号关闭
        findViewById<RelativeLayout>(R.id.closeBtn).setOnClickListener { dismiss() }

        // 左端按钮的点击
        findViewById<RelativeLayout>(R.id.negativeBtn).setOnClickListener {
            // The callback runs before dismiss, so the dialog is still showing while it runs.
            callback?.onNegativeBtnClick(this@CustomTextDialog)
            dismiss()
        }

        // 右端按钮的点击
        findViewById<RelativeLayout>(R.id.positiveBtn).setOnClickListener {
            callback?.onPositiveBtnClick(this@CustomTextDialog)
            dismiss()
        }

        // 中间的按钮的点击
        findViewById<RelativeLayout>(R.id.firstBtn).setOnClickListener {
            callback?.onFirstBtnClick(this@CustomTextDialog)
            dismiss()
        }
    }

    // 设置标题
    fun setTitleText(title: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(title)
        findViewById<LinearLayout>(R.id.titleLayout).visibility = if (empty) View.GONE else View.VISIBLE
        // An empty title hides the whole title row and also clears the text.
        findViewById<TextView>(R.id.titleText).text = if (empty) "" else title
        return this
    }

    fun getContentTextView(): TextView {
        return findViewById<TextView>(R.id.contentText)
    }

    fun setCloseBtnVisibility(visibility: Int): CustomTextDialog {
        // Only the image inside the close control changes, and the click listener stays on
        // closeBtn.
        findViewById<ImageView>(R.id.closeImg).visibility = visibility
        return this
    }

    // 设置正文
    fun setContentText(content: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(content)
        findViewById<TextView>(R.id.contentText).text = if (empty) "" else content
        return this
    }

    // 设置左端按钮的文字
    fun setNegativeMainText(negMainText: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(negMainText)
        findViewById<TextView>(R.id.negativeMainText).text = if (empty) "" else negMainText
        return this
    }

    // 设置左端按钮的下方辅助文字
    fun setNegativeSideText(negSideText: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(negSideText)
        findViewById<TextView>(R.id.negativeSideText).text = if (empty) "" else negSideText
        // The side text is made visible even when the text is empty.
        findViewById<TextView>(R.id.negativeSideText).visibility = View.VISIBLE
        return this
    }

    // 设置右端按钮的文字
    fun setPositiveMainText(posMainText: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(posMainText)
        findViewById<TextView>(R.id.positiveMainText).text = if (empty) "" else posMainText
        return this
    }

    // 设置右端按钮的下方辅助文字
    fun setPositiveSideText(posSideText: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(posSideText)
        findViewById<TextView>(R.id.positiveSideText).text = if (empty) "" else posSideText
        findViewById<TextView>(R.id.positiveSideText).visibility = View.VISIBLE
        return this
    }

    // 设置中间按钮的文字，为空时隐藏该按钮
    fun setFirstBtnText(posSideText: CharSequence): CustomTextDialog {
        val empty = TextUtils.isEmpty(posSideText)

        // An empty text hides the middle button, so its callback can no longer be reached.
        findViewById<RelativeLayout>(R.id.firstBtn).visibility = if (empty) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.firstText).text = if (empty) "" else posSideText
        return this
    }

    // 底部单按钮
    fun showBottomSingleBtn() {
        // The two-button row is replaced by a single button that only dismisses the dialog,
        // without calling any callback.
        findViewById<LinearLayout>(R.id.btnLayout).visibility = View.GONE
        findViewById<Button>(R.id.btn_commit).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_commit).setOnClickListener { dismiss() }
    }

    /**
     * Each method receives the dialog that was clicked and is called before that dialog dismisses
     * itself.
     */
    interface CustomTextDialogCallback {
        fun onFirstBtnClick(dialog: CustomTextDialog)

        fun onNegativeBtnClick(dialog: CustomTextDialog)

        fun onPositiveBtnClick(dialog: CustomTextDialog)
    }

}
