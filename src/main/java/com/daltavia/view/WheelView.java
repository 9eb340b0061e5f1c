package com.daltavia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items scroll past a middle row and stop with one item in it. offset blank rows
 * above and below let the first and last item reach the middle, so the wheel shows offset * 2 + 1
 * rows and the indexes it reports count the blank rows (callers subtract getOffset()).
 * setSeletion takes a position in the items. A tap on the middle row confirms it
 * (onSureSelected); a tap on another row scrolls that row to the middle.
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }

        public void onSureSelected() {
        }
    }

    private static final int SETTLE_DELAY = 100;

    private LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private int notifiedIndex;
    private OnWheelViewListener onWheelViewListener;

    // Runs once scrolling has been quiet for SETTLE_DELAY: centres the nearest row, then reports it.
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            int target = (selectedIndex - offset) * itemHeight;
            if (getScrollY() != target) {
                smoothScrollTo(0, target);
                return;
            }
            if (selectedIndex != notifiedIndex && onWheelViewListener != null) {
                notifiedIndex = selectedIndex;
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Takes effect with the next setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    /**
     * @param ems width of a row in characters; 0 fits the longest item
     */
    public void setItems(List<String> list, int ems) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            rows.addView(createRow(i, ems));
        }
        View first = rows.getChildAt(0);
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        selectedIndex = offset;
        notifiedIndex = offset;
        scrollTo(0, 0);
        refreshRows();
        requestLayout();
    }

    private TextView createRow(final int index, int ems) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setSingleLine(true);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        if (ems > 0) {
            row.setEms(ems);
        }
        row.setText(items.get(index));
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == selectedIndex) {
                    if (onWheelViewListener != null) {
                        onWheelViewListener.onSureSelected();
                    }
                } else if (index >= offset && index < items.size() - offset) {
                    smoothScrollTo(0, (index - offset) * itemHeight);
                }
            }
        });
        return row;
    }

    /**
     * Moves position (in the items) to the middle without telling the listener.
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        notifiedIndex = selectedIndex;
        refreshRows();
        final int y = position * itemHeight;
        // The rows have no height before the first layout, and ScrollView clamps to it.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight <= 0 || items.isEmpty()) {
            return;
        }
        int index = offset + Math.round((float) t / itemHeight);
        selectedIndex = Math.max(offset, Math.min(index, items.size() - offset - 1));
        refreshRows();
        removeCallbacks(settle);
        postDelayed(settle, SETTLE_DELAY);
    }

    private void refreshRows() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }
}
