/*
 * A relative layout that sets itself to GONE in both constructors, so it stays hidden until a
 * caller changes its visibility, and that stores a click listener supplied by the caller.
 */
package com.daltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.daltavia.interfaces.OnVideoViewClickListener;

public class VideoInviteTopFloatView extends RelativeLayout {

    private OnVideoViewClickListener listener;

    public VideoInviteTopFloatView(Context context) {
        super(context);
        init();
    }

    public VideoInviteTopFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVisibility(GONE);
    }

    public void setOnVideoViewClickListener(OnVideoViewClickListener listener) {
        this.listener = listener;
    }

    public void setContentText(CharSequence text) {
    }

}
