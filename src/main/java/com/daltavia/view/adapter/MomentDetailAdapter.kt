/*
 * Feeds a RecyclerView with one moment at position 0, followed by its comments, so each comment's
 * list index is one less than its adapter position. onCreateViewHolder builds a MomentItemView or
 * a CommentItemView by view type. onBindViewHolder fills that view from the shared moment,
 * commentList, listeners and pageStat. Comment rows show a section title on the first comment and
 * where hot comments give way to non-hot ones, and only the last comment shows its blank view.
 * setMoment swaps the moment and rebinds every row.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elvavik.model.CurrentMember
import com.elvavik.utils.Logger
import com.daltavia.activity.MomentDetailActivity
import com.daltavia.model.Moment
import com.daltavia.model.MomentComment
import com.daltavia.view.CommentItemView
import com.daltavia.view.MomentItemView
import me.daltavia.R

/**
 * @Desc 动态详情页面Adapter
 *
 */
class MomentDetailAdapter (context: Context,
                           moment: Moment,
                           commentList: ArrayList<MomentComment>,
                           momentListener: MomentItemView.OnClickViewListener,
                           commentListener: CommentItemView.OnClickViewListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The tag comes from MomentDetailActivity, so log lines from this adapter carry that
     * activity's name.
     */
    private val TAG = MomentDetailActivity::class.java.simpleName
    private var ITEM_VIEW_TYPE_MOMENT = 0
    private val ITEM_VIEW_TYPE_COMMENT = 1
    private val context = context
    private val laudAvatarWidth: Int
    private val momentListener = momentListener
    private val commentListener = commentListener
    private var moment = moment
    /**
     * The list is held by reference, and only setMoment calls notifyDataSetChanged here. The title
     * logic expects hot comments to be listed before non-hot ones.
     */
    private val commentList = commentList
    /**
     * The moment row's setView receives this one instance on every bind.
     */
    private val gridViewAdapter = MyGridViewAdapter(context)
    private val pageStat = "page_moment_detail"
    private val currentMember = CurrentMember.mine(context)

    init {
        // This is the pixel size of the 32dp dimen, which sizes each liker avatar.
        this.laudAvatarWidth = context.resources.getDimensionPixelSize(R.dimen.image_size_32dp)
    }

    fun setMoment(moment: Moment) {
        this.moment = moment
        // Comment rows are rebound too, because their title text depends on moment.comment_count.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the moment, and every later position is a comment.
        return if (position == 0) ITEM_VIEW_TYPE_MOMENT else ITEM_VIEW_TYPE_COMMENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.i(TAG, "MomentDetailAdapter -> onCreateViewHolder :: viewType = $viewType")
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ITEM_VIEW_TYPE_MOMENT) {
            val itemView = MomentItemView(this.context)
            itemView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            viewHolder = MomentViewHolder(itemView)
        } else {
            viewHolder = CommentViewHolder(CommentItemView(this.context))
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Logger.i(TAG, "MomentDetailAdapter -> onBindViewHolder :: position = $position")
        if (holder is MomentViewHolder) {
            val viewHolder = holder
            viewHolder.item.getFooterDivide().visibility = View.GONE
            viewHolder.item.getBottomDivide().visibility = View.VISIBLE
            viewHolder.item.setView(context, moment, position, gridViewAdapter, pageStat, momentListener)

            // Liker avatars and the like count appear only when the viewer is the moment's author,
            // like_count is nonzero and avatar_arr is present. Otherwise the layout and its
            // divider are hidden, so a recycled view does not keep them.
            if (currentMember.id == moment.member?.id && moment.like_count != 0 && moment.avatar_arr != null) {
                viewHolder.item.getLaudAvatarLayout().visibility = View.VISIBLE
                // The third argument is a quarter of the avatar size, so a 96 px size gives 24.
                viewHolder.item.getAvatarListView().addItems(laudAvatarWidth, laudAvatarWidth, laudAvatarWidth / 4, 0, moment.avatar_arr)
                viewHolder.item.getLaudMomentCount().text = context.getString(R.string.moment_detail_laud_count, moment.like_count)

                viewHolder.item.getLaudAvatarDivide().visibility = View.VISIBLE
            } else {
                viewHolder.item.getLaudAvatarLayout().visibility = View.GONE
                viewHolder.item.getLaudAvatarDivide().visibility = View.GONE
            }
        } else if (holder is CommentViewHolder) {
            // Adapter position 1 maps to commentList index 0.
            val newPosition = position - 1
            val comment = commentList.get(newPosition)

            // For the first comment, a hot comment gets "最热评论". Otherwise a comment_count of 0 or
            // less gives "最新评论", and any positive count gives the formatted count string.
            if (newPosition == 0) {
                // 列表第一项需要显示
                val commentTitle = if (comment.hot) "最热评论" else
                    if (moment.comment_count <= 0) "最新评论" else
                        context.getString(R.string.moment_detail_comment_count, moment.comment_count)

                holder.item.getCommentTitle().text = commentTitle
                holder.item.getCommentTitle().visibility = View.VISIBLE
                Logger.i(TAG, "onBindViewHolder :: newPosition = $newPosition, commentTitle = $commentTitle")
            } else {
                // A non-hot comment directly after a hot one starts the newer section, so it gets
                // its own title.
                if (!comment.hot && commentList.get(newPosition - 1).hot) {
                    //显示 最新评论 头布局
                    val commentTitle = if (moment.comment_count <= 0) "最新评论" else
                        context.getString(R.string.moment_detail_comment_count, moment.comment_count)

                    holder.item.getCommentTitle().text = commentTitle
                    holder.item.getCommentTitle().visibility = View.VISIBLE
                } else {
                    // The title is hidden explicitly because a recycled view may still show one.
                    holder.item.getCommentTitle().visibility = View.GONE
                }
            }

            holder.item.setView(context, comment, newPosition, pageStat, commentListener)
            // Only the last comment shows the blank view, and every other row hides it for the
            // same recycling reason.
            if (newPosition == commentList.size - 1) {
                holder.item.getBlankView().visibility = View.VISIBLE
            } else {
                holder.item.getBlankView().visibility = View.GONE
            }
        }
    }

    /**
     * 动态 ViewHolder
     */
    private class MomentViewHolder(momentItemView: MomentItemView) : RecyclerView.ViewHolder(momentItemView) {
        var item = momentItemView
    }

    /**
     * 评论 ViewHolder
     */
    private class CommentViewHolder(commentItemView: CommentItemView) : RecyclerView.ViewHolder(commentItemView) {
        var item = commentItemView
    }

    /**
     * The extra item is the moment row, so an empty commentList still shows the moment.
     */
    override fun getItemCount() = commentList.size + 1
}
