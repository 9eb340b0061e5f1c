/*
 * Binds friend and friend-request records into rows of a RecyclerView and runs the network actions
 * those rows offer. setList copies the records into an internal list, and initItem fills each row
 * from the record's target member: avatar, nickname, monologue, age and location, VIP icon and
 * date. The constructor's Type and the mutable model decide which actions a row offers: an accept
 * button for requests, or a long-press unfriend dialog for friends. Each network call is bracketed
 * by listener.onStart and onEnd, and on success it reports back through onRemoveFriends so the
 * owner can drop the row.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.model.BaseModel
import com.daltavia.model.Friend
import com.daltavia.model.FriendRequest
import com.daltavia.model.V2Member
import com.daltavia.utils.AppUtils

import java.util.ArrayList

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener is nullable, so every callback is invoked with ?. and a null listener just skips
 * loading and removal notifications.
 */
class FriendsListAdapter(private val context: Context, private val type: Type, private val listener: OnClickViewListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = FriendsListAdapter::class.java.simpleName

    enum class Type {
        FRIENDS,
        FRIENDS_REQUEST,
        FRIENDS_INVITED
    }

    enum class Model {
        NORMAL,
        SEARCH
    }

    /**
     * Adapter-owned copy of the rows; only setList changes it, so later edits to the caller's list
     * are not seen here.
     */
    private val list = ArrayList<BaseModel>()
    /**
     * Kept so that a second long press while a dialog is already showing does not build another
     * one.
     */
    private var cancelFriendsDialog: CustomDialog? = null
    /**
     * Public and mutable; only the long-press rule in initItem reads it, so rows bound before a
     * change keep their old behaviour until rebound.
     */
    var model: Model = Model.NORMAL

    inner class MyViewHolder(var v: View) : RecyclerView.ViewHolder(v)

    /**
     * Clears and refills rather than assigning, so the caller's list is never held; it always
     * triggers a full notifyDataSetChanged.
     */
    fun setList(list: List<BaseModel>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.daltavia_item_friends_list, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        initItem(holder as MyViewHolder, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun initItem(holder: MyViewHolder, position: Int) {

        // Every non-Friend row is cast to FriendRequest; both record types carry the displayed
        // member in target.
        val member: V2Member? = if (list[position] is Friend) (list[position] as Friend).target else (list[position] as FriendRequest).target

        val avatarImage = holder.v.findViewById(R.id.avatarImage) as ImageView
        ImageDownloader.getInstance().loadCirCle(context, avatarImage, member!!.avatar_url, R.drawable.daltavia_img_avatar_bg)

        val nickname = holder.v.findViewById(R.id.nickname) as TextView
        nickname.text = member.nickname

        Logger.i(TAG, "initItem :: position = " + position + ", nickname = " + member.nickname + ", monologue = " + member.monologue + ", monologue_status = " + member.monologue_status)
        // The monologue is blanked when empty, when it equals the literal placeholder string, or
        // when monologue_status is anything but 0. The text is always overwritten so a recycled
        // row never shows a previous member's line.
        if (TextUtils.isEmpty(member.monologue) || "保密" == member.monologue || member.monologue_status != 0) {
            val chatText = holder.v.findViewById(R.id.chatText) as TextView
            chatText.text = ""
        } else {
            val chatText = holder.v.findViewById(R.id.chatText) as TextView
            chatText.text = member.monologue
        }

        val age = member.age
        val location = member.location

        var nativePlace: CharSequence = ""
        // Both parts are required, for example age 25 with location "Paris" gives "25 | Paris",
        // while age 0 or an empty location leaves the line empty and hides it.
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
        // Friends show their active_at time and requests show their created_at time; an empty
        // value becomes "".
        val dateString = if (list[position] is Friend) (list[position] as Friend).active_at else (list[position] as FriendRequest).created_at
        (holder.v.findViewById(R.id.dateText) as TextView).text = if (TextUtils.isEmpty(dateString)) "" else dateString

        val agreeBtn = holder.v.findViewById(R.id.agreeBtn) as Button
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same in
        // every list type.
        agreeBtn.visibility = if (type == Type.FRIENDS_REQUEST) View.VISIBLE else View.INVISIBLE

        // This is the relationship or request id sent to the server, not the member id used for
        // the detail page.
        val relationId = if (list[position] is Friend) (list[position] as Friend).id else (list[position] as FriendRequest).id

        // Long-press unfriending is offered only for FRIENDS in NORMAL model; FRIENDS_REQUEST,
        // FRIENDS_INVITED and SEARCH rows get no long-press action.
        if (type == Type.FRIENDS && model == Model.NORMAL) {
            (holder.v.findViewById(R.id.itemLayout) as RelativeLayout).setLongClickable(true)
            (holder.v.findViewById(R.id.itemLayout) as RelativeLayout).setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    StatUtil.count(context, "click_cancel_friend", "page_friend")
                    showCancelFriendsDialog(relationId, position)
                    return true
                }
            })
        } else {
            (holder.v.findViewById(R.id.itemLayout) as RelativeLayout).setLongClickable(false)
        }

        (holder.v.findViewById(R.id.itemLayout) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonUtils.gotoMemberDetail(context, member.id, null)
                StatUtil.count(context, "click_member_detail", "page_friend")
            }
        })

        (holder.v.findViewById(R.id.agreeBtn) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                agreeBecomeFriend(relationId, position)
                StatUtil.count(context, "click_accept_friend", "page_friend")
            }
        })

    }

    private fun showCancelFriendsDialog(friendId: Int, position: Int) {
        // Returns early while an existing dialog is still showing.
        if (cancelFriendsDialog != null && cancelFriendsDialog!!.isShowing) {
            return
        }

        // The positive button runs cancelFriend with the id and position captured when the row was
        // bound; the negative button does nothing.
        cancelFriendsDialog = CustomDialog(context, null, null,
                object : CustomDialog.CustomDialogCallback {
                    override fun onPositiveBtnClick(dialog: CustomDialog) {
                        cancelFriend(friendId, position)
                        StatUtil.count(context, "click_confirm_cancel_friend", "page_friend")
                    }

                    override fun onNegativeBtnClick(dialog: CustomDialog) {

                    }
                })

        cancelFriendsDialog?.layoutTopBottomLine?.visibility = View.GONE
        cancelFriendsDialog?.textHeader?.text = "是否要取消好友"
        cancelFriendsDialog?.textContent?.text = "取消后对方回消息您还可以收到"
        cancelFriendsDialog?.btnNegative?.text = "否"
        cancelFriendsDialog?.btnPositive?.text = "是"

    }

    /**
     * Asynchronous unfriend request; the row is removed only through the listener, never directly
     * in this adapter.
     */
    private fun cancelFriend(friendId: Int, position: Int) {
        listener?.onStart()
        val call = MiApi.getInstance().cancelFriend(friendId)
        call.enqueue(object : Callback<Friend> {
            override fun onFailure(call: Call<Friend>?, t: Throwable?) {
                // onEnd runs before the context check so the owner's loading state is always
                // closed, even when no message can be shown.
                listener?.onEnd()

                if (!AppUtils.contextExist(context))
                    return

                MiApi.makeExceptionText(context, "请求失败", t)
            }

            override fun onResponse(call: Call<Friend>?, response: Response<Friend>?) {
                listener?.onEnd()

                if (!AppUtils.contextExist(context))
                    return

                // A non-2xx reply is handed to MiApi.makeText for display, and the list is left
                // unchanged.
                if (response!!.isSuccessful) {
                    listener?.onRemoveFriends(friendId, position)
                } else {
                    MiApi.makeText(context, response)
                }
            }
        })

    }

    private fun agreeBecomeFriend(friendRequestId: Int, position: Int) {
        listener?.onStart()
        // Sends the request id together with the ACCEPT status value of FriendRequest.Status.
        val call = MiApi.getInstance().agreeBecomeFriend(friendRequestId, FriendRequest.Status.ACCEPT.value)
        call.enqueue(object : Callback<FriendRequest> {
            override fun onFailure(call: Call<FriendRequest>?, t: Throwable?) {
                listener?.onEnd()

                if (!AppUtils.contextExist(context))
                    return

                MiApi.makeExceptionText(context, "请求失败", t)
            }

            override fun onResponse(call: Call<FriendRequest>?, response: Response<FriendRequest>?) {
                listener?.onEnd()

                if (!AppUtils.contextExist(context))
                    return

                if (response!!.isSuccessful) {
                    Toast.makeText(context, "添加好友成功", Toast.LENGTH_SHORT).show()
                    // The same removal callback as unfriending is used, so an accepted request
                    // disappears from the request list.
                    listener?.onRemoveFriends(friendRequestId, position)
                } else {
                    MiApi.makeText(context, response)
                }
            }
        })
    }

    /**
     * Contract for the hosting screen: onStart and onEnd bracket each network call, and
     * onRemoveFriends carries the server-side id and the bound position of the row to drop.
     */
    interface OnClickViewListener {
        fun onStart()
        fun onEnd()
        fun onRemoveFriends(relationshipId: Int, position: Int)
    }
}
