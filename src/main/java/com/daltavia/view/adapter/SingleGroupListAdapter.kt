/*
 * Shows a list of single-group members in a RecyclerView, where each row has an avatar, a summary
 * line, tag chips and a management popup menu. The owner fills the rows with setList and picks the
 * row layout with setMode. initItem binds each row and connects its clicks to network calls for
 * opening a conversation, pinning and removing. Each request is bracketed by listener
 * onStart/onEnd. Results of pinning and removal go back through the listener, and the adapter
 * never edits its own list for them, so the owner must call setList again to show the change.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvavik.common.CommonUtils
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ImageDownloader
import com.daltavia.activity.ConversationActivity2
import com.daltavia.fragment.SingleGroupFragment
import com.daltavia.model.ApiResult
import com.daltavia.model.NewConversation
import com.daltavia.model.SingleGroup
import com.daltavia.utils.AppUtils
import com.daltavia.view.CustomRelativeLayout
import com.daltavia.view.CustomTextDialog
import com.daltavia.view.GuestInfoDialog

import java.io.Serializable
import java.util.ArrayList

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener may be null, in which case requests still run but no progress, pin or delete
 * callbacks are delivered.
 */
class SingleGroupListAdapter(private val context: Context, private val listener: OnClickViewListener?) : RecyclerView.Adapter<SingleGroupListAdapter.MyViewHolder>() {
    /**
     * Owned copy of the rows; only setList changes it, so outside changes to the caller's list do
     * not affect the adapter.
     */
    private val list = ArrayList<SingleGroup>()
    /**
     * Stays null until setMode is called; any value other than SEARCH_LIST, including null, shows
     * the manage button.
     */
    private var mode: SingleGroupFragment.Mode? = null
    private var confirmDialog: CustomTextDialog? = null
    private var editInfoDialog: GuestInfoDialog? = null

