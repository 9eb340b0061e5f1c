/*
 * Binds LiveStatus entries into rows showing the member's circular avatar and nickname, the
 * relation text, and either a live badge or a plain description. When is_live is true, the date
 * text is cleared and the badge shows simple_desc on a background chosen by scene_type; otherwise
 * the date text shows desc and the badge is hidden. Tapping the avatar opens the member's detail
 * page. Tapping the row either starts the live or video room through NimLiveUtils or opens the
 * detail page, recording a stat event when it acts.
 */
package com.daltavia.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvavik.common.CommonUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.StatUtil
import com.daltavia.model.LiveStatus
import com.daltavia.model.V2Member
import com.daltavia.utils.NimLiveUtils

import me.daltavia.R

/**
 * 直播列表适配器
 */
class BlindDateMomentAdapter(private val context: Context, private val blindDateMomentList: ArrayList<LiveStatus>) : RecyclerView.Adapter<BlindDateMomentAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflates against the parent with attachToRoot false, so the item gets the parent's
        // layout params while RecyclerView adds it itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.daltavia_item_friends_list, parent, false)
        return MyViewHolder(itemView)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        initItem(holder, position)
    }
    override fun getItemCount(): Int {
        return blindDateMomentList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Kept as the row root; initItem looks every child up by id on each bind.
         */
        var v: View
        init {
            this.v = itemView
        }
    }
    @SuppressLint("SetTextI18n")
    private fun initItem(holder: MyViewHolder, position: Int) {
        val liveStatus = blindDateMomentList[position]
        // May be null; in that case avatar and nickname fall back to defaults and both
        // member-detail taps do nothing.
        val member = liveStatus.member
        //设置用户头像和昵称
        if (member != null) {
            //用户头像
            ImageDownloader.getInstance().loadCirCle(context, holder.v.findViewById<ImageView>(R.id.avatarImage), member.avatar_url, R.drawable.daltavia_img_avatar_bg)
            //昵称
            holder.v.findViewById<TextView>(R.id.nickname).text = member.nickname
        } else {
            // Reset explicitly so a recycled holder does not show the previous row's avatar or
            // name.
            holder.v.findViewById<ImageView>(R.id.avatarImage).setImageResource(R.drawable.daltavia_img_avatar_bg)
            holder.v.findViewById<TextView>(R.id.nickname).text = ""
        }

        //关系text
        holder.v.findViewById<TextView>(R.id.chatText).text = liveStatus.relation
        //动态列表针对直播样式处理
        if (liveStatus.is_live) {
            //动态时间text为空
            holder.v.findViewById<TextView>(R.id.dateText).text = ""
            //显示盲恋状态
            holder.v.findViewById<TextView>(R.id.blindDateStateText2).visibility = View.VISIBLE
            //盲恋状态描述
            holder.v.findViewById<TextView>(R.id.blindDateStateText2).text = liveStatus.simple_desc
            //盲恋状态背景
            holder.v.findViewById<TextView>(R.id.blindDateStateText2).setBackgroundResource(if (liveStatus.scene_type == LiveStatus.SceneType.ROOM) R.drawable.daltavia_img_blind_date_state_bg_2 else R.drawable.daltavia_img_blind_date_state_bg_1)
        } else {
            //动态时间text
            holder.v.findViewById<TextView>(R.id.dateText).text = liveStatus.desc
            //隐藏盲恋状态
            holder.v.findViewById<TextView>(R.id.blindDateStateText2).visibility = View.GONE
        }

        //头像onClick
        holder.v.findViewById<ImageView>(R.id.avatarImage).setOnClickListener { _ -> gotoMemberDetail(member) }
        //整item onClick
        holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setOnClickListener { _ ->
            if (liveStatus.is_live) {
                //直播item点击，直接进入房间
                NimLiveUtils.startLiveOrVideoRoom(context, liveStatus)
                //埋点
                StatUtil.count(context, "click_blinddate_live", "page_blind_date_moment")
            } else {
                //非直播item点击，进入用户个人详情
                gotoMemberDetail(member)
            }
        }

    }

    //进入用户个人详情
    private fun gotoMemberDetail(member: V2Member?) {
        // A null member skips both the navigation and the stat count; a null stat page is passed
        // to CommonUtils.gotoMemberDetail.
        member?.let {
            CommonUtils.gotoMemberDetail(context, it.id, null)
            StatUtil.count(context, "click_member_detail", "page_blind_date_moment")
        }
    }

}
