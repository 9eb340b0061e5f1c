/*
 * Shows a packet-detail icon that opens RosePacketDetailActivity once initView has set its click
 * listener. A tap with no packet shows a toast. Otherwise the screen opens at once, or opens only
 * after getRosePacket gets a successful server response. Both paths launch for a result from the
 * host Activity.
 */
package com.daltavia.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.elvavik.common.CommonDefine
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.daltavia.activity.RosePacketDetailActivity
import com.daltavia.model.RosePacketDetail

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RosePacketDetailButton : RelativeLayout {

    /**
     * Keeps the inflated layout so that repeated initView calls inflate only once and only replace
     * the click listener.
     */
    private var view: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * mContext must be the host Activity, because the launch casts it. The listener captures
     * rosePacket, so a changed packet needs another initView call.
     */
    fun initView(mContext: Context,rosePacket:RosePacketDetail?) {
        if (view == null) {
            this.view = View.inflate(context, R.layout.daltavia_view_packet_detail_button, this)
        }

        view!!.findViewById<ImageView>(R.id.packetDetailBtn).setOnClickListener{
            // An id of 0 counts as no packet, so the toast is shown and no request is sent.
            if (rosePacket == null || rosePacket.id == 0) {
                Toast.makeText(context, "当前相亲房间暂无玫瑰红包", Toast.LENGTH_SHORT).show()
            } else {
                val currentMember = CurrentMember.mine(context)
                // When this is true, the packet is fetched first and the screen opens with
                // from_page set. Otherwise it opens at once with a null from_page.
                if (rosePacket.canShowRosePacketView(currentMember.member_id)) {
                    getRosePacket(mContext,rosePacket.id)
                } else {
                    gotoRosePacketDetailActivity(mContext,rosePacket.id,null)
                }
            }
        }

    }

    private fun getRosePacket(mContext: Context,rosePacketId:Int) {
        MiApi.getInstance().getRosePacket(rosePacketId).enqueue(object : Callback<RosePacketDetail> {
            override fun onResponse(call: Call<RosePacketDetail>?, response: Response<RosePacketDetail>?) {
                // A non-successful response shows a message through MiApi.makeText and does not
                // open the screen.
                if (response!!.isSuccessful) {
                    gotoRosePacketDetailActivity(mContext, rosePacketId, "page_get_rose_packet")
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<RosePacketDetail>?, t: Throwable?) {
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    /**
     * REQUEST_CODE_ROSE_PACKET matches the one RosePacketView uses, so the Activity sees both
     * launches the same way.
     */
    private fun gotoRosePacketDetailActivity(mContext: Context?,rosePacketId:Int,fromPage:String?){
        val intent = Intent(context, RosePacketDetailActivity::class.java)
        intent.putExtra("rose_packet_id", rosePacketId)
        intent.putExtra("from_page", fromPage)
        (mContext as Activity).startActivityForResult(intent, CommonDefine.RequestCode.REQUEST_CODE_ROSE_PACKET)
    }
}
