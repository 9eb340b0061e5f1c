package com.daltavia.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list of friends or conversations shows when it is empty: a note and a button that asks
 * for the list again.
 */
public class ConversationEmptyDataView extends LinearLayout {

    public interface OnClickRefreshListener {
        void onClickRefresh();
    }

    private final TextView descText;
    private final TextView refreshButton;

    public ConversationEmptyDataView(Context context) {
        this(context, null);
    }

    public ConversationEmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        descText = new TextView(context);
        descText.setTextColor(Color.GRAY);
        descText.setPadding(padding, padding, padding, padding);
        addView(descText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshButton = new TextView(context);
        refreshButton.setText("刷新");
        refreshButton.setTextColor(Color.WHITE);
        refreshButton.setBackgroundColor(Color.rgb(255, 64, 129));
        refreshButton.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDescText(String text) {
        descText.setText(text);
    }

    public void setOnClickRefreshListener(OnClickRefreshListener listener) {
        refreshButton.setOnClickListener(listener == null ? null : new RefreshClickListener(listener));
    }
}
