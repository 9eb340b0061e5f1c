/*
 * Renders a list of reply notifications in a RecyclerView and turns a tap on a row into a network
 * fetch that then opens a detail screen. Each bind looks up the row's views and fills in the
 * avatar, nickname, an age badge coloured by sex, the content, the date, and a text or image
 * preview. Tapping the row picks a fetch by jump_type: a moment or a moment comment is loaded
 * through MiApi, and a successful result is passed as an intent extra to its detail activity. Two
 * flags, one per request kind, stop a second request of that kind until the first completes, and
 * the listener is told to show or hide a loading indicator around each request. Reply taps go to
 * the listener along with the notification and its position.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.Logger
import com.daltavia.activity.CommentDetailActivity
import com.daltavia.activity.CommentReplyActivity
import com.daltavia.activity.MomentDetailActivity
import com.daltavia.model.Moment
import com.daltavia.model.MomentComment
import com.daltavia.model.ReplyNotification
import com.daltavia.utils.AppUtils

import java.io.Serializable
import java.util.ArrayList

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The list is kept by reference and getItemCount reads its current size, so a caller that changes
 * the list must also notify the adapter.
 */
class ReplyNotificationListAdapter(private val context: Context,
                                   private val replyNotificationList: ArrayList<ReplyNotification>,
                                   private var listener: OnClickViewListener?)
    : RecyclerView.Adapter<ReplyNotificationListAdapter.MyViewHolder>() {

    private val TAG = CommentReplyActivity::class.java.simpleName
    private val currentMember: CurrentMember = CurrentMember.mine(context)
    /**
     * Both pixel sizes are read once at construction; imgSize serves as both the width and the
     * height of the resized preview image.
     */
    private val imgRadius = context.resources.getDimensionPixelSize(R.dimen.radius_7dp)
    private val imgSize = context.resources.getDimensionPixelSize(R.dimen.image_size_77dp)
    /**
     * Passed to gotoMemberDetail as the page label when the avatar is tapped.
     */
    private val pageStat = "page_comment_reply"
    // Block repeated requests while one is still in flight
    private var momentRequestEnd = true
    /**
     * Kept separate from momentRequestEnd, so a comment fetch is not held back while a moment
     * fetch is running, and the reverse.
     */
    private var commentRequestEnd = true


    /**
     * Holds only the root view, so initItem calls findViewById on every bind.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var v: View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.daltavia_item_reply_notification, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        initItem(holder, position)
    }

    override fun getItemCount(): Int = replyNotificationList.size

    private fun initItem(holder: MyViewHolder, position: Int) {
        val notification = replyNotificationList[position]
        val member = notification.member
        // Rows are recycled, so the else branch resets the avatar and nickname and hides the age
        // badge; otherwise values from an earlier notification would stay visible.
        if (null != member) {
            ImageDownloader.getInstance().loadCirCle(context, holder.v.findViewById(R.id.avatarImg), member.avatar_url,
                    R.drawable.daltavia_img_avatar_bg)
            holder.v.findViewById<TextView>(R.id.nicknameText).text = member.nickname
            holder.v.findViewById<TextView>(R.id.ageText).visibility = View.VISIBLE
            val icon: Int
            val sexRadius: Int
            // Only sex 0 gets the male icon and blue background; every other value gets the female
            // icon and pink background.
            if (member.sex == 0) {
                icon = R.drawable.daltavia_icon_moment_male_sex
                sexRadius = R.drawable.daltavia_shape_radius_blue
            } else {
                icon = R.drawable.daltavia_icon_moment_female_sex
                sexRadius = R.drawable.daltavia_shape_radius_pink2
            }
            val drawable = ContextCompat.getDrawable(context, icon)
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.image_size_9dp)
            // setCompoundDrawables draws using the drawable's bounds, so without this the icon
            // would not appear at a usable size.
            drawable?.setBounds(0, 0, iconSize, iconSize)
            holder.v.findViewById<TextView>(R.id.ageText).setCompoundDrawables(drawable, null, null, null)
            holder.v.findViewById<TextView>(R.id.ageText).setBackgroundResource(sexRadius)
            holder.v.findViewById<TextView>(R.id.ageText).text = "" + member.age
        } else {
            holder.v.findViewById<ImageView>(R.id.avatarImg).setImageResource(R.drawable.daltavia_img_avatar_bg)
            holder.v.findViewById<TextView>(R.id.nicknameText).text = ""
            holder.v.findViewById<TextView>(R.id.ageText).visibility = View.GONE
        }
        // The listener is attached even when member is null; in that case a tap does nothing.
        holder.v.findViewById<ImageView>(R.id.avatarImg).setOnClickListener {
            if (null != member) {
                CommonUtils.gotoMemberDetail(context, member.id, pageStat)
            }
        }
        holder.v.findViewById<TextView>(R.id.contentText).text = notification.content
        holder.v.findViewById<TextView>(R.id.dateText).text = notification.created_at
        // The reply button is shown only for MOMENT_COMMENT notifications.
        holder.v.findViewById<TextView>(R.id.replyButton).visibility = if (notification.meta_type == ReplyNotification.MetaType.MOMENT_COMMENT) View.VISIBLE else View.GONE
        holder.v.findViewById<TextView>(R.id.replyButton).setOnClickListener {
            // The position is the one captured when the row was bound.
            listener?.onReplyComment(notification, position)
        }
        // Both preview views are cleared first, so an extra_type that is neither TEXT nor IMAGE
        // leaves the preview empty.
        holder.v.findViewById<ImageView>(R.id.momentContentImage).visibility = View.GONE
        holder.v.findViewById<TextView>(R.id.momentContentText).text = ""
        if (notification.extra_type == ReplyNotification.ExtraType.TEXT) {
            holder.v.findViewById<TextView>(R.id.momentContentText).text = notification.extra_content
            Logger.i(TAG, "ReplyNotificationListAdapter -> initItem :: set text content = ${notification.extra_content}")
        } else if (notification.extra_type == ReplyNotification.ExtraType.IMAGE) {
            holder.v.findViewById<ImageView>(R.id.momentContentImage).visibility = View.VISIBLE
            // Asks for a square image of imgSize by imgSize pixels; on a density of 2.0 the 77dp
            // dimension gives 154 by 154.
            val imageUrl = CommonUtils.resizeUrl(notification.extra_content, imgSize, imgSize)
            ImageDownloader.getInstance().loadWithCorner(context, holder.v.findViewById(R.id.momentContentImage), imageUrl, imgRadius)
            Logger.i(TAG, "ReplyNotificationListAdapter -> initItem :: set image content = $imageUrl, " +
                    "imgWidth = $imgSize, imgHeight = $imgSize")
        }
        // A MOMENT jump fetches a moment, a MOMENT_COMMENT jump fetches a comment, and any other
        // jump type only shows a short toast.
        holder.v.findViewById<RelativeLayout>(R.id.baseLayout).setOnClickListener {
            if (notification.jump_type == ReplyNotification.JumpType.MOMENT) {
                getMomentDetail(notification.jump_id)
            } else if (notification.jump_type == ReplyNotification.JumpType.MOMENT_COMMENT) {
                getMomentCommentDetail(notification.jump_id)
            } else {
                Toast.makeText(context, "暂不支持该通知类型的跳转", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * An id of 0 counts as missing and shows a toast. While an earlier moment request is still
     * running, a new tap is dropped without any message.
     */
    private fun getMomentDetail(momentId: Int) {
        if (momentId == 0) {
            Toast.makeText(context, "操作失败，未获取到动态id", Toast.LENGTH_SHORT).show()
        } else if (momentRequestEnd) {
            momentRequestEnd = false
            listener?.onLoading(View.VISIBLE)
            // The moment id is sent as a string here; the comment request below sends its id as an
            // Int.
            MiApi.getInstance().getMomentDetail("$momentId").enqueue(object : Callback<Moment> {
                override fun onFailure(call: Call<Moment>?, t: Throwable?) {
                    // The flag and the loading indicator are reset before the context check, so
                    // they are cleared even when the screen has gone away.
                    momentRequestEnd = true
                    listener?.onLoading(View.GONE)
                    // Returns before showing any UI if the context no longer exists.
                    if (!AppUtils.contextExist(context)) return
                    MiApi.makeExceptionText(context, "请求失败", t)
                }

                override fun onResponse(call: Call<Moment>?, response: Response<Moment>?) {
                    momentRequestEnd = true
                    listener?.onLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    if (response!!.isSuccessful) {
                        // A successful response with a null body ends silently, with no toast and
                        // no navigation.
                        if (null != response.body()) {
                            val intent = Intent(context, MomentDetailActivity::class.java)
                            intent.putExtra("moment", response.body())
                            context.startActivity(intent)
                        }
                    } else {
                        MiApi.makeErrorText(context, response)
                    }
                }
            })
        }
    }

    /**
     * Follows the same flow as getMomentDetail but uses commentRequestEnd and opens
     * CommentDetailActivity.
     */
    private fun getMomentCommentDetail(commentId: Int) {
        if (commentId == 0) {
            Toast.makeText(context, "操作失败，未获取到评论id", Toast.LENGTH_SHORT).show()
        } else if (commentRequestEnd) {
            commentRequestEnd = false
            listener?.onLoading(View.VISIBLE)
            MiApi.getInstance().getMomentCommentDetail(commentId).enqueue(object : Callback<MomentComment> {
                override fun onFailure(call: Call<MomentComment>?, t: Throwable?) {
                    commentRequestEnd = true
                    listener?.onLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    MiApi.makeExceptionText(context, "请求失败", t)
                }

                override fun onResponse(call: Call<MomentComment>?, response: Response<MomentComment>?) {
                    commentRequestEnd = true
                    listener?.onLoading(View.GONE)
                    if (!AppUtils.contextExist(context)) return
                    if (response!!.isSuccessful) {
                        val comment = response.body()
                        if (null != comment) {
                            val intent = Intent(context, CommentDetailActivity::class.java)
                            // The cast makes the call use the Serializable overload of putExtra.
                            intent.putExtra("comment", comment as Serializable)
                            context.startActivity(intent)
                        }
                    } else {
                        MiApi.makeErrorText(context, response)
                    }
                }
            })
        }
    }

    /**
     * onLoading receives View.VISIBLE when a request starts and View.GONE when it fails or
     * returns.
     */
    interface OnClickViewListener {
        fun onLoading(visibility: Int)
        fun onReplyComment(notification: ReplyNotification, position: Int)
    }
}
