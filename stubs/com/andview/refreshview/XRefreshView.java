// Stand-in for XRefreshView (com.andview.refreshview): wraps one content view; a pull down past its
// top refreshes, a push up past or a scroll to its end loads more.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private View content;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float startY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("正在加载...");
        footer.setMinHeight(threshold);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        moveHeadWhenDisablePullRefresh = moveHead;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            listener.onLoadMore(false);
        }
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.setText(refreshing ? "正在刷新..." : height >= threshold && pullRefreshEnable ? "释放立即刷新" : "下拉刷新");
        header.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - startY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !content.canScrollVertically(-1) && (pullRefreshEnable || moveHeadWhenDisablePullRefresh)) {
                dragging = true;
                startY = ev.getRawY();
                return true;
            }
            if (dy < -slop && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int offset = (int) Math.max(0, (ev.getRawY() - startY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(offset);
                if (listener != null) {
                    listener.onHeaderMove((double) offset / threshold, offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onRelease(offset);
                }
                if (pullRefreshEnable && offset >= threshold && listener != null) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    listener.onRefresh();
                    listener.onRefresh(true);
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return true;
    }
}
