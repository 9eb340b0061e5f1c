/*
 * Shows the best-luck record of a rose packet as an animated panel. showView inflates the layout
 * and wires the close button on its first call. It then animates the base layout in and fills the
 * avatar, nickname line and question text from the detail. hideView animates the panel out through
 * the BaseDialogView helper and reports whether that hide went ahead.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.daltavia.model.RosePacketDetail
import me.daltavia.R

/**
 * 当前手气最佳红包
 */
class LuckAtRosePacketView : BaseDialogView {

    private var view: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun showView(detail: RosePacketDetail?) {

        // Without a detail or a luck record, nothing is shown and any earlier contents stay.
        if (detail == null || detail.luck_record == null) {
            return
        }
        // Inflation and listener setup happen only once; later calls refill the same children.
        if (view == null) {
            view = View.inflate(context, R.layout.daltavia_view_luck_at_rose_packet, this)
            initListener()
        }
        showViewWithAnimation(view!!.findViewById<RelativeLayout>(R.id.baseLayout), 10000)
        // A record without a member resets the avatar to the placeholder and empties the nickname,
        // so a reused panel does not keep the previous winner.
        if (detail.luck_record!!.getMember() != null) {
            ImageDownloader.getInstance()
                    .loadCirCle(context, view!!.findViewById<ImageView>(R.id.avatarImg),
                            detail.luck_record!!.getMember()!!.avatar_url, R.drawable.daltavia_img_avatar_bg)
            // The string resource is formatted with the member's nickname first and the record's
            // rose value second.
            view!!.findViewById<TextView>(R.id.nickname).text = context.getResources().getString(
                    R.string.luck_at_rose_packet_nickname,
                    detail.luck_record!!.getMember()!!.nickname, detail.luck_record!!.getRose())
        } else {
            view!!.findViewById<ImageView>(R.id.avatarImg)
                    .setImageResource(R.drawable.daltavia_img_avatar_bg)
            view!!.findViewById<TextView>(R.id.nickname).text = ""
        }

        // An empty play clears the question text.
        if (TextUtils.isEmpty(detail.play)) {
            view!!.findViewById<TextView>(R.id.questionText).text = ""
        } else {

            val sb = StringBuilder()
            // Only a SOMEONE range adds the fixed guest label in front of the question.
            if (detail.range === RosePacketDetail.Range.SOMEONE) {
                sb.append("嘉宾红包")
            }
            sb.append(context.getString(R.string.rose_packet_question_text, detail.play))
            view!!.findViewById<TextView>(R.id.questionText).text = sb.toString()
        }
    }

    private fun initListener() {
        view!!.findViewById<View>(R.id.closeBtn).setOnClickListener { hideView() }
    }

    /**
     * Returns false only when the view exists and the animated hide declines; a panel never shown
     * counts as hidden.
     */
    fun hideView(): Boolean {
        if (view != null) {
            if (!hideViewWithAnimation(view!!.findViewById<RelativeLayout>(R.id.baseLayout))) {
                return false
            }
        }
        return true
    }
}
