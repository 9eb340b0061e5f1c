/*
 * Forwards every click on the view it is attached to into onClickRefresh.
 */
package com.daltavia.view

import android.view.View

/**
 *  刷新点击事件
 */
internal class RefreshClickListener(private val listener: ConversationEmptyDataView.OnClickRefreshListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onClickRefresh()
    }
}
