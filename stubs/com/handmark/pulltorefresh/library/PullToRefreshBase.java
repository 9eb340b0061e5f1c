// Stand-in for Android-PullToRefresh's PullToRefreshBase: wraps the view a subclass creates; a pull
// down past its top or a push up past its end, released beyond the threshold, asks the listener
// to refresh, until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final Header header;
    private final TextView footer;
    private final int threshold;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    /** 1 while pulling down, -1 while pushing up, 0 otherwise. */
    private int dragging;
    private float startY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (56 * getResources().getDisplayMetrics().density);
        header = new Header(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return header;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        setHeight(header, 0);
        setHeight(footer, 0);
    }

    private void setHeight(View view, int height) {
        view.getLayoutParams().height = height;
        String text = refreshing ? "正在刷新..." : height >= threshold ? "释放立即刷新" : "";
        header.status.setText(text.isEmpty() ? "下拉刷新" : text);
        footer.setText(text.isEmpty() ? "上拉加载更多" : text);
        view.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - startY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !refreshableView.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -slop && !refreshableView.canScrollVertically(1)) {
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
        View shown = dragging > 0 ? header : footer;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeight(shown, distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledDown = dragging > 0;
                dragging = 0;
                if (distance < threshold) {
                    setHeight(shown, 0);
                    break;
                }
                refreshing = true;
                setHeight(shown, threshold);
                if (pulledDown) {
                    listener.onPullDownToRefresh(this);
                } else {
                    listener.onPullUpToRefresh(this);
                }
                break;
        }
        return true;
    }

    private static class Header extends LinearLayout implements ILoadingLayout {
        final TextView status;
        private final TextView updated;

        Header(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            status = new TextView(context);
            updated = new TextView(context);
            addView(status);
            addView(updated);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updated.setText(label);
        }
    }
}
