/*
 * Shows a paged, pull-to-refresh list of single-group entries in three lists: a male list (sex 0),
 * a female list (sex 1) and keyword search results, each cached with its own next-page counter.
 * The view is inflated once, and initView picks the starting list and fetches page 1. Later
 * fetches come from the sex switch, the search key, pull refresh, load more, the empty-view retry
 * or notifyDataSetTabChanged. Each request writes its mode into currMode before it is enqueued,
 * and its callback drops the result if currMode has changed since. notifyData pushes a fetched or
 * cached list to the adapter and switches the empty view, while adapter callbacks edit the cached
 * male or female list in place for deletes and top changes.
 */
package com.daltavia.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.elvavik.network.MiApi
import com.elvavik.notification.utils.TextUtils
import com.elvavik.utils.Logger
import com.daltavia.model.SingleGroup
import com.daltavia.utils.AppUtils
import com.daltavia.view.Loading
import com.daltavia.view.adapter.SingleGroupListAdapter

import me.daltavia.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 单身板
 */
class SingleGroupFragment : DaltaviaBaseFragment(), View.OnClickListener {
    private val TAG = SingleGroupFragment::class.java.simpleName
    /**
     * Inflated on the first onCreateView and reused by later calls, so the lists, pages and
     * listeners survive view recreation.
     */
    private var mView: View? = null
    /**
     * Next page that load more asks for. It is set to the requested page when a request starts and
     * incremented after each successful response, so after pages 1 and 2 it holds 3.
     */
    private var femalePage = 1
    private var malePage = 1
    private var searchPage = 1
    /**
     * 0 selects the male list and male requests, and 1 selects the female list; it is used as the
     * sex argument of the API call.
     */
    private var currSex: Int = 0
    /**
     * Pages accumulate here and stay cached while the user switches sex or searches, so switching
     * back needs no request.
     */
    private val femaleList = ArrayList<SingleGroup>()
    private val maleList = ArrayList<SingleGroup>()
    private val searchList = ArrayList<SingleGroup>()
    /**
     * Which list the adapter shows. Callbacks also compare it with the mode of their request to
     * discard results that arrive after a switch.
     */
    private var currMode: Mode? = null
    private var recyclerAdapter: SingleGroupListAdapter? = null

    enum class Mode {
        FEMALE_LIST,
        MALE_LIST,
        SEARCH_LIST
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Computed before inflating, so initView runs exactly once per inflated view and never on
        // reuse.
        val init = !(mView != null)
        if (mView == null) {
            mView = inflater.inflate(R.layout.daltavia_fragment_single_group, container, false)
        }
        if (init) {
            initView()
        }
        // 复用的视图需先从旧的父布局中移除
        val parent: ViewParent? = mView?.parent
        (parent as? ViewGroup)?.removeView(mView)
        return mView
    }

    /**
     * 用于Fragment切换以后的刷新
     */
    fun notifyDataSetTabChanged() {
        // Reloads page 1 of the current sex list without the loading overlay. It is skipped while
        // search results are shown or before the view exists.
        if (Mode.SEARCH_LIST != currMode && null != mView) {
            getSingleGroupList(false, if (Mode.FEMALE_LIST == currMode) 1 else 0, 1)
        }
    }

    /**
     * 初始化
     */
    private fun initView() {
        initEditText()
        // Only matchmakers see the sex switch. Other members stay on the list chosen below.
        mView?.findViewById<RelativeLayout>(R.id.sexChooseLayout)?.visibility = if (currentMember!!.isMatchmaker) View.VISIBLE else View.GONE
        initRecyclerView()
        initListener()
        // A non-matchmaker whose sex is not 0 starts on the male list (sex 0). Matchmakers and
        // members with sex 0 start on the female list.
        if (!currentMember!!.isMatchmaker && 0 != currentMember!!.sex) {
            currSex = 0
            currMode = Mode.MALE_LIST
            getSingleGroupList(true, 0, 1)
        } else {
            currSex = 1
            currMode = Mode.FEMALE_LIST
            getSingleGroupList(true, 1, 1)
        }
    }

