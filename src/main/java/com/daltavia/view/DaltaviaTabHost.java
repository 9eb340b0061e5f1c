/*
 * Wraps the support-library fragment tab host so that an IllegalStateException thrown while
 * switching tabs or attaching to the window is caught and logged instead of propagated, leaving
 * the rest of that step undone.
 */
package com.daltavia.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.elvavik.utils.Logger;

public class DaltaviaTabHost extends FragmentTabHost {

    private static final String TAG = DaltaviaTabHost.class.getSimpleName();

    public DaltaviaTabHost(Context context) {
        super(context);
    }

    public DaltaviaTabHost(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        try {
            super.onTabChanged(tabId);
        } catch (IllegalStateException e) {
            Logger.writeLog(TAG, "onTabChanged "+tabId+" exception:"+e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Logger.writeLog(TAG, "onAttachedToWindow exception:"+e.getMessage());
        }
    }
}