    /**
     * Replaces all rows and redraws everything; an empty list clears the view.
     */
    fun setList(list: List<SingleGroup>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old manage-button visibility
     * until they are bound again.
     */
    fun setMode(mode: SingleGroupFragment.Mode) {
        this.mode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.daltavia_item_single_group_list, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        initItem(holder, position)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Binds one row and sets its listeners each time, so a recycled holder never keeps handlers
     * for an earlier item. A null member throws here.
     */
    private fun initItem(holder: MyViewHolder, position: Int) {
        val singleGroup = list[position]
        val member = singleGroup.member!!
        val avatar = member.avatar_url
        val avatarImage = holder.v.findViewById<ImageView>(R.id.avatar)
        // The image URL is resized to the avatar's layout-param size before loading; the last
        // argument to loadCirCle is the placeholder background.
        val url = CommonUtils.resizeUrl(avatar, avatarImage.layoutParams.width, avatarImage.layoutParams.height)
        ImageDownloader.getInstance().loadCirCle(context, holder.v.findViewById<ImageView>(R.id.avatar), url, R.drawable.daltavia_img_avatar_bg)
        holder.v.findViewById<TextView>(R.id.nickname).text = member.nickname
        val age = member.age
        val height = member.height
        val location = member.location
        // Zero age or height and empty location are dropped before joining, so no empty separators
        // appear; e.g. age 28, height 0, location "A" gives "28岁 | A".
        holder.v.findViewById<TextView>(R.id.baseInfoText).text = listOf(if (age == 0) "" else "${age}岁", if (height == 0) "" else "${height}cm", if (TextUtils.isEmpty(location)) "" else "$location").filter { it.isNotEmpty() }.joinToString(" | ")
        holder.v.findViewById<TextView>(R.id.activeTime).text = if (TextUtils.isEmpty(member.active_desc)) "" else member.active_desc
        addTagView(holder, singleGroup)

        holder.v.findViewById<CustomRelativeLayout>(R.id.manageButton).visibility = if (mode == SingleGroupFragment.Mode.SEARCH_LIST) View.GONE else View.VISIBLE
        holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setBackgroundResource(if (singleGroup.top) R.drawable.daltavia_selector_btn_light_gray else R.drawable.daltavia_selector_chat_bg)
        // The clicks capture this bind's position and item; the position is what the listener
        // later receives for pin or delete.
        holder.v.findViewById<RelativeLayout>(R.id.itemLayout).setOnClickListener { getSingleGroupConversation(singleGroup.id) }
        holder.v.findViewById<ImageView>(R.id.avatar).setOnClickListener { CommonUtils.gotoMemberDetail(context, singleGroup.member!!.id, null) }
        holder.v.findViewById<CustomRelativeLayout>(R.id.manageButton).setOnClickListener { openPopupMenu(it, position, singleGroup) }
    }

    private fun getSingleGroupConversation(id: Int) {
        listener?.onStart()
        MiApi.getInstance().getSingleGroupConversation(id).enqueue(object : Callback<NewConversation> {
            override fun onResponse(call: Call<NewConversation>, response: Response<NewConversation>) {
                listener?.onEnd()
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    val conversation = response.body()
                    if (conversation != null) {
                        val intent = Intent(context, ConversationActivity2::class.java)
                        intent.putExtra("conversation", conversation as Serializable)
                        context.startActivity(intent)
                    }
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<NewConversation>, t: Throwable) {
                listener?.onEnd()
                if (!AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    /**
     * 添加标签
     */
    private fun addTagView(holder: MyViewHolder, singleGroup: SingleGroup) {
        // Hides every existing tag first, so the add methods below can reuse hidden children
        // rather than piling up new views on recycled rows.
        holder.v.findViewById<LinearLayout>(R.id.tagLayout).apply {
            for (i in 0 until childCount) {
                getChildAt(i).visibility = View.GONE
            }
        }

        // Tags are added in a fixed order: birthday image, blind-date count, guardian tag, then
        // the new_better_female text; each one is shown only when its field is set.
        val member = singleGroup.member!!
        if (member.isTodayBirthday()) {
            addImageViewTag(holder, R.drawable.daltavia_img_birthday_cake)
        }
        if (member.blind_date_count > 0) {
            addTextViewTag(holder, context.getString(R.string.single_group_tag_blind_count, singleGroup.member!!.blind_date_count), R.drawable.daltavia_shape_radius_pink2)
        }
        if (!TextUtils.isEmpty(member.guardian_tag)) {
            addTextViewTag(holder, member.guardian_tag, R.drawable.daltavia_shape_radius_blue)
        }
        if (!TextUtils.isEmpty(member.new_better_female)) {
            addTextViewTag(holder, member.new_better_female, R.drawable.daltavia_shape_radius_purple)
        }
    }

    /**
     * Reuses the first hidden ImageView in the tag row if one exists; otherwise it creates a 14dp
     * square image with a 7dp right margin.
     */
    private fun addImageViewTag(holder: MyViewHolder, imgResid: Int) {
        holder.v.findViewById<LinearLayout>(R.id.tagLayout).apply {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is ImageView && child.visibility == View.GONE) {
                    child.setImageResource(imgResid)
                    child.visibility = View.VISIBLE
                    return
                }
            }
            val imageWidth = context.resources.getDimensionPixelSize(R.dimen.image_size_14dp)
            val imageHeight = context.resources.getDimensionPixelSize(R.dimen.image_size_14dp)
            val layoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight).apply {
                setMargins(0, 0, context.resources.getDimensionPixelSize(R.dimen.margin_width_7dp), 0)
            }
            val imageView = ImageView(context).apply {
                setImageResource(imgResid)
                this.layoutParams = layoutParams
            }
            // Inserted at index 0 so the image tag sits before the text tags, which are appended
            // at the end.
            addView(imageView, 0)
        }
    }

    /**
     * Like addImageViewTag but for text chips: a hidden TextView is reused with new text and
     * background, otherwise a new padded white-text chip is appended.
     */
    private fun addTextViewTag(holder: MyViewHolder, content: String, bgResId: Int) {
        holder.v.findViewById<LinearLayout>(R.id.tagLayout).apply {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TextView && child.visibility == View.GONE) {
                    child.text = content
                    child.setBackgroundResource(bgResId)
                    child.visibility = View.VISIBLE
                    return
                }
            }
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, context.resources.getDimensionPixelSize(R.dimen.margin_width_7dp), 0)
            }
            val textView = TextView(context).apply {
                (context.resources.getDimensionPixelSize(R.dimen.padding_width_5dp)).apply {
                    setPadding(this, context.resources.getDimensionPixelSize(R.dimen.padding_width_1dp), this, context.resources.getDimensionPixelSize(R.dimen.padding_width_1dp))
                }
                gravity = Gravity.CENTER
                text = content
                setTextColor(ContextCompat.getColor(context, R.color.mi_text_white_color))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.mi_tag_text_size).toFloat())
                setBackgroundResource(bgResId)
                this.layoutParams = layoutParams
            }
            addView(textView)
        }
    }

    /**
     * Builds the menu on each open. Item ids are 1 pin toggle, 2 guest info, 3 guardian list
     * (added only when member sex is 1), and 4 remove.
     */
    private fun openPopupMenu(targetView: View, position: Int, singleGroup: SingleGroup) {
        val popupMenu = PopupMenu(context, targetView)
        val menu = popupMenu.menu
        // The first item's title reflects the current pin state, and setTop sends the opposite of
        // that state.
        if (singleGroup.top) {
            menu.add(Menu.NONE, 1, Menu.NONE, "取消置顶")
        } else {
            menu.add(Menu.NONE, 1, Menu.NONE, "置顶")
        }
        menu.add(Menu.NONE, 2, Menu.NONE, "嘉宾信息")
        if (singleGroup.member!!.sex == 1) {
            menu.add(Menu.NONE, 3, Menu.NONE, "守护榜")
        }
        menu.add(Menu.NONE, 4, Menu.NONE, "移出单身团")
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> {
                    setTop(singleGroup, position)
                }
                2 -> {
                    // If an info dialog from an earlier click is still showing, the click is
                    // consumed without opening a second one; otherwise a fresh dialog is created
                    // each time.
                    editInfoDialog?.apply {
                        if (isShowing) {
                            return@setOnMenuItemClickListener true
                        }
                    }
                    editInfoDialog = GuestInfoDialog(context)
                    editInfoDialog?.apply {
                        show()
                        getMemberInfo(singleGroup.member!!.id)
                    }
                }
                3 -> {
                    CommonUtils.gotoGiftList(context, singleGroup.member!!.id)
                }
                4 -> {
                    showConfirmDialog(singleGroup, position)
                }
            }
            // Returning true marks every item click as handled, including the early return for an
            // already-open info dialog.
            true
        }
        popupMenu.show()
    }

    /**
     * Asks the server to flip the pin flag and passes the returned group and the bound position to
     * onClickSetTop. A successful response with no body throws.
     */
    private fun setTop(singleGroup: SingleGroup, position: Int) {
        listener?.onStart()
        MiApi.getInstance().setTop(singleGroup.id, !singleGroup.top).enqueue(object : Callback<SingleGroup> {
            override fun onResponse(call: Call<SingleGroup>, response: Response<SingleGroup>) {
                // onEnd runs before the context check, so the progress state is always closed even
                // when the screen has gone away.
                listener?.onEnd()
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    listener?.onClickSetTop(response.body()!!, position)
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<SingleGroup>, t: Throwable) {
                listener?.onEnd()
                if (!AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    /**
     * Only one confirmation dialog at a time; only the positive button starts the delete, and the
     * other two buttons do nothing.
     */
    private fun showConfirmDialog(singleGroup: SingleGroup, position: Int) {
        confirmDialog?.apply {
            if (isShowing) {
                return
            }
        }
        confirmDialog = CustomTextDialog(context, object : CustomTextDialog.CustomTextDialogCallback {
            override fun onPositiveBtnClick(dialog: CustomTextDialog) {
                deleteSingleGroup(singleGroup, position)
            }

            override fun onFirstBtnClick(dialog: CustomTextDialog) {
            }

            override fun onNegativeBtnClick(dialog: CustomTextDialog) {
            }
        })
        confirmDialog?.show()
        // The content text is set after show() on the newly created dialog.
        confirmDialog?.setContentText("是否确定移除？")
    }

    /**
     * The delete request uses the group id, but the listener is given the member id along with the
     * position.
     */
    private fun deleteSingleGroup(singleGroup: SingleGroup, position: Int) {
        listener?.onStart()
        MiApi.getInstance().deleteSingleGroup(singleGroup.id).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                listener?.onEnd()
                if (!AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    listener?.onClickDeleteSingleGroup(singleGroup.member!!.id, position)
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                listener?.onEnd()
                if (!AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
    }

    /**
     * onStart and onEnd are called in pairs around every request in this adapter, on both success
     * and failure paths.
     */
    interface OnClickViewListener {
        fun onStart()
        fun onEnd()
        fun onClickDeleteSingleGroup(targetId: String, position: Int)
        fun onClickSetTop(singleGroup: SingleGroup, position: Int)
    }

    /**
     * Holds the inflated row view; every lookup in the bind methods goes through v by id.
     */
    inner class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var v: View

        init {
            v = item
        }
    }
}
