/*
 * Shows incoming friend requests in a paged list that can be swapped for server-side search
 * results, reusing one inflated view across view recreations. initView builds the adapter and
 * loads page 1, and getDataFromService and getSearchDataFromService fill friendsRequestList and
 * searchList through asynchronous Retrofit callbacks. The shared field currModel records which
 * list is on screen, and each callback drops its result when currModel no longer matches its own
 * mode. notifyData pushes a list into the adapter and toggles the empty view. Adapter callbacks
 * remove entries from the lists and redraw.
 */
package com.daltavia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.elvavik.utils.StatUtil
import com.daltavia.activity.FriendsActivity
import com.daltavia.model.BaseModel
import com.daltavia.model.FriendRequest
import com.daltavia.model.FriendRequestList
import com.daltavia.utils.AppUtils
import com.daltavia.view.ConversationEmptyDataView
import com.daltavia.view.Loading
import com.daltavia.view.adapter.FriendsListAdapter
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FriendsRequestInFragment : FriendsBaseFragment(), View.OnClickListener {

    /**
     * Cached root view, so the lists and adapter outlive onDestroyView; it is inflated only on the
     * first onCreateView.
     */
    private var mView: View? = null
    private var recyclerAdapter: FriendsListAdapter? = null

    /**
     * Accumulates pages of normal results and is cleared only when page 1 succeeds; search results
     * are kept apart so that leaving search can restore this list without a request.
     */
    private val friendsRequestList = ArrayList<BaseModel>() // 朋友请求列表
    private val searchList = ArrayList<BaseModel>() // 搜索列表

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mView == null) {
            mView = inflater.inflate(R.layout.daltavia_fragment_friends, container, false)
            initView()
        }

        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; otherwise the new container would throw when it adds it.
        val viewParent = mView?.parent
        if (viewParent is ViewGroup) {
            viewParent.removeView(mView)
        }

        StatUtil.viewPage(context, "page_friend_request_in")

        return mView
    }

    private fun initView() {

        initEditText(mView!!.findViewById<View>(R.id.editText) as EditText)

        recyclerAdapter = FriendsListAdapter(
                mContext!!,
                FriendsListAdapter.Type.FRIENDS_REQUEST,
                MyOnClickViewListener())
        initRecyclerView(mView!!.findViewById<View>(R.id.recyclerView) as XRecyclerView, recyclerAdapter!!)

        mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).setDescText("暂无数据")
        initEmptyDataView(mView!!.findViewById<View>(R.id.emptyDataView) as ConversationEmptyDataView)

        initListener()

        currModel = FriendsBaseFragment.Model.NORMAL_LIST

        // The first load uses page 1, so any previous content is cleared on success.
        getDataFromService(true, 1)
    }

    private fun initListener() {
        mView!!.findViewById<View>(R.id.clearImgButton).setOnClickListener(this)
    }

    /**
     * An empty text restores the cached normal list without a network call; a null text takes the
     * else branch and shows the clear button.
     */
    override fun notifyDataEditTextChanged(text: CharSequence?) {
        if (text != null && text.length == 0) {
            mView!!.findViewById<View>(R.id.clearImgButton).visibility = View.GONE
            notifyData(friendsRequestList, FriendsBaseFragment.Model.NORMAL_LIST)
        } else {
            mView!!.findViewById<View>(R.id.clearImgButton).visibility = View.VISIBLE
        }
    }

    override fun getDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(TAG, "getDataFromService :: request api before :: showLoading = " + showLoading
                + ", currModel = " + currModel + ", page = " + page)

        // mainPage holds the page being requested and is advanced only on success, so a failed or
        // unsuccessful load leaves it on the same page for a retry.
        mainPage = page
        currModel = FriendsBaseFragment.Model.NORMAL_LIST

        if (showLoading) mView!!.findViewById<Loading>(R.id.loading).show()
        else mView!!.findViewById<Loading>(R.id.loading).hide()

        // The result arrives later on a callback, so the view may have changed mode or been
        // detached by then.
        MiApi.getInstance().getFriendsRequestList(1, page).enqueue(object : Callback<FriendRequestList> {
            override fun onResponse(call: Call<FriendRequestList>, response: Response<FriendRequestList>) {
                // The request state is finished before the mode checks, so loading and refresh end
                // even when the result is discarded.
                setRequestComplete(
                        mView!!.findViewById<View>(R.id.recyclerView) as XRecyclerView,
                        mView!!.findViewById<View>(R.id.loading) as Loading,
                        mView!!.findViewById<View>(R.id.editText) as EditText)

                // If search started while this request was in flight, the normal result is dropped
                // so it cannot replace the search list on screen.
                if (currModel != FriendsBaseFragment.Model.NORMAL_LIST)
                    return

                if (!AppUtils.contextExist(context))
                    return

                if (response.isSuccessful) {

                    // Page 1 replaces the list and later pages append, e.g. page 1 with 10 items
                    // then page 2 with 5 gives 15 entries.
                    if (page == 1) friendsRequestList.clear()

                    val list = response.body()

                    if (list?.friend_requests != null) {
                        friendsRequestList.addAll(list.friend_requests!!)
                    }

                    // 刷新未读消息
                    (context as FriendsActivity).notifyFriendsRequestInCount(list?.total_count ?: 0)

                    // After page 1 succeeds, mainPage becomes 2, which the next paging call can
                    // use.
                    mainPage++
                }
                // This also runs on a non-2xx response, redrawing the unchanged list so the empty
                // view stays correct.
                notifyData(friendsRequestList, FriendsBaseFragment.Model.NORMAL_LIST)
            }

            override fun onFailure(call: Call<FriendRequestList>, t: Throwable) {

                setRequestComplete(
                        mView!!.findViewById<View>(R.id.recyclerView) as XRecyclerView,
                        mView!!.findViewById<View>(R.id.loading) as Loading,
                        mView!!.findViewById<View>(R.id.editText) as EditText)

                if (currModel != FriendsBaseFragment.Model.NORMAL_LIST)
                    return

                if (!AppUtils.contextExist(context))
                    return

                // On failure the current list is kept and only redrawn.
                notifyData(friendsRequestList, FriendsBaseFragment.Model.NORMAL_LIST)
            }
        })

        Logger.i(TAG, "getDataFromService :: request api after :: showLoading = " + showLoading
                + ", currModel = " + currModel + ", page = " + page)
    }

    override fun getSearchDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(TAG, "getSearchDataFromService :: request api before :: showLoading = " + showLoading
                + ", currModel = " + currModel + ", page = " + page)

        // A null, empty or whitespace-only query shows a toast and returns before the mode or
        // searchPage change, so the list on screen stays as it is.
        if (mView!!.findViewById<EditText>(R.id.editText).getText() == null
                || TextUtils.isEmpty(
                        (mView!!.findViewById<EditText>(R.id.editText).getText().toString()).trim())) {
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            return
        }

        searchPage = page
        // Switching the mode here makes any normal-list response still in flight discard itself.
        currModel = FriendsBaseFragment.Model.SEARCH_LIST

        if (showLoading) mView!!.findViewById<Loading>(R.id.loading).show()
        else mView!!.findViewById<Loading>(R.id.loading).hide()

        MiApi.getInstance()
                .searchFriendsRequest(
                        (mView!!.findViewById<EditText>(R.id.editText).getText().toString()).trim(),
                        1, page).enqueue(object : Callback<List<FriendRequest>> {
            override fun onResponse(call: Call<List<FriendRequest>>, response: Response<List<FriendRequest>>) {

                setRequestComplete(
                        mView!!.findViewById<View>(R.id.recyclerView) as XRecyclerView,
                        mView!!.findViewById<View>(R.id.loading) as Loading,
                        mView!!.findViewById<View>(R.id.editText) as EditText)

                if (currModel != FriendsBaseFragment.Model.SEARCH_LIST)
                    return

                if (!AppUtils.contextExist(context))
                    return

                if (response.isSuccessful) {
                    // Same paging rule as the normal list: page 1 replaces the search results and
                    // later pages append.
                    if (page == 1) searchList.clear()
                    searchList.addAll(response.body()!!)
                    searchPage++
                }
                // The redraw happens even when the response is unsuccessful, showing whatever
                // search results are already held.
                notifyData(searchList, FriendsBaseFragment.Model.SEARCH_LIST)
            }

            override fun onFailure(call: Call<List<FriendRequest>>, t: Throwable) {

                setRequestComplete(
                        mView!!.findViewById<View>(R.id.recyclerView) as XRecyclerView,
                        mView!!.findViewById<View>(R.id.loading) as Loading,
                        mView!!.findViewById<View>(R.id.editText) as EditText)

                if (currModel != FriendsBaseFragment.Model.SEARCH_LIST)
                    return

                if (!AppUtils.contextExist(context))
                    return

                notifyData(searchList, FriendsBaseFragment.Model.SEARCH_LIST)
            }
        })
        Logger.i(TAG, "getSearchDataFromService :: request api after :: showLoading = " + showLoading
                + ", currModel = " + currModel + ", page = " + page)
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.dravotra.horoscope.R.id.clearImgButton -> (mView!!.findViewById<View>(R.id.editText) as EditText).setText("")
        }
    }

    /**
     * 通知刷新数据
     */
    private fun notifyData(list: List<BaseModel>, model: FriendsBaseFragment.Model) {

        // Setting currModel here also decides which in-flight callbacks will be accepted, since
        // each checks this value on arrival.
        currModel = model
        recyclerAdapter!!.setList(list)
        // The fragment's two modes map one-to-one onto the adapter's NORMAL and SEARCH modes.
        recyclerAdapter!!.model = if (model == FriendsBaseFragment.Model.NORMAL_LIST)
            FriendsListAdapter.Model.NORMAL
        else
            FriendsListAdapter.Model.SEARCH
        setEmptyView(list)

        Logger.i(TAG, "notifyData :: currModel = " + currModel)
    }

    /**
     * 设置 空数据视图 的展示状态
     */
    private fun setEmptyView(list: List<BaseModel>?) {
        // A null or empty list hides the recycler and shows the empty view; any other list does
        // the reverse.
        if (list != null && !list.isEmpty()) {
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.GONE
        } else {
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.VISIBLE
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
    }

    /**
     * Receives callbacks from adapter rows: loading is shown and hidden around row actions, and
     * removals are applied to the held lists.
     */
    private inner class MyOnClickViewListener : FriendsListAdapter.OnClickViewListener {
        override fun onStart() {
            mView!!.findViewById<Loading>(R.id.loading).show()
        }

        override fun onEnd() {
            mView!!.findViewById<Loading>(R.id.loading).hide()
        }

        override fun onRemoveFriends(relationshipId: Int, position: Int) {
            // The position may be out of date once the list has changed, so removal needs both an
            // in-range index and a matching id.
            if (currModel == FriendsBaseFragment.Model.SEARCH_LIST) {
                // The safe cast keeps entries that are not FriendRequest, and removal by id works
                // no matter how stale the position is.
                searchList.removeAll { (it as? FriendRequest)?.id == relationshipId }
                // The same request is also removed from the normal list, so it does not come back
                // when the view leaves search.
                friendsRequestList.removeAll { (it as? FriendRequest)?.id == relationshipId }
                // After a removal in search mode, the view returns to the normal list and
                // currModel becomes NORMAL_LIST.
                notifyData(friendsRequestList, FriendsBaseFragment.Model.NORMAL_LIST)
                return
            }
            // E.g. position 3 with 3 entries is out of range, and a position whose entry has
            // another id means the list has shifted; in both cases nothing is removed.
            if (position < friendsRequestList.size) {
                val baseModel = friendsRequestList[position] as FriendRequest
                if (baseModel.id == relationshipId) {
                    friendsRequestList.removeAt(position)
                    notifyData(friendsRequestList, FriendsBaseFragment.Model.NORMAL_LIST)
                }
            }
        }
    }
}
