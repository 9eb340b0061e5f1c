/*
 * Toggles a like on a moment or a moment comment from an image button. Each setView overload draws
 * the icon from the current is_like flag. It then binds a click that sends the opposite action,
 * like or cancel, through MiApi. The icon is redrawn from the object the server returns, and that
 * object is passed to the listener. Two independent flags, one for moments and one for comments,
 * block a second request of the same kind while one is in flight. The listener sees onStart, then
 * onEnd, then onSuccess only for a successful response with a body.
 */
package com.daltavia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.elvavik.network.MiApi
import com.elvavik.utils.StatUtil
import com.daltavia.interfaces.ApiRequestCallBack
import com.daltavia.model.Moment
import com.daltavia.model.MomentComment
import com.daltavia.utils.AppUtils
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * LaudButton
 * moment 点赞按钮
 */
class LaudButton : ImageView {

    /**
     * False from the moment a moment request is sent until its response or failure arrives.
     */
    private var requestEnd = true // 网络请求结束
    private var laudCommentEnd = true // 点赞评论网络请求结束

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * 点赞按钮
     */
    fun setView(mContext: Context, moment: Moment?, statPage: String?, listener: ApiRequestCallBack<Moment>?) {
        // A null moment shows the unliked icon.
        setImageView(moment?.is_like ?: false)

        // Every setView call replaces the click listener, so the button serves whichever moment or
        // comment was bound last.
        setOnClickListener {
            laud(mContext, moment, statPage, listener)
        }
    }

    /**
     * 点赞按钮
     */
    fun setView(mContext: Context, comment: MomentComment?, statPage: String?, listener: ApiRequestCallBack<MomentComment>?) {
        setImageView(comment?.is_like ?: false)

        setOnClickListener {
            laudComment(mContext, comment, statPage, listener)
        }
    }

    private fun setImageView(isLike: Boolean) {
        setImageResource(if (isLike) R.drawable.daltavia_icon_moment_praise2 else R.drawable.daltavia_icon_moment_praise)
    }

    /**
     * moment点赞
     */
    private fun laud(mContext: Context, moment: Moment?, statPage: String?, listener: ApiRequestCallBack<Moment>?) {
        // Null moments are ignored, and taps while a request is pending are dropped rather than
        // queued.
        if (moment == null || !requestEnd) {
            return
        }
        // For example, is_like false gives the event click_praise and the action like, while true
        // gives click_un_praise and cancel.
        val eventName = if (!moment.is_like) "click_praise" else "click_un_praise"
        StatUtil.count(context, eventName, statPage)
        requestEnd = false
        listener?.onStart()
        val action = if (!moment.is_like) "like" else "cancel"
        MiApi.getInstance().praiseMoment(moment.moment_id, action)
            .enqueue(object : Callback<Moment> {
                override fun onResponse(call: Call<Moment>, response: Response<Moment>) {
                    // The flag and onEnd are reset before the context check, so the button unlocks
                    // even when the screen is gone.
                    requestEnd = true
                    listener?.onEnd()
                    // When AppUtils.contextExist reports the passed context gone, neither the icon
                    // nor any message is updated.
                    if (!AppUtils.contextExist(mContext)) {
                        return
                    }
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A successful response with a null body changes nothing and skips
                        // onSuccess.
                        body?.let {
                            setImageView(body.is_like)
                            listener?.onSuccess(body)
                        }
                    } else {
                        // Responses outside the 2xx range go to MiApi.makeErrorText instead.
                        MiApi.makeErrorText(context, response)
                    }
                }

                override fun onFailure(call: Call<Moment>, t: Throwable) {
                    requestEnd = true
                    listener?.onEnd()
                    if (!AppUtils.contextExist(mContext)) {
                        return
                    }
                    MiApi.makeExceptionText(context, "请求失败", t)
                }
            })
    }

    /**
     * 评论点赞
     */
    private fun laudComment(mContext: Context, comment: MomentComment?, statPage: String?, listener: ApiRequestCallBack<MomentComment>?) {
        // Mirrors laud but uses its own flag, so a moment request and a comment request can run at
        // the same time.
        if (comment == null || !laudCommentEnd) {
            return
        }
        val eventName = if (!comment.is_like) "click_praise" else "click_un_praise"
        StatUtil.count(context, eventName, statPage)
        laudCommentEnd = false
        listener?.onStart()
        val action = if (!comment.is_like) "like" else "cancel"
        // Comments are addressed by id, where moments use moment_id.
        MiApi.getInstance().praiseMomentComment(comment.id, action)
            .enqueue(object : Callback<MomentComment> {
                override fun onResponse(call: Call<MomentComment>, response: Response<MomentComment>) {
                    laudCommentEnd = true
                    listener?.onEnd()
                    if (!AppUtils.contextExist(mContext)) {
                        return
                    }
                    if (response.isSuccessful) {
                        val body = response.body()
                        body?.let {
                            setImageView(body.is_like)
                            listener?.onSuccess(body)
                        }
                    } else {
                        MiApi.makeErrorText(context, response)
                    }
                }

                override fun onFailure(call: Call<MomentComment>, t: Throwable) {
                    // As with moments, the flag is cleared on failure so the next tap can retry.
                    laudCommentEnd = true
                    listener?.onEnd()
                    if (!AppUtils.contextExist(mContext)) {
                        return
                    }
                    MiApi.makeExceptionText(context, "请求失败", t)
                }
            })
    }
}
