// Stand-in for Umeng's app exchange (ads) view, which is not served: no ad is shown.
package com.umeng.newxp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.umeng.newxp.controller.ExchangeDataService;

public class ExchangeViewManager {
    public ExchangeViewManager(Context context, ExchangeDataService dataService) {
    }

    public void addView(int type, View parent, Drawable... drawables) {
    }
}
