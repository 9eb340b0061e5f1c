/*
 * Shows the user's friends as a paged list, and a search box switches it to a paged list of search
 * results, both fetched asynchronously through MiApi. onCreateView builds the view once, and
 * initView starts loading page 1 of the friends. Each request records its mode in currModel. Its
 * callback drops the result if the mode has changed since, or if the context is gone; otherwise it
 * appends to friendsList or searchList and passes that list to notifyData, which sets the adapter
 * mode and the empty view. Removing a friend through the adapter deletes the row locally and
 * lowers the count in the activity's title bar.
 */
package com.daltavia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.daltavia.activity.FriendsActivity
import com.daltavia.model.BaseModel
import com.daltavia.model.Friend
import com.daltavia.model.FriendList
import com.daltavia.utils.AppUtils
import com.daltavia.view.ConversationEmptyDataView
import com.daltavia.view.Loading
import com.daltavia.view.adapter.FriendsListAdapter

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FriendsFragment : FriendsBaseFragment(), View.OnClickListener {

    /**
     * Cached root view, kept across onCreateView calls so the loaded lists and the adapter survive
     * view recreation.
     */
    private var mView: View? = null

    private var recyclerAdapter: FriendsListAdapter? = null

    /**
     * Friends from every loaded page in order; cleared only when page 1 comes back successfully.
     */
    private val friendsList = ArrayList<BaseModel>()

    /**
     * Search results from every loaded page; cleared only when search page 1 comes back
     * successfully.
     */
    private val searchList = ArrayList<BaseModel>()

    /**
     * Set from the server's total_count and lowered locally when a friend is removed.
     */
    private var totalCount = 0  // 好友总数

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {

        // Inflation and initView run only the first time, so the first page request is sent once
        // per fragment instance.
        if (null == mView) {
            mView = inflater.inflate(R.layout.daltavia_fragment_friends, container, false)
            initView()
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned.
        val parent = mView?.parent
        (parent as? ViewGroup)?.removeView(mView)

        StatUtil.viewPage(context, "page_my_friend")

        return mView
    }

    private fun initView() {

        val editText = mView!!.findViewById<EditText>(R.id.editText)

        initEditText(editText)

        recyclerAdapter = FriendsListAdapter(mContext!!, FriendsListAdapter.Type.FRIENDS, MyOnClickViewListener())
        val recyclerView = mView!!.findViewById<XRecyclerView>(R.id.recyclerView)
        initRecyclerView(recyclerView, recyclerAdapter!!)

        mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).setDescText("暂无数据")
        val emptyView = mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView)
        initEmptyDataView(emptyView)

        this.initListener()

        // The mode is set before the first request so a later response for NORMAL_LIST passes the
        // stale check.
        currModel = Model.NORMAL_LIST
        getDataFromService(true, 1)
    }

    /**
     * 从服务器获取列表数据(分页功能)
     */
    override fun getDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(TAG, "getDataFromService :: request api before :: showLoading = " + showLoading + ", currModel = " + currModel + ", page = " + page)
        // Holds the requested page and is incremented on success, so after page 1 loads, mainPage
        // is 2 for the next page.
        mainPage = page
        currModel = Model.NORMAL_LIST
        if (showLoading) mView!!.findViewById<Loading>(R.id.loading).show() else mView!!.findViewById<Loading>(R.id.loading).hide()
        MiApi.getInstance().getFriends(page).enqueue(object : Callback<FriendList> {
            override fun onResponse(call: Call<FriendList>, response: Response<FriendList>) {
                // Refresh and loading states are ended before the stale check, so they stop even
                // when the result is dropped.
                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView), mView!!.findViewById<Loading>(R.id.loading), mView!!.findViewById<EditText>(R.id.editText))
                // If the user started a search after this request was sent, currModel is
                // SEARCH_LIST and this friends result is ignored.
                if (currModel !== Model.NORMAL_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    // Page 1 replaces the list; any other page appends, so pages 1 and 2 of 20
                    // friends each give 40 rows.
                    if (page == 1) friendsList.clear()
                    val body = response.body()
                    if (body?.friends != null)
                        friendsList.addAll(body.friends!!)   // 网络请求成功后拿到数据

                    // A missing body or total_count counts as 0.
                    totalCount = body?.total_count ?: 0
                    (context as FriendsActivity).notifyTitleBar(totalCount)
                    mainPage++
                }
                // Also runs on an unsuccessful response, which re-shows the rows already loaded,
                // or the empty view if there are none.
                notifyData(friendsList, Model.NORMAL_LIST)
            }

            override fun onFailure(call: Call<FriendList>, t: Throwable) {
                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView), mView!!.findViewById<Loading>(R.id.loading), mView!!.findViewById<EditText>(R.id.editText))
                if (currModel !== Model.NORMAL_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                // On failure the cached friends are shown unchanged.
                notifyData(friendsList, Model.NORMAL_LIST)
            }
        })
        Logger.i(TAG, "getDataFromService :: request api after :: showLoading = " + showLoading + ", currModel = " + currModel + ", page = " + page)
    }

    /**
     * 从服务器获取搜索列表数据 (分页功能)
     */
    override fun getSearchDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(TAG, "getSearchDataFromService :: request api before :: showLoading = " + showLoading + ", currModel = " + currModel + ", page = " + page)
        // Input that is blank after trimming all characters up to the space character gets a
        // toast, and the method returns before touching currModel or sending a request.
        if (mView!!.findViewById<EditText>(R.id.editText).text == null || TextUtils.isEmpty(mView!!.findViewById<EditText>(R.id.editText).text.toString().trim { it <= ' ' })) {  // 没有输入搜索内容时，提示输入搜索内容
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            return
        }
        searchPage = page
        currModel = Model.SEARCH_LIST
        if (showLoading) mView!!.findViewById<Loading>(R.id.loading).show() else mView!!.findViewById<Loading>(R.id.loading).hide()
        // The query is trimmed the same way as in the check above.
        MiApi.getInstance().searchMyFriends(mView!!.findViewById<EditText>(R.id.editText).text.toString().trim { it <= ' ' }, page).enqueue(object : Callback<List<Friend>> {
            override fun onResponse(call: Call<List<Friend>>, response: Response<List<Friend>>) {
                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView), mView!!.findViewById<Loading>(R.id.loading), mView!!.findViewById<EditText>(R.id.editText))
                if (currModel !== Model.SEARCH_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    if (page == 1) searchList.clear()
                    // The List<Friend> body is added as BaseModel items.
                    searchList.addAll(response.body() as Collection<BaseModel>) // 网络请求成功后拿到数据
                    searchPage++
                }
                notifyData(searchList, Model.SEARCH_LIST)
            }

            override fun onFailure(call: Call<List<Friend>>?, t: Throwable?) {
                setRequestComplete(mView!!.findViewById<XRecyclerView>(R.id.recyclerView), mView!!.findViewById<Loading>(R.id.loading), mView!!.findViewById<EditText>(R.id.editText))
                if (currModel !== Model.SEARCH_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                notifyData(searchList, Model.SEARCH_LIST)
            }
        })
        Logger.i(TAG, "getSearchDataFromService :: request api after :: showLoading = " + showLoading + ", currModel = " + currModel + ", page = " + page)
    }

    /**
     * 设置数据
     */
    private fun notifyData(list: List<BaseModel>, model: Model) {
        // Any mode other than NORMAL_LIST maps to the adapter's SEARCH mode.
        currModel = model
        recyclerAdapter!!.model = if (model == Model.NORMAL_LIST) FriendsListAdapter.Model.NORMAL else FriendsListAdapter.Model.SEARCH
        recyclerAdapter!!.setList(list)
        this.setEmptyView(list)
        Logger.i(TAG, "notifyData :: currModel = " + currModel)
    }

    override fun notifyDataEditTextChanged(s: CharSequence?) {
        // An emptied box hides the clear button and shows the cached friends without a request.
        // Because this sets currModel to NORMAL_LIST, a pending search response is then dropped.
        if (s != null && s.isEmpty()) {
            mView!!.findViewById<ImageView>(R.id.clearImgButton).visibility = View.GONE
            notifyData(friendsList, Model.NORMAL_LIST)
        } else {
            mView!!.findViewById<ImageView>(R.id.clearImgButton).visibility = View.VISIBLE
        }
    }

    /**
     * 设置空视图
     *
     * 如果数据为空，则显示空视图层；如果数据不为空，则显示列表视图
     */
    private fun setEmptyView(list: List<BaseModel>?) {
        // A null or empty list shows the empty view in place of the recycler view.
        if (list == null || list.isEmpty()) {
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.VISIBLE
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.GONE
        }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        mView!!.findViewById<ImageView>(R.id.clearImgButton).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only empties the search box.
            R.id.clearImgButton -> mView!!.findViewById<EditText>(R.id.editText).setText("")
            else -> {
            }
        }
    }

    /**
     * Receives callbacks from the adapter: onStart and onEnd show and hide the loading view around
     * an adapter operation, and onRemoveFriends updates the list here.
     */
    private inner class MyOnClickViewListener : FriendsListAdapter.OnClickViewListener {
        override fun onStart() {
            mView!!.findViewById<Loading>(R.id.loading).show()
        }

        override fun onEnd() {
            mView!!.findViewById<Loading>(R.id.loading).hide()

        }

        override fun onRemoveFriends(id: Int, position: Int) {
            notifyDataCancelFriends(id, position)
        }
    }

    /**
     * 取消原有好友之后，刷新好友列表
     */
    private fun notifyDataCancelFriends(id: Int, position: Int) {
        // The row is removed only if the position is in range and the item there has the given id.
        // A position of 3 with 3 items, or an id mismatch, is ignored. The item is cast to Friend.
        if ((position < friendsList.size) && (friendsList[position] as Friend).id == id) {
            friendsList.removeAt(position)

            notifyData(friendsList, Model.NORMAL_LIST)

            // The count is lowered only while positive, so this path never takes it below zero;
            // the prefix decrement updates the field before the title bar gets the value.
            if (totalCount > 0) {
                (context as FriendsActivity).notifyTitleBar(--totalCount)
            }
        }
    }
}
