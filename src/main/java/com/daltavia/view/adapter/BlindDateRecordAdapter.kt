/*
 * Binds LikedMeMember records into rows pairing a cupid with a guest. Each row shows the cupid's
 * avatar plus a badge, the guest's avatar, nickname, age-and-location line and VIP icon, and the
 * record's created_at time. Cupid and guest are each optional, and a missing one resets its avatar
 * and related views to defaults so recycled rows drop earlier content. Tapping the cupid avatar
 * opens the cupid's detail page and tapping the row opens the guest's; both pass statPage to the
 * navigation call and to the stat event.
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
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.StatUtil
import com.daltavia.model.LikedMeMember

import me.daltavia.R

/**
 * 相亲记录列表适配器
 */
class BlindDateRecordAdapter(private val context: Context, private val likedMeList: ArrayList<LikedMeMember>, private val statPage: String?) : RecyclerView.Adapter<BlindDateRecordAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // is still used for layout params.
        val itemView = LayoutInflater.from(context).inflate(R.layout.daltavia_item_blind_date_record, parent, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        initItem(holder, position)
    }

    override fun getItemCount(): Int {
        return likedMeList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var v: View


        init {
            this.v = itemView
        }
    }
    @SuppressLint("SetTextI18n")
    private fun initItem(holder: MyViewHolder, position: Int) {
        val likedMeMember = likedMeList[position]
        // cupid and guest are captured as locals so the click listeners use this bind's values
        // rather than rereading the list.
        val cupid = likedMeMember.cupid
        //设置红娘的头像和徽章
        if (cupid != null) {
            //头像
            ImageDownloader.getInstance().loadCirCle(context, holder.v.findViewById<ImageView>(R.id.avatarImage), cupid.avatar_url, R.drawable.daltavia_img_avatar_bg)
            //红娘徽章
            holder.v.findViewById<ImageView>(R.id.cupidIcon).setImageResource(if (cupid.sex == 0) R.drawable.daltavia_icon_male_matchmaker else R.drawable.guanrenzheng)
            // The badge image depends on sex (0 selects the male matchmaker icon, any other value
            // the other drawable), but it is shown only when is_matchmaker is true.
            holder.v.findViewById<ImageView>(R.id.cupidIcon).visibility = if (cupid.is_matchmaker) View.VISIBLE else View.GONE
        } else {
            holder.v.findViewById<ImageView>(R.id.avatarImage).setImageResource(R.drawable.daltavia_img_avatar_bg)
            holder.v.findViewById<ImageView>(R.id.cupidIcon).visibility = View.GONE
        }

        val guest = likedMeMember.member
        //设置嘉宾的头像、昵称和个人信息
        if (guest != null) {
            //头像
            ImageDownloader.getInstance().loadCirCle(context, holder.v.findViewById<ImageView>(R.id.guestAvatarImage), guest.avatar_url, R.drawable.daltavia_img_avatar_bg)
            //昵称
            holder.v.findViewById<TextView>(R.id.nickname).text = guest.nickname
            //个人信息
            val info: CharSequence
            val age = guest.age
            val location = guest.location
            // Both parts are required: age 28 with location Hangzhou gives "28 | Hangzhou", while
            // age 0, or a location that TextUtils.isEmpty reports empty, gives an empty string.
            info = if (age == 0 || TextUtils.isEmpty(location)) "" else "$age | $location"
            // An empty line is cleared and hidden so the row collapses; otherwise it is filled and
            // made visible again, since a recycled row may have hidden it.
            if (TextUtils.isEmpty(info)) {
                holder.v.findViewById<TextView>(R.id.infoText).text = ""
                holder.v.findViewById<TextView>(R.id.infoText).visibility = View.GONE
            } else {
                holder.v.findViewById<TextView>(R.id.infoText).text = info
                //展示
                holder.v.findViewById<TextView>(R.id.infoText).visibility = View.VISIBLE
            }
            //vip
            holder.v.findViewById<ImageView>(R.id.vipIcon).visibility = if (guest.is_vip) View.VISIBLE else View.GONE
        } else {
            holder.v.findViewById<ImageView>(R.id.guestAvatarImage).setImageResource(R.drawable.daltavia_img_avatar_bg)
            holder.v.findViewById<TextView>(R.id.nickname).text = ""
            holder.v.findViewById<TextView>(R.id.infoText).text = ""
            holder.v.findViewById<ImageView>(R.id.vipIcon).visibility = View.GONE
        }

        //记录时间
        holder.v.findViewById<TextView>(R.id.dateText).text = if (TextUtils.isEmpty(likedMeMember.created_at)) "" else likedMeMember.created_at

        //红娘头像onClick
        holder.v.findViewById<ImageView>(R.id.avatarImage).setOnClickListener { _ ->
            if (cupid != null) {
                //红娘详情页
                CommonUtils.gotoMemberDetail(context, cupid.id, statPage)
                //埋点
                StatUtil.count(context, "click_member_detail", statPage)
            }
        }

        //整item onClick
        holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setOnClickListener { _ ->
            if (guest != null) {
                // Only a row with a guest navigates; statPage may be null and is passed through
                // unchanged to both calls.
                CommonUtils.gotoMemberDetail(context, guest.id, statPage)
                StatUtil.count(context, "click_member_detail", statPage)
            }
        }

    }

}
