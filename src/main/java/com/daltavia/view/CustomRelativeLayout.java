/*
 * RelativeLayout that refuses requests to scroll a rectangle into view. The override returns false
 * without calling super, so the request is not passed up to the parent. As a result, an enclosing
 * scrolling ancestor does not move when a child, such as a focused input, asks to be shown.
 */
package com.daltavia.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 直接返回false，不把请求的区域滚动到屏幕上
    @Override
    public boolean requestRectangleOnScreen(Rect rectangle, boolean immediate) {
        return false;
    }
}
