/*
 * A reusable comment bar that checks the typed text, posts it as a comment on a moment through
 * MiApi, and passes the created comment to a listener. A caller first calls setView with the
 * moment id, a default mode and a listener. Before each tap, it may call commentToMoment,
 * commentToSubComment or replayToComment, which set the mode and ids, change the hint and focus
 * the field. A click runs checkComment, which picks the mode and clears ids that mode does not
 * use, then postComment, which sends the request while commentRequestEnd blocks overlapping posts.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast
import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.daltavia.model.MomentComment
import com.daltavia.utils.AppUtils
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @brief 可复用的评论输入栏
 */
class CommentInputView : RelativeLayout {
    /**
     * Used as the tag for the request log line in postComment.
     */
    private val TAG = CommentInputView::class.java.simpleName

    // 数据类型
    enum class Model {
        /**
         * Moment comments are sent with commentId 0 and no repliedId, sub-comments keep commentId
         * but drop repliedId, and replies send both.
         */
        COMMENT_TO_MOMENT,
        COMMENT_TO_SUBCOMMENT,
        REPLY_TO_COMMENT
    }

    /**
     * If this is empty, checkComment stops with a toast before any request.
     */
    private var momentId: String? = null // 动态ID
    /**
     * A value of 0 is what moment comments send; commentToMoment does not reset it, but
     * checkComment does.
     */
    private var commentId: Int = 0 // 一级评论(comment_id)
    private var repliedId: String? = null // 回复的成员（被回复评论的成员Id / replied_id)
    /**
     * Kept apart from the view's own context and set only through setView or the mode methods; the
     * request callbacks check it, and the keyboard is hidden through it only when it is an
     * Activity.
     */
    private var mContext: Context? = null // 上下文
    private var view: View? = null // 输入框View
    private var inputMethodManager: InputMethodManager? = null // 软键盘管理
    /**
     * A null value means the next post uses defaultModel; it is set back to null after each
     * successful post.
     */
    private var model: Model? = null // 数据类型
    private var listener: OnClickViewListener? = null // 输入栏回调
    private var defaultModel: Model? = null // 默认模式
    /**
     * 非重复性请求开关
     * true:可执行网络请求，
     * false：不可执行请求
     * 默认：true
     */
    private var commentRequestEnd = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    // 初始化
    private fun init() {
        // Passing this as the root attaches the layout as children of the bar, so every later
        // findViewById on view searches those children.
        view = View.inflate(context, R.layout.daltavia_view_comment_input, this)
        // The safe cast leaves this null when the service is not an InputMethodManager, and
        // setEditTextFocus then skips opening the keyboard.
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        //评论按钮点击监听
        initListener()
    }

    // 获取编辑文本框
    fun getEditText(): EditText {
        return view!!.findViewById<EditText>(R.id.editText)
    }

