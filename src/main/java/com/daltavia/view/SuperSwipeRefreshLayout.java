package com.daltavia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh and push-to-load-more layout of the app's lists: the library's layout, under
 * the name the app's layouts use.
 */
public class SuperSwipeRefreshLayout extends com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout {

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
