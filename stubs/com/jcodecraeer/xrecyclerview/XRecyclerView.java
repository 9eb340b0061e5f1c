// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView whose pull past the top
// refreshes and whose scroll to the end loads more; the header and footer are drawn in the gaps.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final ArrowRefreshHeader header;
    private final TextView footer;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY;
    private float pull;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new ArrowRefreshHeader(context);
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(android.view.Gravity.CENTER);
        addItemDecoration(new Gaps());
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return header;
    }

    /** The header draws one indicator, whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    public void refreshComplete() {
        if (refreshing) {
            header.refreshed();
        }
        refreshing = false;
        setPull(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        invalidateItemDecorations();
    }

    private int threshold() {
        return header.getHeightPx();
    }

    private void setPull(float value) {
        pull = value;
        if (!refreshing) {
            header.setState(pull >= threshold() ? ArrowRefreshHeader.STATE_RELEASE : ArrowRefreshHeader.STATE_NORMAL);
        }
        invalidateItemDecorations();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !refreshing && loadingListener != null
                        && !canScrollVertically(-1) && (pull > 0 || dy > 0)) {
                    setPull(Math.max(0, pull + dy / 2));
                    if (pull > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull > 0 && !refreshing) {
                    if (pull >= threshold()) {
                        refreshing = true;
                        header.setState(ArrowRefreshHeader.STATE_REFRESHING);
                        setPull(threshold());
                        loadingListener.onRefresh();
                    } else {
                        setPull(0);
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        Adapter<?> adapter = getAdapter();
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && loadingListener != null && !loadingMore
                && !refreshing && adapter != null && adapter.getItemCount() > 0 && !canScrollVertically(1)) {
            loadingMore = true;
            invalidateItemDecorations();
            loadingListener.onLoadMore();
        }
    }

    /** Leaves room above the first item for the header and below the last one for the footer. */
    private class Gaps extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = (int) pull;
            }
            if (loadingMore && position == state.getItemCount() - 1) {
                outRect.bottom = header.getHeightPx();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == 0 && pull > 0) {
                    drawInto(c, header, child.getTop() - (int) pull, (int) pull);
                }
                if (loadingMore && position == state.getItemCount() - 1) {
                    drawInto(c, footer, child.getBottom(), header.getHeightPx());
                }
            }
        }

        private void drawInto(Canvas c, View view, int top, int height) {
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), height);
            c.save();
            c.translate(0, top);
            view.draw(c);
            c.restore();
        }
    }
}
