/*
 * Shows one moment comment as a row: the author's avatar, nickname and an age badge styled by sex,
 * the content, the date, a like control and an optional list of nested replies. Taps are reported
 * back to the host through OnClickViewListener. init inflates the layout and reads the signed-in
 * member once. setView must then run on every bind, because it stores the position and listener
 * that the like callback, the long-press menu and the delete request report with later. A long
 * press opens a menu that leads either to a report or to a confirm-then-delete request through
 * MiApi.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elvavik.common.CommonDefine
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.view.CustomDialog
import com.daltavia.activity.CommentDetailActivity
import com.daltavia.activity.module.ReportModule
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.ApiResult
import com.daltavia.model.MomentComment
import com.daltavia.model.V2Member
import com.daltavia.utils.AppUtils
import java.util.ArrayList
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentItemView : LinearLayout {
    private val TAG = CommentItemView::class.java.simpleName
    /**
     * This is the inflated root, which is this LinearLayout itself because inflate was given a
     * parent. Every lookup goes through it, so init must set it before any getter or setView runs.
     */
    private lateinit var view: View
    /**
     * Read once at construction. The long-press menu compares its id with the comment author's id
     * to decide whether the first menu item is shown.
     */
    private var currentMember: CurrentMember? = null
    /**
     * Overwritten by every setView call. The like callback reads it only when the response
     * arrives, so it reports the position the row is bound to at that moment.
     */
    private var position = 0
    /**
     * One instance is shared by every bind and handed to LaudButton. It maps request start and end
     * to onLoading(VISIBLE) and onLoading(GONE), and forwards a non-null result through
     * onLaudComment. Errors and null results produce no callback.
     */
    private val laudListener = object : ApiRequestCallBack<MomentComment> {

        override fun onStart() {
            listener?.onLoading(View.VISIBLE)
        }

        override fun onEnd() {
            listener?.onLoading(View.GONE)
        }

        override fun onSuccess(result: MomentComment?) {
            result?.let {
                listener?.onLaudComment(it, position)
            }
        }

        override fun onError(error: String?) {

        }
    }

    /**
     * These getters run findViewById on each call instead of caching the result. They let the host
     * adjust the title, divider and spacer of each row.
     */
    fun getCommentTitle(): TextView {
        return view.findViewById(R.id.commentTitle)
    }

    fun getDivide(): View {
        return view.findViewById(R.id.divide)
    }

    fun getBlankView(): View {
        return view.findViewById(R.id.blankView)
    }

    /**
     * Set in setView and may be null. Every call through it is null-safe, so a row bound without a
     * listener simply ignores taps.
     */
    private var listener: OnClickViewListener? = null

    interface OnClickViewListener {
        fun onLoading(visibility: Int)
        fun onLaudComment(comment: MomentComment, position: Int)
        fun onDelete(comment: MomentComment, position: Int)
        fun onCommentDetail(comment: MomentComment, position: Int)
        fun onReplyToComment(comment: MomentComment, position: Int)
        fun onCommentToSubComment(comment: MomentComment, position: Int)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        view = View.inflate(context, R.layout.daltavia_view_comment_item, this)
        currentMember = CurrentMember.mine(context)
    }

    /**
     * Every bind sets all fields in both branches, so a row that is rebound shows nothing left
     * over from its previous comment. For example, sex 0 gets the male icon on the blue shape,
     * while any other value gets the female icon on the pink shape.
     */
    fun setView(context: Context, comment: MomentComment, position: Int, pageStat: String?, listener: OnClickViewListener?) {
        this.position = position
        this.listener = listener
        val member = comment.member
        if (member != null) {
            ImageDownloader.getInstance().loadCirCle(context, view.findViewById(R.id.avatarImg), comment.member?.avatar_url, R.drawable.daltavia_img_avatar_bg)
            view.findViewById<TextView>(R.id.nicknameText).text = member.nickname
            view.findViewById<TextView>(R.id.ageText).visibility = View.VISIBLE
            val drawable: Drawable?
            val age_bg: Int
            if (member.sex == 0) {
                drawable = ContextCompat.getDrawable(context, R.drawable.daltavia_icon_moment_male_sex)
                age_bg = R.drawable.daltavia_shape_radius_blue
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.daltavia_icon_moment_female_sex)
                age_bg = R.drawable.daltavia_shape_radius_pink2
            }
            // Drawables given to setCompoundDrawables need explicit bounds, otherwise the icon
            // would draw at zero size, so it is sized to the 9dp dimension.
            val mSize = resources.getDimensionPixelSize(R.dimen.image_size_9dp)
            drawable?.setBounds(0, 0, mSize, mSize)
            view.findViewById<TextView>(R.id.ageText).setCompoundDrawables(drawable, null, null, null)
            view.findViewById<TextView>(R.id.ageText).setBackgroundResource(age_bg)
            view.findViewById<TextView>(R.id.ageText).text = "${member.age}"
        } else {
            view.findViewById<ImageView>(R.id.avatarImg).setImageResource(R.drawable.daltavia_img_avatar_bg)
            view.findViewById<TextView>(R.id.nicknameText).text = ""
            view.findViewById<TextView>(R.id.ageText).visibility = View.GONE
        }
        // The listener is attached even when there is no member. Tapping the avatar then does
        // nothing.
        view.findViewById<ImageView>(R.id.avatarImg).setOnClickListener {
            if (member != null) {
                CommonUtils.gotoMemberDetail(context, member.id, pageStat)
            }
        }
        var contentStr = ""
        // If the replied member has a nickname, that nickname and the content fill
        // comment_detail_reply_content. A null or empty nickname shows the content alone.
        if (TextUtils.isEmpty(comment.replied_member?.nickname)) {
            contentStr = "${comment.content}"
        } else {
            contentStr = resources.getString(R.string.comment_detail_reply_content, comment.replied_member?.nickname, comment.content)
        }
        view.findViewById<TextView>(R.id.contentText).text = contentStr
        // Nested replies are built only outside CommentDetailActivity. Inside it, subCommentLayout
        // is left as it is.
        if (context !is CommentDetailActivity) {
            setSubCommentLayout(context, comment)
        }
        view.findViewById<TextView>(R.id.dateText).text = comment.created_at
        view.findViewById<LaudButton>(R.id.laudButton).setView(context, comment, pageStat, laudListener)
        // A like count of zero shows an empty string instead of "0".
        view.findViewById<TextView>(R.id.laudCountText).text = if (comment.like_count == 0) "" else "${comment.like_count}"
        // Inside CommentDetailActivity, rows other than position 0 report onReplyToComment. Row 0,
        // and every row in any other host, report onCommentToSubComment.
        view.findViewById<LinearLayout>(R.id.commentItemLayout).setOnClickListener {
            if (context is CommentDetailActivity && position != 0) {
                listener?.onReplyToComment(comment, position)
            } else {
                listener?.onCommentToSubComment(comment, position)
            }
        }
        // Returning true consumes the long press, so the click handler is not fired as well.
        view.findViewById<LinearLayout>(R.id.commentItemLayout).setOnLongClickListener {
            showOperationDialog(context, comment)
            true
        }
        // This block must come after the listeners, because setting a click or long-click listener
        // turns clickable back on. An id of 0 hides the like button (INVISIBLE keeps its space)
        // and disables both tap kinds. The other branch restores every flag for rows that are
        // rebound.
        if (comment.id == 0) {
            view.findViewById<LaudButton>(R.id.laudButton).isClickable = false
            view.findViewById<LaudButton>(R.id.laudButton).visibility = View.INVISIBLE
            view.findViewById<LinearLayout>(R.id.commentItemLayout).isClickable = false
            view.findViewById<LinearLayout>(R.id.commentItemLayout).isLongClickable = false
        } else {
            view.findViewById<LaudButton>(R.id.laudButton).isClickable = true
            view.findViewById<LaudButton>(R.id.laudButton).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.commentItemLayout).isClickable = true
            view.findViewById<LinearLayout>(R.id.commentItemLayout).isLongClickable = true
        }
    }

    /**
     * Created on the first long press and reused afterwards, so it keeps the Context passed that
     * first time.
     */
    private var operationDialog: CustomDialog? = null
    /**
     * Because the dialog is shared, every call resets its title, item texts and visibility. The
     * first item shows only when the signed-in member's id differs from the author's id, and a
     * null author counts as different. The second item shows only when allow_delete is true.
     */
    private fun showOperationDialog(context: Context, comment: MomentComment) {
        if (operationDialog == null) {
            operationDialog = CustomDialog(context, null, CustomDialog.DialogType.NO_BUTTON, null)
        }
        operationDialog?.show()
        operationDialog?.viewContent?.setViewStyle(CustomDialogContentView.ViewType.ITEM_CONTENT, "操作")
        operationDialog?.viewContent?.title?.visibility = View.VISIBLE
        operationDialog?.viewContent?.firstItem?.text = "举报"
        operationDialog?.viewContent?.secondItem?.text = "删除"
        operationDialog?.viewContent?.firstItem?.visibility = if (currentMember!!.id != comment.member?.id) View.VISIBLE else View.GONE
        operationDialog?.viewContent?.secondItem?.visibility = if (comment.allow_delete) View.VISIBLE else View.GONE
        // The dialog is dismissed before acting. WATCH opens a report for this comment id in the
        // MOMENT_COMMENT scene, DELETE opens the confirm dialog, and any other item type does
        // nothing.
        operationDialog?.viewContent?.setOnItemClickListener {
            operationDialog?.dismiss()
            when (it) {
                CustomDialogContentView.ItemType.WATCH -> {
                    ReportModule(context).showReportDialog(comment.id, ReportModule.SceneType.MOMENT_COMMENT, null, 2, null)
                }
                CustomDialogContentView.ItemType.DELETE -> {
                    showDeleteCommentDialog(context, comment)
                }
                else -> {}
            }
        }
    }

    /**
     * A new instance is built on each request unless the previous one is still showing, in which
     * case the call returns without changes.
     */
    private var deleteCommentDialog: CustomDialog? = null
    private fun showDeleteCommentDialog(context: Context, comment: MomentComment) {
        if (deleteCommentDialog?.isShowing == true) {
            return
        }
        // The positive button starts the deletion; the negative button has no action.
        deleteCommentDialog = CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, object : CustomDialog.CustomDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomDialog) {
                deleteComment(context, comment)
            }

            override fun onNegativeBtnClick(dialog: CustomDialog) {

            }
        })
        deleteCommentDialog?.textContent?.text = "确定要删除该评论？"
    }

    private fun deleteComment(context: Context, comment: MomentComment) {
        // The position is captured now so that a rebind during the request does not change which
        // position onDelete reports.
        val deletePosition = position
        listener?.onLoading(View.VISIBLE)
        MiApi.getInstance().deleteComment(comment.id).enqueue(object : Callback<ApiResult> {

            override fun onFailure(call: Call<ApiResult>?, t: Throwable?) {
                // The loading state is cleared before the context check, so it is hidden even when
                // the host has gone away.
                listener?.onLoading(View.GONE)
                if (!AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }

            override fun onResponse(call: Call<ApiResult>?, response: Response<ApiResult>?) {
                listener?.onLoading(View.GONE)
                if (!AppUtils.contextExist(context)) {
                    return
                }
                // Only a successful HTTP status reports onDelete. Any other status is shown
                // through makeText and the row stays.
                if (response!!.isSuccessful) {
                    listener?.onDelete(comment, deletePosition)
                } else {
                    MiApi.makeText(context, response)
                }
            }
        })
    }

    private fun setSubCommentLayout(context: Context, comment: MomentComment) {
        // Hiding every existing child first means that replies from an earlier bind with more
        // entries do not stay visible.
        if (view.findViewById<LinearLayout>(R.id.subCommentLayout).childCount > 0) {
            for (i in 0..(view.findViewById<LinearLayout>(R.id.subCommentLayout).childCount - 1)) {
                view.findViewById<LinearLayout>(R.id.subCommentLayout).getChildAt(i).visibility = View.GONE
            }
        }
        // Replies fill children 0 to n-1, and a count line goes at index n when comment_count is
        // above 3. For example, 3 replies with comment_count 7 give three reply lines and a fourth
        // line built from moment_detail_sub_comment_count with 7.
        val comments: ArrayList<MomentComment>? = comment.level_two
        if (comments != null && comments.size != 0) {
            for (i in 0..(comments.size - 1)) {
                setSubCommentView(i, comments[i], 0)
            }
            if (comment.comment_count > 3) {
                setSubCommentView(comments.size, null, comment.comment_count)
            }
            view.findViewById<LinearLayout>(R.id.subCommentLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.subCommentLayout).visibility = View.GONE
        }
        // Outside CommentDetailActivity, this opens it with the comment as an extra, using
        // startActivityForResult when the context is an Activity, and then tells the host through
        // onCommentDetail.
        view.findViewById<LinearLayout>(R.id.subCommentLayout).setOnClickListener {
            if (context !is CommentDetailActivity) {
                val intent = Intent(context, CommentDetailActivity::class.java)
                intent.putExtra("comment", comment)
                if (context is Activity) {
                    context.startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_COMMENT_DETAIL)
                } else {
                    context.startActivity(intent)
                }
                listener?.onCommentDetail(comment, position)
            }
        }
    }

    private fun setSubCommentView(index: Int, comment: MomentComment?, commentCount: Int) {
        // With no comment and no positive count, this returns without touching the layout. If both
        // are given, the count takes precedence.
        if (comment == null && commentCount <= 0) return
        // getChildAt returns null past the last child, so that index falls through to creating a
        // new view.
        val view = view.findViewById<LinearLayout>(R.id.subCommentLayout).getChildAt(index)
        val commentTextView: TextView = if (view is TextView) {
            view
        } else {
            // No reusable child at this index, so append a new one
            val textView = createSubCommentView()
            this.view.findViewById<LinearLayout>(R.id.subCommentLayout).addView(textView)
            textView
        }
        if (commentCount > 0) {
            commentTextView.text = resources.getString(R.string.moment_detail_sub_comment_count, commentCount)
            commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_11sp))
            commentTextView.setTextColor(Color.parseColor("#51A3FF"))
        } else if (comment != null) {
            commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13sp))
            // A fresh view's default colors restore the normal color, because a reused child may
            // still carry the count line's color from an earlier bind.
            commentTextView.setTextColor(createSubCommentView().textColors)
            val subStr: CharSequence
            if (TextUtils.isEmpty(comment.replied_member?.nickname)) {
                subStr = "${comment.member?.nickname ?: ""}：${comment.content}"
            } else {
                // The reply form goes through fromHtml so the string resource can style its parts.
                // The plain form joins the nickname and the content with a separator.
                subStr = CommonUtils.fromHtml(resources.getString(R.string.moment_detail_sub_comment, comment.member?.nickname ?: "", comment.replied_member?.nickname, comment.content))
            }
            commentTextView.text = subStr
        }
        commentTextView.visibility = View.VISIBLE
    }

    /**
     * Each new child uses 13sp text and 5dp padding on every side, and shows one line cut off with
     * an ellipsis at the end.
     */
    private fun createSubCommentView(): TextView {
        val commentTextView = TextView(context)
        commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_13sp))
        val padding = resources.getDimensionPixelSize(R.dimen.padding_width_5dp)
        commentTextView.setPadding(padding, padding, padding, padding)
        commentTextView.ellipsize = android.text.TextUtils.TruncateAt.END
        commentTextView.maxLines = 1
        return commentTextView
    }
}