    // 评论按钮点击监听
    private fun initListener() {
        val commentButton = view!!.findViewById<Button>(R.id.commentButton)
        commentButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkComment()
            }
        })
    }

    /**
     * 检测评论是否合理
     */
    private fun checkComment() {
        val commentText = view!!.findViewById<EditText>(R.id.editText).text?.toString()
        if (TextUtils.isEmpty(commentText)) {
            Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show()
            return
        }

        if (TextUtils.isEmpty(momentId)) {
            Toast.makeText(context, "操作失败，未获取到评论的动态id", Toast.LENGTH_SHORT).show()
            return
        }

        // A mode chosen for this tap takes precedence; otherwise the default from setView applies.
        if (model == null) {
            model = defaultModel
        }

        // For example, after replayToComment stored commentId 5 and repliedId "u1", a later
        // commentToMoment keeps both, so this branch turns them into 0 and null before posting.
        if (model == Model.COMMENT_TO_MOMENT) {
            commentId = 0
            repliedId = null
        } else if (model == Model.COMMENT_TO_SUBCOMMENT) {
            repliedId = null
        }

        // Reached only after both the text and moment-id checks pass.
        postComment(commentText!!)
    }

    private fun postComment(content: String) {

        // 非请求结束不可重复请求
        if (!commentRequestEnd) {
            return
        }
        commentRequestEnd = false

        setLoadingVisibility(View.VISIBLE)
        Logger.i(TAG, "postComment :: momentId = $momentId, commentId = $commentId, repliedId = $repliedId, content = $content")

        MiApi.getInstance().postComment(momentId, commentId, repliedId, content).enqueue(object : Callback<MomentComment> {
            override fun onResponse(call: Call<MomentComment>?, response: Response<MomentComment>?) {
                // Reset before the context check, so a post that returns after the context is gone
                // still does not block later posts.
                commentRequestEnd = true
                if (!AppUtils.contextExist(mContext)) {
                    return
                }

                setLoadingVisibility(View.GONE)
                if (response!!.isSuccessful) {
                    val comment = response!!.body()
                    if (comment != null) {
                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show()

                        //回调本次评论数据
                        if (listener != null) {
                            listener!!.onCommentSuccess(comment)
                        }

                        // 隐藏软键盘，并重置输入框提示
                        CommonUtils.hintSoftInput(if (mContext != null && mContext is Activity) mContext as Activity? else null, view!!.findViewById<EditText>(R.id.editText))
                        val editText = view!!.findViewById<EditText>(R.id.editText)
                        editText.setHint(resources.getString(R.string.comment_input_edit_text_hint))
                        // The stored ids are kept, but checkComment clears whichever ones the
                        // default mode does not use.
                        model = null
                    } else {
                        Toast.makeText(context, "请求失败，返回数据为空", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Error responses go to MiApi.makeText with this view's context.
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<MomentComment>?, t: Throwable?) {
                commentRequestEnd = true
                if (!AppUtils.contextExist(mContext)) {
                    return
                }

                setLoadingVisibility(View.GONE)
                MiApi.makeExceptionText(context, "请求失败", t)
            }

        })
    }

    /**
     * VISIBLE blanks the button text and shows both loading views; any other value restores the
     * "评论" label and applies the same value to them.
     */
    private fun setLoadingVisibility(visibility: Int) {
        val commentButton = view!!.findViewById<Button>(R.id.commentButton)
        commentButton.text = if (visibility == View.VISIBLE) "" else "评论"

        val loadingLayout = view!!.findViewById<RelativeLayout>(R.id.loadingLayout)
        loadingLayout.visibility = visibility

        val loading = view!!.findViewById<Loading>(R.id.loading)
        loading.visibility = visibility
    }

    /**
     * Leaves commentId and the current mode as they are; use the overload below to set a
     * first-level comment id.
     */
    fun setView(mContext: Context, momentId: String, defaultModel: Model, listener: OnClickViewListener?) {
        this.mContext = mContext
        this.momentId = momentId
        this.defaultModel = defaultModel
        this.listener = listener
    }

    fun setView(mContext: Context, momentId: String, firstCommentId: Int, defaultModel: Model, listener: OnClickViewListener?) {
        this.mContext = mContext
        this.momentId = momentId
        this.commentId = firstCommentId
        this.defaultModel = defaultModel
        this.listener = listener
    }

    // 动态评论
    fun commentToMoment(mContext: Context, momentId: String) {
        this.mContext = mContext
        this.momentId = momentId
        model = Model.COMMENT_TO_MOMENT

        setEditTextFocus(null)
    }

    //评论一级评论
    fun commentToSubComment(mContext: Context, momentId: String, firstCommentId: Int, editTextHint: String?) {
        this.mContext = mContext
        this.momentId = momentId
        this.commentId = firstCommentId
        model = Model.COMMENT_TO_SUBCOMMENT

        setEditTextFocus(editTextHint)
    }

    //二级回复
    fun replayToComment(mContext: Context, momentId: String, firstCommentId: Int, repliedId: String, editTextHint: String?) {
        this.mContext = mContext
        this.momentId = momentId
        this.commentId = firstCommentId
        this.repliedId = repliedId
        model = Model.REPLY_TO_COMMENT

        setEditTextFocus(editTextHint)
    }

    private fun setEditTextFocus(editTextHint: String?) {
        // A null or empty hint falls back to the default hint string.
        val hint = if (TextUtils.isEmpty(editTextHint)) resources.getString(R.string.comment_input_edit_text_hint) else editTextHint
        view!!.findViewById<EditText>(R.id.editText).setHint(hint)
        view!!.findViewById<EditText>(R.id.editText).requestFocus()
        if (inputMethodManager != null) {
            // showSoftInput opens the keyboard for the focused field and leaves it open if it
            // already is.
            inputMethodManager!!.showSoftInput(view!!.findViewById<EditText>(R.id.editText), InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * 输入框操作监听
     */
    interface OnClickViewListener {
        fun onCommentSuccess(comment: MomentComment) //评论成功
    }
}
