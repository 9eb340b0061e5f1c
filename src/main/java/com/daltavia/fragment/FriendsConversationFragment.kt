package com.daltavia.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.squareup.otto.Subscribe
import com.elvavik.MiApplication
import com.elvavik.common.CommonDefine
import com.elvavik.common.CommonUtils
import com.elvavik.model.CurrentMember
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.ApplicationUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.elvavik.view.CustomDialog
import com.daltavia.activity.ConversationActivity2
import com.daltavia.activity.MainActivity
import com.daltavia.model.Msg
import com.daltavia.model.NewConversation
import com.daltavia.utils.AppBus
import com.daltavia.utils.AppUtils
import com.daltavia.view.ConversationEmptyDataView
import com.daltavia.view.Loading
import com.daltavia.view.adapter.FriendsConversationListAdapter

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FriendsConversationFragment : FriendsBaseFragment(), View.OnClickListener {
    private val conversationsList = ArrayList<NewConversation>()
    private val searchList = ArrayList<NewConversation>()
    private var recyclerAdapter: FriendsConversationListAdapter? = null
    private var mView: View? = null
    private var currentMember: CurrentMember? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without notification permission, a confirm dialog offers to request it. The negative
        // button does nothing.
        if(!ApplicationUtils.isNotificationEnabled(mContext)){
            val customDialog = CustomDialog(mContext, this, CustomDialog.DialogType.CONFIRM_NO_TITLE, object : CustomDialog.CustomDialogCallback {
                override fun onPositiveBtnClick(dialog: CustomDialog) {
                    ApplicationUtils.requestNotificationPermission(mContext)
                }
                override fun onNegativeBtnClick(dialog: CustomDialog) {

                }
            })
            customDialog.textContent.text = "亲，为了您不错失任何一条消息，请允许${resources.getString(R.string.mi_app_name)}弹出通知。"
        }

        // The fragment receives Msg and NewConversation events through AppBus from here until
        // onDestroy unregisters it.
        AppBus.getInstance().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and initialised only once per fragment instance. Later calls
        // reuse the same view tree, list contents and adapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.daltavia_fragment_friends, container, false)
            initView()
        }
        // A cached mView may still be attached to the container from an earlier onCreateView. A
        // view can have only one parent, so it is detached here before being returned again.
        val parent = mView?.parent as? ViewGroup
        parent?.removeView(mView)
        StatUtil.viewPage(context, "page_friend_conversation")
        return mView
    }

    fun notifyDataSetTabChanged() {
        Logger.i("MainActivity", "notifyDataSetTabChanged :: mView = ${mView}")
        if (mView != null) {
            mView!!.findViewById<ImageView>(R.id.clearImgButton).visibility = View.GONE
            CommonUtils.hintSoftInput(mContext as Activity, mView!!.findViewById<EditText>(R.id.editText))
            // Switching to this tab hides the clear button and the keyboard, then reloads page 1.
            // It does nothing if the view was never created.
            getDataFromService(true, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.i(getTAG(), "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_CONVERSATION_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            var isRemove = data.getBooleanExtra("remove", false)
            var conversationId = data.getIntExtra("conversationId", 0)
            Logger.i(getTAG(), "onActivityResult :: isRemove = $isRemove, conversationId = $conversationId")
            // A removal is applied first. The message update then looks the conversation up in
            // idMap again, so it only runs for a conversation that is still mapped.
            if (isRemove && conversationId > 0 && recyclerAdapter!!.idMap.containsKey(conversationId)) {
                var position = recyclerAdapter!!.idMap[conversationId]
                Logger.i(getTAG(), "onActivityResult :: id map contains key conversation id, position = $position")
                notifyDataRemoveConversation(conversationId, position!!)
            }

            var message = data.getSerializableExtra("message") as? Msg
            Logger.i(getTAG(), "onActivityResult :: message = $message, msg conversation id = ${message?.conversation_id}")
            if (message != null && recyclerAdapter!!.idMap.containsKey(message.conversation_id)) {
                var position = recyclerAdapter!!.idMap[message.conversation_id]
                Logger.i(getTAG(), "onActivityResult :: id map contains key msg conversation id, position = $position")
                notifyConversationLastMsg(message, position!!)
            }
        }
    }

    private fun notifyConversationLastMsg(message: Msg, position: Int) {
        // The position comes from idMap and may be stale. The bounds check and the id comparison
        // keep the wrong row from being moved, or an index from being used out of range.
        if (position < conversationsList.size && conversationsList[position].id == message.conversation_id) {
                var conversation = conversationsList.removeAt(position)
                conversation.last_msg = message.conversationLastMsg
                conversation.member_conversation?.unread_count = 0
                conversationsList.add(0, conversation)

                Logger.i(getTAG(), "notifyConversationLastMsg :: curr model = $currModel")
                if (currModel == Model.NORMAL_LIST) {
                    recyclerAdapter!!.setList(conversationsList)
                }

            recyclerAdapter?.idMap?.put(conversation.id, 0)
        }
    }

    private fun initView() {
        val editText = mView!!.findViewById<EditText>(R.id.editText)
        initEditText(editText)

        val onClickViewListener = MyOnClickViewListener()
        recyclerAdapter = FriendsConversationListAdapter(mContext!!, this, onClickViewListener)

        val recyclerView = mView!!.findViewById<XRecyclerView>(R.id.recyclerView)
        initRecyclerView(recyclerView, recyclerAdapter!!)

        val dataView = mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView)
        initEmptyDataView(dataView)

        initListener()
        currModel = Model.NORMAL_LIST
        getDataFromService(true, 1)

        currentMember = CurrentMember.mine(mContext)
    }

    private fun notifyDataRemoveConversation(conversationId: Int, position: Int) {
        // The same guard as in notifyConversationLastMsg applies. Nothing is removed unless the
        // row at this position still holds this conversation id.
        if (position < conversationsList.size && conversationsList[position].id == conversationId) {
            conversationsList.removeAt(position)
            notifyData(conversationsList, Model.NORMAL_LIST)
            if (recyclerAdapter!!.idMap.containsKey(conversationId)) {
                recyclerAdapter!!.idMap.remove(conversationId)
            }
            // After a removal the hosting MainActivity recalculates its unread badge, since the
            // removed row may have had unread messages.
            if (mContext is MainActivity) {
                (mContext as MainActivity).notifyConversationUnreadCount()
            }
        }
    }

    private fun initListener() {
        mView!!.findViewById<ImageView>(R.id.clearImgButton).setOnClickListener(this)
    }

    override fun notifyDataEditTextChanged(text: CharSequence?) {
        // An emptied search box returns to the already loaded normal list without a new request. A
        // null text keeps the clear button visible.
        if (text != null && text.length == 0) {
            mView!!.findViewById<ImageView>(R.id.clearImgButton).visibility = View.GONE
            notifyData(conversationsList, Model.NORMAL_LIST)
        } else {
            mView!!.findViewById<ImageView>(R.id.clearImgButton).visibility = View.VISIBLE
        }
    }

    override fun getDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(getTAG(), "getDataFromService :: request api before :: showLoading = $showLoading, currModel = $currModel, page = $page")
        // Any normal-list fetch switches the mode back to NORMAL_LIST before the request, so a
        // search response arriving afterwards is discarded.
        mainPage = page
        currModel = Model.NORMAL_LIST

        if (showLoading) {
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.GONE
            mView!!.findViewById<Loading>(R.id.loading).show()
        } else {
            mView!!.findViewById<Loading>(R.id.loading).hide()
        }

        MiApi.getInstance().getFriendConversations(page).enqueue(object : Callback<List<NewConversation>> {
            override fun onResponse(call: Call<List<NewConversation>>, response: Response<List<NewConversation>>) {
                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView),
                        mView!!.findViewById<Loading>(R.id.loading),
                        mView!!.findViewById<EditText>(R.id.editText))

                // The response is dropped if the screen switched to search since the request was
                // sent, or if the context is gone. This keeps stale normal results from replacing
                // search results.
                if (currModel == Model.NORMAL_LIST && AppUtils.contextExist(context)) {
                    if (response.isSuccessful) {
                        // Page 1 replaces the list and idMap. Later pages append. mainPage
                        // advances only on success, so a failed page is requested again with the
                        // same number, for example 3 stays 3.
                        if (page == 1) {
                            conversationsList.clear()
                            recyclerAdapter!!.idMap.clear()
                        }
                        conversationsList.addAll(response.body())
                        mainPage++
                    }
                    notifyData(conversationsList, Model.NORMAL_LIST)
                }
            }

            override fun onFailure(call: Call<List<NewConversation>>, throwable: Throwable) {
                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView),
                        mView!!.findViewById<Loading>(R.id.loading),
                        mView!!.findViewById<EditText>(R.id.editText))

                if (currModel == Model.NORMAL_LIST && AppUtils.contextExist(context)) {
                    // On failure the existing list is re-shown so the empty view matches what is
                    // loaded.
                    notifyData(conversationsList, Model.NORMAL_LIST)
                }
            }
        })

        Logger.i(getTAG(), "getDataFromService :: request api after :: showLoading = $showLoading, currModel = $currModel, page = $page")
    }

    override fun getSearchDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(getTAG(), "getSearchDataFromService :: request api before :: showLoading = $showLoading, currModel = $currModel, page = $page")

        if (mView!!.findViewById<EditText>(R.id.editText).text != null) {
            // A blank or whitespace-only query sends no request. It falls through to the toast
            // below and leaves currModel unchanged.
            if (!TextUtils.isEmpty(mView!!.findViewById<EditText>(R.id.editText).text.toString().trim())) {
                searchPage = page
                currModel = Model.SEARCH_LIST

                if (showLoading) {
                    mView!!.findViewById<Loading>(R.id.loading).show()
                } else {
                    mView!!.findViewById<Loading>(R.id.loading).hide()
                }

                MiApi.getInstance().searchFriendConversations(mView!!.findViewById<EditText>(R.id.editText).text.toString().trim(), page)
                        .enqueue(object : Callback<List<NewConversation>> {
                            override fun onResponse(call: Call<List<NewConversation>>, response: Response<List<NewConversation>>) {
                                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView),
                                        mView!!.findViewById<Loading>(R.id.loading),
                                        mView!!.findViewById<EditText>(R.id.editText))

                                // A search result is shown only if the screen is still in search
                                // mode when it arrives.
                                if (currModel == Model.SEARCH_LIST && AppUtils.contextExist(context)) {
                                    if (response.isSuccessful) {
                                        // Page 1 of a search replaces searchList. searchPage
                                        // advances only on a successful response.
                                        if (page == 1) {
                                            searchList.clear()
                                        }
                                        searchList.addAll(response.body())
                                        searchPage++
                                    }
                                    notifyData(searchList, Model.SEARCH_LIST)
                                }
                            }

                            override fun onFailure(call: Call<List<NewConversation>>, throwable: Throwable) {
                                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView),
                                        mView!!.findViewById<Loading>(R.id.loading),
                                        mView!!.findViewById<EditText>(R.id.editText))

                                if (currModel == Model.SEARCH_LIST && AppUtils.contextExist(context)) {
                                    notifyData(searchList, Model.SEARCH_LIST)
                                }
                            }
                        })

                Logger.i(getTAG(), "getSearchDataFromService :: request api after :: showLoading = $showLoading, currModel = $currModel, page = $page")
                return
            }
        }
        Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.dravotra.horoscope.R.id.clearImgButton -> mView!!.findViewById<EditText>(R.id.editText).setText("")
        }
    }

    private fun notifyData(list: List<NewConversation>?, model: Model) {
        // The mode is stored before the adapter is updated so the callbacks and event handlers see
        // which list is on screen.
        currModel = model

        recyclerAdapter!!.setList(list!!)
        recyclerAdapter!!.setModel(if (model == Model.NORMAL_LIST) FriendsConversationListAdapter.Model.NORMAL else FriendsConversationListAdapter.Model.SEARCH)

        setEmptyView(list)
        Logger.i(getTAG(), "notifyData :: currModel = $currModel")
    }

    private fun setEmptyView(list: List<NewConversation>?) {
        // A null or empty list shows the empty-data view in place of the recycler view.
        if (list != null && !list.isEmpty()) {
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.GONE
        } else {
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.VISIBLE
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
    }

    @Subscribe
    fun onNewMsg(msg: Msg) {
        // Messages with a non-null hint are ignored and never reorder the list.
        if (mView != null && msg.hint == null) {
            var position: Int
            Logger.i(getTAG(), "onNewMsg :: id map size = ${recyclerAdapter?.idMap?.size}")
            // idMap maps a conversation id (id) to its index in conversationsList. A hit means
            // the conversation is already loaded and can be moved in place instead of reloaded.
            if (recyclerAdapter != null && recyclerAdapter!!.idMap != null && recyclerAdapter!!.idMap.containsKey(msg.conversation_id)) {
                position = recyclerAdapter!!.idMap[msg.conversation_id]!!
                Logger.i(getTAG(), "onNewMsg :: id map contains key current conversation id, position = $position")

                // The conversation moves to the top so the newest message sorts first. Only its
                // own idMap entry is rewritten to 0 below.
                var currconv = conversationsList.removeAt(position)
                currconv.last_msg = msg.conversationLastMsg
                // If a ConversationActivity2 is showing this same conversation, the message counts
                // as read. Otherwise the unread count grows only for messages from someone other
                // than the current member, so the member's own messages never add to it.
                if (conversationActivityExist(msg.conversation_id)) {
                    currconv.member_conversation!!.unread_count = 0
                } else if (currentMember?.id != msg.member_id) {
                    currconv.member_conversation!!.unread_count = currconv.member_conversation!!.unread_count + 1
                }
                conversationsList.add(0, currconv)

                Logger.i(getTAG(), "onNewMsg :: curr model = $currModel")
                // While a search is shown, conversationsList is still updated but not pushed to
                // the adapter. Clearing the search text later shows the updated list.
                if (currModel == Model.NORMAL_LIST) {
                    recyclerAdapter!!.setList(conversationsList)
                }

                recyclerAdapter?.idMap?.put(currconv.id, 0)
            } else {
                Logger.i(getTAG(), "onNewMsg :: id map is not contains key current conversation id")
                // An unknown conversation id triggers a full reload of page 1 with the loading
                // indicator, which rebuilds idMap.
                getDataFromService(true, 1)
            }
        }
    }

    @Subscribe
    fun onConversationChange(conversation: NewConversation?) {
        Logger.i(getTAG(), "onConversationChange :: conversation = $conversation")
        if (mView != null) {
            if (recyclerAdapter != null && recyclerAdapter!!.idMap != null && recyclerAdapter!!.idMap.containsKey(conversation!!.id)) {
                var position = recyclerAdapter!!.idMap[conversation.id]
                Logger.i(getTAG(), "onConversationChange :: id map contains key current conversation id, position = $position")

                // The incoming conversation replaces the row at its current index without
                // reordering. Its unread count is zeroed when that conversation is open in
                // ConversationActivity2.
                if (conversationActivityExist(conversation.id)) {
                    conversation.member_conversation!!.unread_count = 0
                }
                conversationsList[position!!] = conversation

                Logger.i(getTAG(), "onConversationChange :: curr model = $currModel")
                if (currModel == Model.NORMAL_LIST) {
                    recyclerAdapter!!.setList(conversationsList)
                }
            } else {
                // A conversation not in idMap causes a reload of page 1.
                getDataFromService(true, 1)
            }
        }
    }

    /**
     * This returns true only when a live ConversationActivity2 exists and its conversation manager
     * holds a conversation with this id.
     */
    private fun conversationActivityExist(conversationId: Int): Boolean {
        var miApp = mContext!!.applicationContext as MiApplication
        var activity = miApp.getActivity(ConversationActivity2::class.java)

        Logger.i(getTAG(), "conversationActivityExist :: " +
                "conversation activity exist = ${AppUtils.contextExist(activity)}, " +
                "conversationId = $conversationId, " +
                "activity conversationId = ${activity?.conversationManager?.conversation?.id}")

        if (AppUtils.contextExist(activity) && activity!!.conversationManager != null &&
                activity.conversationManager.conversation != null &&
                activity.conversationManager.conversation?.id == conversationId) {
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters what onCreate registered, so the bus stops delivering events to a
        // destroyed fragment.
        AppBus.getInstance().unregister(this)
    }

    private inner class MyOnClickViewListener : FriendsConversationListAdapter.OnClickViewListener {
        override fun onStart() {
            mView!!.findViewById<Loading>(R.id.loading).show()
        }

        override fun onEnd() {
            mView!!.findViewById<Loading>(R.id.loading).hide()
        }

        /**
         * Removal from the adapter goes through the same guarded path as removal from an activity
         * result.
         */
        override fun onRemoveConversation(conversationId: Int, position: Int) {
            this@FriendsConversationFragment.notifyDataRemoveConversation(conversationId, position)
        }
    }

}
