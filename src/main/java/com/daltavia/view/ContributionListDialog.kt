/*
 * A dialog that lists room contributions for one target, loading them page by page from MiApi and
 * showing them through LiveContributionAdapter over a shared list. showContributionList resets the
 * list and page, fills the header and stores the room, target and type, then requests the first
 * page. Pull-to-refresh restarts at page 1, and load-more asks for the current page. Each request
 * cancels the previous call, and the shared callback ignores any call that is no longer
 * currentCall, so only the latest request changes the list.
 */
package com.daltavia.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.elvavik.network.MiApi
import com.daltavia.model.live.RoomContribution
import com.daltavia.utils.AppUtils
import com.daltavia.view.adapter.LiveContributionAdapter
import kotlinx.android.synthetic.main.yidui_view_live_contribution.*
import me.daltavia.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 展示爱慕榜dialog
 */
class ContributionListDialog(context: Context?) : AlertDialog(context) {
    enum class RoomType {
        LIVE, VIDEO
    }

    private var type: RoomType? = null
    private var roomId: String? = null
    private var targetId: String? = null

    /**
     * The adapter holds this same list, so it is only cleared or appended in place, followed by
     * notifyDataSetChanged.
     */
    private var list = ArrayList<RoomContribution>()
    private var adapter: LiveContributionAdapter = LiveContributionAdapter(context, list)
    /**
     * The next page to request; it rises by one only when a response has a non-null body.
     */
    private var page = 1
    /**
     * The one request whose callback may update the list; it is replaced on every fetch.
     */
    private var currentCall: Call<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daltavia_view_live_contribution)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        AppUtils.setDialogTheme(this, 0.8, 0.6)
        init()
    }

    private fun init() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = linearLayoutManager

        recyclerView.setPullRefreshEnabled(true)
        recyclerView.setLoadingMoreEnabled(true)
        recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                // Resetting to 1 makes the response replace the list instead of appending.
                page = 1
                getContributionList()
            }

            override fun onLoadMore() {
                // Reuses page, which already points one past the last page loaded.
                getContributionList()
            }
        })
        recyclerView.defaultRefreshHeaderView.setRefreshTimeVisible(true)
        recyclerView.setRefreshProgressStyle(0)
        recyclerView.adapter = adapter
    }

    fun showContributionList(roomId: String?, targetId: String?, name: String?, roseCount: String?, type: RoomType) {
        list.clear()
        adapter.notifyDataSetChanged()

        page = 1
        // Stops spinners left over from an earlier showing before the new request starts.
        refreshComplete()

        nickname.text = "$name 爱慕榜"
        roseCounts.text = "" + roseCount

        this.roomId = roomId
        this.targetId = targetId
        this.type = type
        adapter.type = type

        getContributionList()
    }

    fun setAllRoseCounts(allRoseCounts: Int) {
        roseCounts.text = "" + allRoseCounts
    }

    private fun getContributionList() {
        // With no room or target id, nothing is requested and the loading view is not shown.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(targetId)) {
            return
        }

        loading.show()

        // Cancels any request still in flight, so a refresh and a load-more never both write to
        // the list.
        currentCall?.cancel()
        currentCall = null
        if (RoomType.VIDEO == type) {
            val call = MiApi.getInstance().getVideoRoomContribuitonList(roomId, targetId, page)
            currentCall = call
            call.enqueue(callBack)
        } else if (RoomType.LIVE == type) {
            val call = MiApi.getInstance().getLiveRoomContribuitonList(roomId, targetId, page)
            currentCall = call
            call.enqueue(callBack)
        }
    }

    private val callBack: Callback<MutableList<RoomContribution>> = object : Callback<MutableList<RoomContribution>> {
        override fun onResponse(call: Call<MutableList<RoomContribution>>, response: Response<MutableList<RoomContribution>>) {
            // A reference check, so a late reply from a cancelled or replaced call is discarded
            // even if it succeeded.
            if (call !== currentCall) return
            if (!AppUtils.contextExist(context)) return
            refreshComplete()

            if (response.isSuccessful) {
                val dataList = response.body()
                dataList?.let {
                    // For example, a refresh sets page to 1, so this response clears the list,
                    // adds its items and moves page to 2, and the next load-more then appends page
                    // 2.
                    if (page == 1) {
                        list.clear()
                    }
                    list.addAll(it)
                    adapter.notifyDataSetChanged()
                    page++
                }
            } else {
                // Error responses go to MiApi.makeErrorText, and the list and page stay unchanged.
                MiApi.makeErrorText(context, response)
            }
        }

        override fun onFailure(call: Call<MutableList<RoomContribution>>, t: Throwable) {
            if (call !== currentCall) return
            if (!AppUtils.contextExist(context)) return
            refreshComplete()
            MiApi.makeExceptionText(context, "请求失败:", t)
        }
    }

    /**
     * Hides the loading view and ends both the pull-refresh and load-more states, whichever one is
     * active.
     */
    private fun refreshComplete() {
        loading.hide()
        recyclerView.loadMoreComplete()
        recyclerView.refreshComplete()
    }
}
