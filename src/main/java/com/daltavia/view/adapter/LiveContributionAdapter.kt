/*
 * Renders a room's contribution ranking in a RecyclerView, with one row per RoomContribution in
 * list order. Each row shows the member's avatar, nickname, age, location and consume_record
 * count. Positions 0 to 2 get a red count and a rank icon, and later rows get gray text with the
 * icon slot hidden. The caller-set type only decides which page name goes with the profile
 * navigation and the stat event when a row is tapped.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvavik.common.CommonUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.StatUtil
import com.daltavia.model.live.RoomContribution
import com.daltavia.view.ContributionListDialog
import me.daltavia.R
import java.util.ArrayList

/**
 * 贡献榜
 *
 */
class LiveContributionAdapter (var context: Context?,
                               var list: ArrayList<RoomContribution>) :
    RecyclerView.Adapter<LiveContributionAdapter.ViewHolder>() {

    /**
     * Null or any value other than VIDEO maps to "page_live_love_room" on tap.
     */
    var type: ContributionListDialog.RoomType? = null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveContributionAdapter.ViewHolder {
        // Inflating with a null parent means the item root's layout attributes are not resolved
        // against the RecyclerView.
        return LiveContributionAdapter.ViewHolder(View.inflate(context, R.layout.daltavia_item_live_contrebution,null))
    }

    override fun onBindViewHolder(holder: LiveContributionAdapter.ViewHolder, position: Int) {

        val item = holder.itemView
        // Rank comes from position alone and the adapter does no sorting, so the order of the list
        // passed in is the ranking shown.
        val member = list[position].member
        item.findViewById<TextView>(R.id.nickname).text = member.nickname
        ImageDownloader.getInstance().loadCirCle(
                item.context,
                item.findViewById(R.id.avatar),
                member.avatar_url,
                R.drawable.daltavia_img_avatar_bg
        )
        // 基本信息，年龄 | 地区
        item.findViewById<TextView>(R.id.baseInfo).text = member.age.toString() + "岁"+" | " +member.location
        // 贡献玫瑰数
        item.findViewById<TextView>(R.id.rose_amount).setTextColor(
                if (position < 3) item.resources.getColor(R.color.mi_primary_red_color) else item.resources.getColor(R.color.mi_text_gray_color)
        )
        // Shown as a plain number string, for example a record of 120 displays "120".
        item.findViewById<TextView>(R.id.rose_amount).text = list[position].consume_record.toString()
        // Positions 0, 1 and 2 map to the first, second and third place icons.
        item.findViewById<ImageView>(R.id.image_rank).setImageResource(
                when(position){
                    0 -> R.drawable.daltavia_icon_contribution_first
                    1 -> R.drawable.daltavia_icon_contribution_second
                    2 -> R.drawable.daltavia_icon_contribution_third
                    else -> 0
                }
        )
        // Beyond rank three the icon is INVISIBLE rather than GONE, so its space is kept and the
        // rows stay aligned.
        item.findViewById<ImageView>(R.id.image_rank).visibility = if (position < 3) View.VISIBLE else View.INVISIBLE
        item.findViewById<ImageView>(R.id.image_rank).visibility =
                when(position){
                    0,1,2 -> View.VISIBLE
                    else -> View.INVISIBLE
                }
        // A new listener is set on each bind so that it captures this row's member rather than one
        // from a recycled row.
        item.findViewById<RelativeLayout>(R.id.layout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                //点击事件，跳到个人详情
                CommonUtils.gotoMemberDetail(
                        item.context,
                        member.member_id,
                        if (ContributionListDialog.RoomType.VIDEO == type) "page_live_video_room" else "page_live_love_room"
                )
                StatUtil.count(
                        item.context,
                        "click_contribution_member_detail",
                        if (ContributionListDialog.RoomType.VIDEO == type) "page_live_video_room" else "page_live_love_room"
                )
            }

        })
    }

    /**
     * One row per contribution, and an empty list shows no rows.
     */
    override fun getItemCount() = list.size

    /**
     * Holds no cached views, so each bind looks its views up by id on the item.
     */
    class ViewHolder(item:View) : RecyclerView.ViewHolder(item){

    }

}
