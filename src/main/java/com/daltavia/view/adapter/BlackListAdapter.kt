/*
 * Binds a list of BlackMember entries into RecyclerView rows showing the target's nickname, the
 * creation time behind a fixed label, and a circular avatar. Tapping the avatar forwards the
 * target and row position to the listener's clickDetail. Tapping the row opens a
 * BlackOperateDialog that is built once, then reused and refreshed with the tapped member. The
 * same listener object is handed to that dialog.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvavik.utils.ImageDownloader
import com.daltavia.model.BlackMember
import com.daltavia.model.V2Member
import com.daltavia.utils.AppUtils
import com.daltavia.view.BlackOperateDialog

import me.daltavia.R

class BlackListAdapter(
    var context: Context?,
    var list: ArrayList<BlackMember>,
    var listener: ClickBlackMemberListerer?
) : RecyclerView.Adapter<BlackListAdapter.ViewHodler>() {

    // 操作弹窗页面 ->举报、解除屏蔽
    private var operateDialog: BlackOperateDialog? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        val view = holder.itemView
        // Entries with a null target return before any view is touched; the !! calls below depend
        // on this check.
        if (list[position].target == null) return
        view.findViewById<TextView>(R.id.nickName).text = list[position].target!!.nickname
        view.findViewById<TextView>(R.id.blackTime).text = "拉黑时间：" + list[position].created_at
        ImageDownloader.getInstance().loadCirCle(
            view.context,
            view.findViewById<ImageView>(R.id.avatar),
            list[position].target!!.avatar_url, R.drawable.mi_img_avatar_default
        )
        view.findViewById<ImageView>(R.id.avatar).setOnClickListener {
            // The click reads list[position] when tapped, using the position captured at bind
            // time.
            listener?.clickDetail(list[position].target!!, position)
        }
        view.findViewById<RelativeLayout>(R.id.layout).setOnClickListener {
            showOperateDialog(list[position].target!!, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Throws if context is null, because of the !!.
        val item = View.inflate(context!!, R.layout.daltavia_item_black_list, null)
        return ViewHodler(item)
    }

    private fun showOperateDialog(member: V2Member?, position: Int) {
        if (!AppUtils.contextExist(context) || member == null) {
            return
        }
        // Built lazily on the first row tap; later taps reuse the same dialog and only show and
        // refresh it.
        if (operateDialog == null) operateDialog = BlackOperateDialog(context!!, listener)
        operateDialog?.show()
        operateDialog?.refereshData(member, position)
    }

    interface ClickBlackMemberListerer {
        /**
         * Default empty bodies let implementers override only the callbacks they need; this
         * adapter calls only clickDetail itself.
         */
        fun clickDetail(member: V2Member, position: Int) {}
        fun clickCancelBlack(member: V2Member, position: Int) {}
        fun clickReport(member: V2Member) {}
    }

    class ViewHodler(item: View) : RecyclerView.ViewHolder(item)
}