    private fun initEditText() {
        mView?.findViewById<EditText>(R.id.editText)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty box, whether from typing or the clear button, drops the search results
                // from view. It shows the cached list for currSex without a new request and also
                // sets currMode back to that list.
                if (null != s && 0 == s.length) {
                    mView?.findViewById<ImageView>(R.id.clearImgButton)?.visibility = View.GONE
                    notifyData((if (0 == currSex) maleList else femaleList)!!, if (0 == currSex) Mode.MALE_LIST else Mode.FEMALE_LIST)
                } else {
                    mView?.findViewById<ImageView>(R.id.clearImgButton)?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        mView?.findViewById<EditText>(R.id.editText)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // A new search always starts at page 1 with the overlay, so searchList is
                        // replaced rather than extended.
                        getSearchSingleGroupList(true, 1)
                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * RecyclerView
     */
    private fun initRecyclerView() {
        recyclerAdapter = SingleGroupListAdapter(this.context, MyOnClickViewListener())
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.adapter = recyclerAdapter
        // Fixed vertical scrolling. Auto-measure lets the list size itself inside the surrounding
        // layout.
        val layoutManager = object : LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return true
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        layoutManager.isAutoMeasureEnabled = true
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.setPullRefreshEnabled(true)
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.setLoadingMoreEnabled(true)
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.defaultRefreshHeaderView?.setRefreshTimeVisible(true)
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.setRefreshProgressStyle(0)
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Pull refresh reloads page 1 of whatever is shown, quietly, because the refresh
                // header already gives feedback.
                if (Mode.SEARCH_LIST == currMode) {
                    getSearchSingleGroupList(false, 1)
                } else {
                    getSingleGroupList(false, currSex, 1)
                }
            }

            override fun onLoadMore() {
                if (Mode.SEARCH_LIST == currMode) {
                    getSearchSingleGroupList(false, searchPage)
                } else {
                    // The page counter already points at the next page, so no increment is needed
                    // here.
                    getSingleGroupList(false, currSex, if (0 == currSex) malePage else femalePage)
                }
            }
        })
    }

    /**
     * 删除单身板单身
     */
    private fun notifyDataDeleteSingleGroup(targetId: String, position: Int) {
        // Only the male and female lists can be edited. In search mode targetList stays null and
        // the call does nothing.
        var targetList: MutableList<SingleGroup>? = null
        if (Mode.FEMALE_LIST == currMode) {
            targetList = femaleList
        } else if (Mode.MALE_LIST == currMode) {
            targetList = maleList
        }
        // The reported position must still hold the member with targetId. If the list has changed
        // since the adapter reported it, the call is ignored instead of removing a different
        // entry.
        if (null == targetList || position >= targetList.size || targetList[position]!!.member!!.id != targetId) {
            return
        }
        targetList.removeAt(position)
        recyclerAdapter!!.setList(targetList)
    }

    /**
     * 设置/删除置顶
     */
    private fun notifyDataSetTop(newSingleGroup: SingleGroup, position: Int) {
        var targetList: MutableList<SingleGroup>? = null
        if (Mode.FEMALE_LIST == currMode) {
            targetList = femaleList
        } else if (Mode.MALE_LIST == currMode) {
            targetList = maleList
        }
        if (null == targetList || position >= targetList.size || targetList[position]!!.member!!.id != newSingleGroup.member!!.id) {
            return
        }
        // The removed object is reused, so only its top flag changes and the rest of its data
        // stays as loaded.
        val target = targetList.removeAt(position)!!
        target.top = newSingleGroup.top
        if (newSingleGroup.top) {
            targetList.add(0, target)
        } else if (targetList.size == 0 || !targetList[0]!!.top) {
            targetList.add(0, target)
        } else if (targetList[targetList.size - 1]!!.top) {
            getSingleGroupList(true, if (Mode.FEMALE_LIST == currMode) 1 else 0, 1)
        } else {
            // From here the list starts with a top entry and ends with a non-top one, which is the
            // shape searchLastTopByBinary requires. Example: [T,X,N,N] with X un-topped at 1
            // becomes [T,N,N]; the search returns element 0, and X is inserted at index 1.
            val newTargetList = ArrayList<SingleGroup>()
            newTargetList.addAll(targetList)
            val target2 = searchLastTopByBinary(newTargetList)
            Logger.i(TAG, "notifyDataSetTop :: list contains = " + (if (target2 == null) "result is null" else targetList.contains(target2))
                    + ", index of = " + (if (target2 == null) "result is null" else targetList.indexOf(target2)) + ", list size = " + targetList.size)
            // The search returns an element, not an index, so the caller finds it again with
            // indexOf. If that fails, the item is appended at the end.
            if (target2 != null && targetList!!.contains(target2) && targetList!!.indexOf(target2) + 1 < targetList!!.size) {
                targetList!!.add(targetList!!.indexOf(target2) + 1, target)
            } else {
                targetList!!.add(target)
            }
        }
        recyclerAdapter!!.setList(targetList)
    }

    /**
     * 递归二分法 查询Top最后出现位置
     */
    private fun searchLastTopByBinary(targetList: List<SingleGroup>): SingleGroup? {
        // Assumes top entries form one block at the front. The list must not be empty, because
        // element 0 is read on every path.
        var singleGroup: SingleGroup? = null
        if (targetList.size > 1 && targetList[0]!!.top && !targetList[targetList.size - 1]!!.top) {
            // Equals (size - 1) / 2 rounded down: size 2 gives 0, size 4 gives 1, size 5 gives 2.
            // So index + 1 always exists, and index is at least 1 whenever element index is
            // non-top.
            val index = (targetList.size / 2.0 - 1 + 0.5).toInt()
            if (targetList[index]!!.top) {
                // Top at index, followed by a top: the boundary lies to the right. The tail slice
                // starts with a top and ends with the original non-top last element.
                singleGroup = if (targetList[index + 1]!!.top) {
                    searchLastTopByBinary(targetList.subList(index + 1, targetList.size))
                } else {
                    targetList[index]
                }
            } else {
                singleGroup = if (targetList[index - 1]!!.top) {
                    targetList[index - 1]
                } else {
                    // Element index-1 is known not to be top here, so the slice ends with it. It
                    // starts with element 0, which is top, so it holds at least two items.
                    searchLastTopByBinary(targetList.subList(0, index))
                }
            }
        } else if (targetList[0]!!.top) {
            singleGroup = targetList[0]
        }
        return singleGroup
    }

    /**
     * 初始化一些组件监听器
     */
    private fun initListener() {
        // The fragment itself handles all four clicks in onClick.
        mView?.findViewById<ImageView>(R.id.clearImgButton)?.setOnClickListener(this)
        mView?.findViewById<LinearLayout>(R.id.chooseFemaleLayout)?.setOnClickListener(this)
        mView?.findViewById<LinearLayout>(R.id.chooseMaleLayout)?.setOnClickListener(this)
        mView?.findViewById<LinearLayout>(R.id.emptyDataRefresh)?.setOnClickListener(this)
    }

    /**
     * 获取所有的单身板列表
     */
    private fun getSingleGroupList(showLoading: Boolean, sex: Int, page: Int) {
        Logger.i(TAG, "getSingleGroupList :: request api before :: showLoading = " + showLoading + ", currSex = " + currSex
                + ", sex = " + sex + ", currMode = " + currMode + ", page = " + page)
        // Mode, page and currSex are recorded before the call is enqueued. The callback then
        // checks them to decide whether its result is still wanted.
        if (0 == sex) {
            malePage = page
            currMode = Mode.MALE_LIST
        } else {
            femalePage = page
            currMode = Mode.FEMALE_LIST
        }
        currSex = sex
        if (showLoading) {
            mView?.findViewById<Loading>(R.id.loading)?.show()
        } else {
            mView?.findViewById<Loading>(R.id.loading)?.hide()
        }
        // The callback captures sex and page from this call, not the fields, so it knows which
        // request it answers even after the fields change.
        MiApi.getInstance().getSingleGroups(page, sex).enqueue(object : Callback<List<SingleGroup>> {
            override fun onResponse(call: Call<List<SingleGroup>>, response: Response<List<SingleGroup>>) {
                // Runs before the stale check, so the overlay, the refresh and load-more
                // indicators and the keyboard are reset even when the result is discarded.
                setRequestComplete()
                // && binds tighter than ||, so a response is dropped when its sex no longer
                // matches the shown list or the context is gone.
                if (0 == sex && Mode.MALE_LIST !== currMode || 1 == sex && Mode.FEMALE_LIST !== currMode || !AppUtils.contextExist(this@SingleGroupFragment.context)) {
                    return
                }
                if (response.isSuccessful) {
                    // Page 1 replaces the cached list of that sex, and later pages append to it.
                    if (1 == page && 0 == sex) {
                        maleList.clear()
                    } else if (1 == page) {
                        femaleList.clear()
                    }
                    val singleGroupList = response.body()
                    if (0 == sex) {
                        maleList.addAll(singleGroupList!!)
                        notifyData(maleList, Mode.MALE_LIST)
                        // After page 1 loads the counter is 2, so the next load more asks for page
                        // 2.
                        malePage++
                    } else {
                        femaleList.addAll(singleGroupList!!)
                        notifyData(femaleList, Mode.FEMALE_LIST)
                        femalePage++
                    }
                } else {
                    // On an unsuccessful HTTP status the cached list and page counter stay
                    // unchanged.
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<List<SingleGroup>>, t: Throwable) {
                setRequestComplete()
                if (0 == sex && Mode.MALE_LIST !== currMode || 1 == sex && Mode.FEMALE_LIST !== currMode || !AppUtils.contextExist(this@SingleGroupFragment.context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
        // Logged right after enqueueing, before any response, so it shows the state the request
        // left behind.
        Logger.i(TAG, "getSingleGroupList :: request api after :: showLoading = " + showLoading + ", currSex = " + currSex
                + ", sex = " + sex + ", currMode = " + currMode + ", page = " + page)
    }

    /**
     * 获取搜索结果列表
     */
    private fun getSearchSingleGroupList(showLoading: Boolean, page: Int) {
        Logger.i(TAG, "getSearchSingleGroupList :: request api before :: showLoading = " + showLoading + ", currSex = "
                + currSex + ", currMode = " + currMode + ", page = " + page)
        // The text is trimmed of spaces and control characters. A blank query only shows a toast
        // and sends nothing, leaving mode and page unchanged.
        if (null == mView?.findViewById<EditText>(R.id.editText)?.text || TextUtils.isEmpty(mView?.findViewById<EditText>(R.id.editText)?.text!!.toString().trim { it <= ' ' })) {
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            return
        }
        searchPage = page
        // Set before the call, so a sex switch or an emptied search box while the call is pending
        // makes its callback discard the result.
        currMode = Mode.SEARCH_LIST
        if (showLoading) {
            mView?.findViewById<Loading>(R.id.loading)?.show()
        } else {
            mView?.findViewById<Loading>(R.id.loading)?.hide()
        }
        MiApi.getInstance().searchSingleGroups(mView?.findViewById<EditText>(R.id.editText)?.text!!.toString().trim { it <= ' ' }, page).enqueue(object : Callback<List<SingleGroup>> {
            override fun onResponse(call: Call<List<SingleGroup>>, response: Response<List<SingleGroup>>) {
                setRequestComplete()
                if (Mode.SEARCH_LIST !== currMode || !AppUtils.contextExist(context)) {
                    return
                }
                if (response.isSuccessful) {
                    if (1 == page) {
                        searchList.clear()
                    }
                    searchList.addAll(response.body()!!)
                    notifyData(searchList, Mode.SEARCH_LIST)
                    searchPage++
                } else {
                    MiApi.makeText(context, response)
                }
            }

            override fun onFailure(call: Call<List<SingleGroup>>, t: Throwable) {
                setRequestComplete()
                if (Mode.SEARCH_LIST !== currMode || !AppUtils.contextExist(context)) {
                    return
                }
                MiApi.makeExceptionText(context, "请求失败", t)
            }
        })
        Logger.i(TAG, "getSearchSingleGroupList :: request api after :: showLoading = " + showLoading + ", currSex = "
                + currSex + ", currMode = " + currMode + ", page = " + page)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.chooseFemaleLayout -> setSexChooseLayoutChanged(1)
            R.id.chooseMaleLayout -> setSexChooseLayoutChanged(0)
            // Clearing the text fires onTextChanged with an empty string, which hides this button
            // and brings back the sex list.
            R.id.clearImgButton -> mView?.findViewById<EditText>(R.id.editText)?.setText("")
            // Retry from the empty view reloads page 1 of whatever mode is active, with the
            // overlay.
            R.id.emptyDataRefresh -> if (Mode.SEARCH_LIST == currMode) {
                getSearchSingleGroupList(true, 1)
            } else {
                getSingleGroupList(true, currSex, 1)
            }
        }
    }

    /**
     * 切换性别并展示对应的单身板列表
     */
    private fun setSexChooseLayoutChanged(sex: Int) {
        currSex = sex
        if (0 == sex) {
            mView?.findViewById<LinearLayout>(R.id.chooseFemaleLayout)?.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg2)
            mView?.findViewById<ImageView>(R.id.femaleIcon)?.setImageResource(R.drawable.daltavia_icon_conversation_female_sex1)
            mView?.findViewById<TextView>(R.id.femaleText)?.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color))

            mView?.findViewById<LinearLayout>(R.id.chooseMaleLayout)?.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg)
            mView?.findViewById<ImageView>(R.id.maleIcon)?.setImageResource(R.drawable.daltavia_icon_conversation_male_sex)
            mView?.findViewById<TextView>(R.id.maleText)?.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_color))
            // A cached list is shown at once. Only an empty cache triggers a fetch, so a sex whose
            // first fetch returned nothing is fetched again on every switch.
            if (0 == maleList.size) {
                getSingleGroupList(true, sex, 1)
            } else {
                notifyData(maleList, Mode.MALE_LIST)
            }
        } else {
            mView?.findViewById<LinearLayout>(R.id.chooseFemaleLayout)?.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg)
            mView?.findViewById<ImageView>(R.id.femaleIcon)?.setImageResource(R.drawable.daltavia_icon_conversation_female_sex)
            mView?.findViewById<TextView>(R.id.femaleText)?.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_dark_color))

            mView?.findViewById<LinearLayout>(R.id.chooseMaleLayout)?.setBackgroundResource(R.drawable.daltavia_select_conversation_sex_bg2)
            mView?.findViewById<ImageView>(R.id.maleIcon)?.setImageResource(R.drawable.daltavia_icon_conversation_male_sex1)
            mView?.findViewById<TextView>(R.id.maleText)?.setTextColor(ContextCompat.getColor(context, R.color.daltavia_text_gray_color))
            if (0 == femaleList.size) {
                getSingleGroupList(true, sex, 1)
            } else {
                notifyData(femaleList, Mode.FEMALE_LIST)
            }
        }
    }

    /**
     * 展示列表数据
     */
    private fun notifyData(targetList: List<SingleGroup>, mode: Mode) {
        // Showing any list also makes it the current mode, which affects the stale checks of
        // pending requests.
        currMode = mode
        recyclerAdapter!!.setList(targetList)
        recyclerAdapter!!.setMode(mode)
        // An empty list hides the recycler and shows the empty layout, whose retry button is
        // handled in onClick.
        setEmptyView(targetList)
        Logger.i(TAG, "notifyData :: currSex = " + currSex + ", currMode = " + currMode)
    }

    /**
     * 展示空数据与非空数据的视图切换
     */
    private fun setEmptyView(targetList: List<SingleGroup>?) {
        if (null == targetList || targetList.isEmpty()) {
            mView?.findViewById<RelativeLayout>(R.id.emptyDataLayout)?.visibility = View.VISIBLE
            mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
        } else {
            mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            mView?.findViewById<RelativeLayout>(R.id.emptyDataLayout)?.visibility = View.GONE
        }
    }

    /**
     * 网络请求结束之后调用
     */
    private fun setRequestComplete() {
        mView?.findViewById<Loading>(R.id.loading)?.hide()
        // Both indicators are stopped whichever gesture started the request, since the callback
        // cannot tell them apart.
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.loadMoreComplete()
        mView?.findViewById<XRecyclerView>(R.id.recyclerView)?.refreshComplete()
        hideSoftInput()
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftInput() {
        // The keyboard is hidden only when the context is an Activity with a window. Focus leaves
        // the search box so it does not reopen.
        val activity = context as? Activity
        if (activity != null && activity.window != null) {
            val view = activity.window.peekDecorView()
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            mView?.findViewById<EditText>(R.id.editText)?.clearFocus()
        }
    }

    /**
     * Receives the adapter's item actions. onStart and onEnd toggle the shared loading overlay,
     * and the other two edit the cached lists through notifyDataSetTop and
     * notifyDataDeleteSingleGroup.
     */
    private inner class MyOnClickViewListener : SingleGroupListAdapter.OnClickViewListener {

        override fun onStart() {
            mView?.findViewById<Loading>(R.id.loading)?.show()
        }

        override fun onEnd() {
            mView?.findViewById<Loading>(R.id.loading)?.hide()
        }

        override fun onClickSetTop(singleGroup: SingleGroup, position: Int) {
            notifyDataSetTop(singleGroup, position)
        }

        override fun onClickDeleteSingleGroup(targetId: String, position: Int) {
            Logger.i(TAG, "MyOnClickViewListener :: targetId = " + targetId + ", position = " + position)
            notifyDataDeleteSingleGroup(targetId, position)
        }
    }
}
