package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.daltavia.model.MomentComment
import com.daltavia.view.CommentItemView

class CommentDetailAdapter(private val context: Context, private val comment: MomentComment, private val commentListener: CommentItemView.OnClickViewListener) : RecyclerView.Adapter<CommentDetailAdapter.CommentViewHolder>() {

    private val pageStat = "page_comment_detail"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val item = CommentItemView(context)
        return CommentViewHolder(item)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        var detailComment: MomentComment = comment
        if (position != 0) {
            val index = position - 1
            detailComment = comment.level_two!![index]
            holder.item.getDivide().visibility = if (index == 0) View.VISIBLE else View.GONE
            holder.item.getBlankView().visibility = if (index == comment.level_two!!.size - 1) View.VISIBLE else View.GONE
        }
        holder.item.setView(context, detailComment, position, pageStat, commentListener)
    }

    override fun getItemCount(): Int {
        var num = 1
        if (comment.level_two != null) {
            num += comment.level_two!!.size
        }
        return num
    }

    inner class CommentViewHolder(item: CommentItemView) : RecyclerView.ViewHolder(item) {
        var item: CommentItemView = item
    }

}
