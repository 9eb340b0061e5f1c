package com.daltavia.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the member's own page: an icon, a title (android:text), a count of unread
 * messages and a note on the right. A tap opens clickIntent.
 */
public class FragMeLineItem extends LinearLayout implements View.OnClickListener {
    public ImageView imgIcon;
    public TextView txtTitle;
    public TextView txtRight;
    /** The screen the row opens; none until the page sets it. */
    public Intent clickIntent;

    private final TextView txtMsgCount;

    public FragMeLineItem(Context context) {
        this(context, null);
    }

    public FragMeLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        imgIcon = new ImageView(context);
        addView(imgIcon, new LayoutParams(2 * padding, 2 * padding));
        txtTitle = new TextView(context);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setPadding(padding, 0, padding, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        txtTitle.setText(a.getText(0));
        a.recycle();
        addView(txtTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        txtMsgCount = new TextView(context);
        txtMsgCount.setTextColor(Color.WHITE);
        txtMsgCount.setBackgroundColor(Color.RED);
        txtMsgCount.setPadding(padding / 3, 0, padding / 3, 0);
        txtMsgCount.setVisibility(GONE);
        addView(txtMsgCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        txtRight = new TextView(context);
        txtRight.setTextColor(Color.GRAY);
        txtRight.setPadding(padding, 0, 0, 0);
        addView(txtRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setTxtRight(String text) {
        txtRight.setText(text);
    }

    /** Shows count when above 0; with showDot an empty badge stands for unread messages. */
    public void showMsgCount(int count, boolean showDot) {
        txtMsgCount.setText(count > 0 ? String.valueOf(count) : "");
        txtMsgCount.setVisibility(count > 0 || showDot ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (clickIntent != null) {
            getContext().startActivity(clickIntent);
        }
    }
}
