/*
 * Shows members who liked the current user as rows of a RecyclerView, using the same row layout as
 * the friends list. Each row is filled from a LikedMeMember's member and its created_at date.
 * Tapping a row opens that member's detail page and records a stat event tagged with the statPage
 * given at construction.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvavik.common.CommonUtils
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.StatUtil
import com.daltavia.activity.VisitorRecordActivity
import com.daltavia.model.LikedMeMember

import java.util.ArrayList

import me.daltavia.R

/**
 * The list is used as passed in and not copied, so the caller must notify the adapter after
 * changing it.
 */
class LikedMeListAdapter(private val context: Context, private val likedMeList: ArrayList<LikedMeMember>, private val statPage: String?) : RecyclerView.Adapter<LikedMeListAdapter.MyViewHolder>() {

    inner class MyViewHolder(var v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.daltavia_item_friends_list, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        initItem(holder, position)
    }

    override fun getItemCount(): Int {
        return likedMeList.size
    }

    private fun initItem(holder: MyViewHolder, position: Int) {

        val item = likedMeList[position]

        val member = item.member
        // A missing member still produces a row: the else branch resets avatar, texts and the VIP
        // icon so recycled rows show no stale data.
        if (member != null) {
            ImageDownloader.getInstance().loadCirCle(context, holder.v.findViewById(R.id.avatarImage) as ImageView, member.avatar_url, R.drawable.daltavia_img_avatar_bg)
            (holder.v.findViewById(R.id.nickname) as TextView).text = member.nickname

            // Same rule as the friends list: empty text, the literal placeholder, or a non-zero
            // monologue_status leaves the line blank.
            if (TextUtils.isEmpty(member.monologue) || "保密" == member.monologue || member.monologue_status != 0) {
                (holder.v.findViewById(R.id.chatText) as TextView).text = ""
            } else {
                (holder.v.findViewById(R.id.chatText) as TextView).text = member.monologue
            }

            val age = member.age
            val location = member.location

            var nativePlace: CharSequence = ""
            // Shown only when age is non-zero and location is non-empty, for example "30 | Lyon";
            // otherwise infoText is hidden.
            if (age != 0 && !TextUtils.isEmpty(location)) {
                nativePlace = "$age | $location"
            }

            if (TextUtils.isEmpty(nativePlace)) {
                (holder.v.findViewById(R.id.infoText) as TextView).text = ""
                (holder.v.findViewById(R.id.infoText) as TextView).visibility = View.GONE
            } else {
                (holder.v.findViewById(R.id.infoText) as TextView).text = nativePlace
                (holder.v.findViewById(R.id.infoText) as TextView).visibility = View.VISIBLE
            }

            (holder.v.findViewById(R.id.vipIcon) as ImageView).visibility = if (member.is_vip) View.VISIBLE else View.GONE

        } else {
            (holder.v.findViewById(R.id.avatarImage) as ImageView).setImageResource(R.drawable.daltavia_img_avatar_bg)
            (holder.v.findViewById(R.id.nickname) as TextView).text = ""
            (holder.v.findViewById(R.id.chatText) as TextView).text = ""
            (holder.v.findViewById(R.id.infoText) as TextView).text = ""
            (holder.v.findViewById(R.id.vipIcon) as ImageView).visibility = View.GONE
        }
        // The date comes from the like record itself, so it is shown even when member is null.
        val dateString = item.created_at
        (holder.v.findViewById(R.id.dateText) as TextView).text = if (TextUtils.isEmpty(dateString)) "" else dateString

        (holder.v.findViewById(R.id.itemLayout) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Rows without a member ignore taps, and no stat is counted for them.
                if (member != null) {
                    // The detail-page source is "page_moment" only when the hosting context is a
                    // VisitorRecordActivity, and null otherwise.
                    val page = if (context is VisitorRecordActivity) "page_moment" else null
                    CommonUtils.gotoMemberDetail(context, member.id, page)
                    StatUtil.count(context, "click_member_detail", statPage)
                }
            }
        })
    }
}
