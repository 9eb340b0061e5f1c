// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib): wraps one content view; a pull
// down past its top refreshes, a push up past its end shows the footer view and loads more.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperSwipeRefreshLayout extends LinearLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private final TextView header;
    private final FrameLayout footer;
    private final int threshold;
    private View content;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** 1 while pulling down, -1 while pushing up, 0 otherwise. */
    private int dragging;
    private float startY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setFooterView(View view) {
        footer.removeAllViews();
        if (view != null) {
            footer.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setHeight(header, refreshing ? threshold : 0);
    }

    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        setHeight(footer, loadMore ? threshold : 0);
    }

    private void setHeight(View view, int height) {
        view.getLayoutParams().height = height;
        header.setText(refreshing ? "正在刷新..." : height >= threshold ? "释放立即刷新" : "下拉刷新");
        view.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - startY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && pullListener != null && !content.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -slop && pushListener != null && !content.canScrollVertically(1)) {
                dragging = -1;
            } else {
                return false;
            }
            startY = ev.getRawY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        int distance = (int) Math.max(0, dragging * (ev.getRawY() - startY) / 2);
        boolean enough = distance >= threshold;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging > 0) {
                    setHeight(header, distance);
                    pullListener.onPullDistance(distance);
                    pullListener.onPullEnable(enough);
                } else {
                    setHeight(footer, distance);
                    pushListener.onPushDistance(distance);
                    pushListener.onPushEnable(enough);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging > 0) {
                    setRefreshing(enough);
                    if (enough) {
                        pullListener.onRefresh();
                    }
                } else {
                    setLoadMore(enough);
                    if (enough) {
                        pushListener.onLoadMore();
                    }
                }
                dragging = 0;
                break;
        }
        return true;
    }
}
