package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elvavik.common.CommonUtils
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.StatUtil
import com.daltavia.model.NewConversation
import me.daltavia.R

open class FriendsBaseAdapter(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val list = ArrayList<NewConversation>()

    private var pageFrom: String? = "page_friend_conversation"

    fun setList(list: List<NewConversation>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun setPageFrom(pageFrom: String?) {
        if (!TextUtils.isEmpty(pageFrom)) {
            this.pageFrom = pageFrom
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.daltavia_item_friends_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        initItem(holder as MyViewHolder, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    protected open fun initItem(holder: MyViewHolder, position: Int) {
        holder.v.findViewById<ImageView>(R.id.avatarImage).isClickable = false
        val data = list[position]
        if (data.target_conversation != null && data.target_conversation!!.member != null) {
            ImageDownloader.getInstance().loadCirCle(context,
                    holder.v.findViewById<ImageView>(R.id.avatarImage), data.target_conversation!!.member!!.avatar_url,
                    R.drawable.daltavia_img_avatar_bg)
            holder.v.findViewById<TextView>(R.id.nickname).text = data.target_conversation!!.member!!.nickname
            holder.v.findViewById<TextView>(R.id.chatText).text = CommonUtils.fromHtml(data.last_msg)
            holder.v.findViewById<TextView>(R.id.dateText).text = if (TextUtils.isEmpty(data.updated_at)) "" else data.updated_at
            if (data.conversation_type == NewConversation.Type.NORMAL || data.conversation_type == NewConversation.Type.LIKE) {
                val param = if (data.target_conversation!!.member!!.age != 0 && !TextUtils.isEmpty(data.target_conversation!!.member!!.location))
                    "${data.target_conversation!!.member!!.age} | ${data.target_conversation!!.member!!.location}" else ""
                val infoText = if (data.conversation_type == NewConversation.Type.LIKE) "" else param
                if (TextUtils.isEmpty(infoText)) {
                    holder.v.findViewById<TextView>(R.id.infoText).text = ""
                    holder.v.findViewById<TextView>(R.id.infoText).visibility = View.GONE
                } else {
                    holder.v.findViewById<TextView>(R.id.infoText).text = infoText
                    holder.v.findViewById<TextView>(R.id.infoText).visibility = View.VISIBLE
                }
                holder.v.findViewById<ImageView>(R.id.vipIcon).visibility =
                        if (data.target_conversation!!.member!!.is_vip) View.VISIBLE else View.GONE
                holder.v.findViewById<ImageView>(R.id.avatarImage).isClickable = true
                holder.v.findViewById<ImageView>(R.id.avatarImage).setOnClickListener {
                    StatUtil.count(context, "click_member_detail", pageFrom)
                    CommonUtils.gotoMemberDetail(context, data.target_conversation!!.member!!.id, null)
                }
            } else {
                holder.v.findViewById<TextView>(R.id.infoText).text = ""
                holder.v.findViewById<TextView>(R.id.infoText).visibility = View.GONE
                holder.v.findViewById<ImageView>(R.id.vipIcon).visibility = View.GONE
            }
        }
        if (data.member_conversation != null && data.member_conversation!!.unread_count > 0) {
            holder.v.findViewById<TextView>(R.id.unreadText).visibility = View.VISIBLE
            holder.v.findViewById<TextView>(R.id.unreadText).text = "" + data.member_conversation!!.unread_count
        } else {
            holder.v.findViewById<TextView>(R.id.unreadText).visibility = View.INVISIBLE
            holder.v.findViewById<TextView>(R.id.unreadText).text = ""
        }
    }

    protected inner class MyViewHolder(var v: View) : RecyclerView.ViewHolder(v)

}
