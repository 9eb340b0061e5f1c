/*
 * Shows the current user's outgoing friend requests as a server-paged list, with a search box that
 * switches the list to server-side search results. onCreateView inflates the layout once and keeps
 * it. initView then sets up the edit text, adapter and empty view through the base-class helpers
 * and loads page 1. getDataFromService and getSearchDataFromService each set currModel before
 * sending a request, and their callbacks drop any reply whose mode no longer matches, so a late
 * normal-list reply cannot overwrite search results or the reverse. notifyData hands the chosen
 * list to the adapter and toggles the empty view.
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
import com.daltavia.fragment.FriendsBaseFragment.Model
import com.daltavia.fragment.FriendsBaseFragment.Model.NORMAL_LIST
import com.daltavia.fragment.FriendsBaseFragment.Model.SEARCH_LIST
import com.daltavia.model.BaseModel
import com.daltavia.model.FriendRequest
import com.daltavia.model.FriendRequestList
import com.daltavia.utils.AppUtils
import com.daltavia.view.ConversationEmptyDataView
import com.daltavia.view.Loading
import com.daltavia.view.adapter.FriendsListAdapter

import java.util.ArrayList

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FriendsRequestOutFragment : FriendsBaseFragment(), android.view.View.OnClickListener {
    /**
     * Cached root view. It is reused across onCreateView calls, so loaded data and scroll state
     * survive view recreation.
     */
    private var mView: View? = null
    private var recyclerAdapter: FriendsListAdapter? = null
    /**
     * The normal list and the search results are kept apart, so clearing the query can show the
     * normal list again without a new request.
     */
    private val friendsInvitedList: MutableList<BaseModel> = ArrayList()
    private val searchList: MutableList<BaseModel> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation and the first page-1 request happen only on the first call; later calls return
        // the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.daltavia_fragment_friends, container, false)
            initView()
        }
        // A reused view can still be attached to its previous container. Detaching it first avoids
        // the exception a ViewGroup throws when it is given a child that already has a parent.
        if (null != mView?.getParent() && mView?.getParent() is ViewGroup) {
            (mView?.getParent() as ViewGroup).removeView(mView)
        }
        StatUtil.viewPage(context, "page_friend_request_out")
        return mView
    }

    private fun initView() {
        initEditText(mView!!.findViewById(R.id.editText))
        // The adapter is created with the invited-friends type and needs mContext to be non-null
        // at this point.
        recyclerAdapter = FriendsListAdapter(mContext!!, FriendsListAdapter.Type.FRIENDS_INVITED, null)
        initRecyclerView(mView!!.findViewById(R.id.recyclerView), recyclerAdapter!!)
        mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).setDescText("暂无数据")
        initEmptyDataView(mView!!.findViewById(R.id.emptyDataView))
        initListener()
        currModel = NORMAL_LIST
        getDataFromService(true, 1)
    }

    private fun initListener() {
        mView!!.findViewById<View>(R.id.clearImgButton).setOnClickListener(this)
    }

    /**
     * Empty text hides the clear button and shows the cached normal list at once, with no request.
     * A null text falls into the else branch and shows the button.
     */
    override fun notifyDataEditTextChanged(text: CharSequence?) {
        if (text != null && text.length == 0) {
            mView!!.findViewById<View>(R.id.clearImgButton).visibility = View.GONE
            notifyData(friendsInvitedList, NORMAL_LIST)
        } else {
            mView!!.findViewById<View>(R.id.clearImgButton).visibility = View.VISIBLE
        }
    }

    override fun getDataFromService(showLoading: Boolean, page: Int) {
        Logger.i(TAG, "getDataFromService :: request api before :: showLoading = " + showLoading + ", currModel = "
                + currModel + ", page = " + page)
        // The page is stored here and incremented only on success. After a successful page 1,
        // mainPage holds 2, the next page to ask for.
        mainPage = page
        // Marking normal mode before the request makes any pending search callback return early.
        currModel = NORMAL_LIST
        if (showLoading) {
            mView!!.findViewById<Loading>(R.id.loading).show()
        } else {
            mView!!.findViewById<Loading>(R.id.loading).hide()
        }

        val requestInvitedCall = MiApi.getInstance().getFriendsRequestList(0, page)
        requestInvitedCall.enqueue(object : Callback<FriendRequestList> {
            override fun onResponse(call: Call<FriendRequestList>, response: Response<FriendRequestList>) {
                // The loading state is finished before the mode check, so the indicator stops even
                // when the reply is discarded.
                setRequestComplete(mView!!.findViewById(R.id.recyclerView), mView!!.findViewById(R.id.loading), mView!!.findViewById(R.id.editText))
                if (currModel != NORMAL_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    // Page 1 replaces the list and later pages append to it. A successful reply
                    // with null friend_requests leaves the list unchanged but still advances
                    // mainPage.
                    if (page == 1) friendsInvitedList.clear()
                    if (null != response.body()?.friend_requests) {
                        friendsInvitedList.addAll(response.body()!!.friend_requests!!)
                    }
                    mainPage++
                }

                // This also runs for an unsuccessful response, redrawing the existing list and
                // empty view.
                notifyData(friendsInvitedList, NORMAL_LIST)
            }

            override fun onFailure(call: Call<FriendRequestList>, t: Throwable) {
                setRequestComplete(mView!!.findViewById(R.id.recyclerView), mView!!.findViewById(R.id.loading), mView!!.findViewById(R.id.editText))
                if (currModel != NORMAL_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                // A network failure keeps the items already loaded and shows them again.
                notifyData(friendsInvitedList, NORMAL_LIST)
            }
        })

        Logger.i(TAG, "getDataFromService :: request api after :: showLoading = " + showLoading + ", currModel = "
                + currModel + ", page = " + page)
    }

    override fun getSearchDataFromService(showLoading: Boolean,
                                          page: Int) {
        Logger.i(TAG, "getSearchDataFromService :: request api before :: showLoading = " + showLoading
                + ", currModel = " + currModel + ", page = " + page)

        // A null or whitespace-only query shows a toast and returns before currModel, searchPage
        // or the loading view change.
        if (mView!!.findViewById<EditText>(R.id.editText).getText() == null || TextUtils.isEmpty(mView!!.findViewById<EditText>(R.id.editText).getText().toString().trim { it <= ' ' })) {
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            return
        }

        // Same paging scheme as the normal list: searchPage is set to the requested page and
        // advanced after a successful reply.
        searchPage = page
        currModel = SEARCH_LIST

        if (showLoading) {
            mView!!.findViewById<Loading>(R.id.loading).show()
        } else {
            mView!!.findViewById<Loading>(R.id.loading).hide()
        }

        // The query is trimmed with the same predicate used in the blank check above, so the text
        // sent is the text that was validated.
        val searchCall = MiApi.getInstance().searchFriendsRequest(mView!!.findViewById<EditText>(R.id.editText).getText().toString().trim { it <= ' ' }, 0, page)
        searchCall.enqueue(object : Callback<List<FriendRequest>?> {
            override fun onResponse(call: Call<List<FriendRequest>?>, response: Response<List<FriendRequest>?>) {
                setRequestComplete(mView!!.findViewById(R.id.recyclerView), mView!!.findViewById(R.id.loading), mView!!.findViewById(R.id.editText))
                if (currModel != SEARCH_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    // A new search on page 1 discards earlier results, while later pages append.
                    if (page == 1) searchList.clear()
                    searchList.addAll(response.body()!!)
                    searchPage++
                }
                notifyData(searchList, SEARCH_LIST)
            }

            override fun onFailure(call: Call<List<FriendRequest>?>, t: Throwable) {
                setRequestComplete(mView!!.findViewById(R.id.recyclerView), mView!!.findViewById(R.id.loading), mView!!.findViewById(R.id.editText))
                if (currModel != SEARCH_LIST || !AppUtils.contextExist(context)) {
                    return
                }
                notifyData(searchList, SEARCH_LIST)
            }
        })
        Logger.i(TAG, "getSearchDataFromService :: request api after :: showLoading = " + showLoading
                + ", currModel = " + currModel + ", page = " + page)
    }

    override fun onClick(view: View) {
        if (view.id == com.dravotra.horoscope.R.id.clearImgButton) {
            mView!!.findViewById<EditText>(R.id.editText).setText("")
        }
    }

    /**
     * currModel is set here as well, so the mode shown always matches the list passed in.
     * NORMAL_LIST maps to the adapter's NORMAL mode, and any other mode maps to SEARCH.
     */
    private fun notifyData(list: List<BaseModel>, model: Model) {
        currModel = model
        recyclerAdapter!!.setList(list)
        recyclerAdapter!!.model = if (model == NORMAL_LIST) FriendsListAdapter.Model.NORMAL else FriendsListAdapter.Model.SEARCH
        setEmptyView(list)
        Logger.i(TAG, "notifyData :: currModel = $currModel")
    }

    /**
     * Exactly one of the empty view and the recycler view is visible. A null or empty list shows
     * the empty view.
     */
    private fun setEmptyView(list: List<BaseModel>?) {
        if (list == null || list.isEmpty()) {
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.VISIBLE
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            mView!!.findViewById<XRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            mView!!.findViewById<ConversationEmptyDataView>(R.id.emptyDataView).visibility = View.GONE
        }
    }
}
