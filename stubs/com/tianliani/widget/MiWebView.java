// Stand-in for the tianliani MiWebView widget: a WebView with JavaScript on, since its callers load
// javascript: URLs into it.
package com.tianliani.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MiWebView extends WebView {

    public MiWebView(Context context) {
        this(context, null);
    }

    public MiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
