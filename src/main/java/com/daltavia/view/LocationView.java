/*
 * Renders a location chat bubble whose icon and visible content side depend on the message
 * direction. init inflates the item layout into this view and caches its three children. setType
 * must be called after construction to choose the icon and which content block shows.
 */
package com.daltavia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.daltavia.R;

/**
 * 位置
 */
public class LocationView extends LinearLayout {

    private TextView contentLeft;
    private LinearLayout contentRight;
    private ImageView icon;

    public LocationView(Context context) {
        super(context);
        init();
    }

    public LocationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.daltavia_item_location, this);

        contentLeft = findViewById(R.id.location_item_content_left);
        contentRight = findViewById(R.id.location_item_content_right);
        icon = findViewById(R.id.location_item_icon);
    }

    /**
     * 设置类型
     * @param type
     */
    public void setType(MsgItem.Type type) {
        // A Left message shows the right-hand content block with the left icon; any other value,
        // null included, takes the else branch and shows the left block with the right icon.
        if (type == MsgItem.Type.Left) {
            icon.setImageResource(R.drawable.daltavia_icon_location_left);
            contentLeft.setVisibility(GONE);
            contentRight.setVisibility(VISIBLE);
        } else {
            icon.setImageResource(R.drawable.daltavia_icon_location_right);
            contentRight.setVisibility(GONE);
            contentLeft.setVisibility(VISIBLE);
        }
    }
}
