// Stand-in for XRecyclerView's refresh header: the pull state and the time of the last refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_REFRESHING = 2;

    private final TextView status;
    private final TextView time;
    private long lastRefresh;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        status = new TextView(context);
        time = new TextView(context);
        time.setVisibility(GONE);
        addView(status);
        addView(time);
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        time.setVisibility(show ? VISIBLE : GONE);
    }

    int getHeightPx() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }

    void refreshed() {
        lastRefresh = System.currentTimeMillis();
    }

    void setState(int state) {
        String[] texts = {"下拉刷新", "释放立即刷新", "正在刷新..."};
        status.setText(texts[state]);
        time.setText(lastRefresh == 0 ? "" : "上次更新 " + DateFormat.format("HH:mm", lastRefresh));
    }
}
