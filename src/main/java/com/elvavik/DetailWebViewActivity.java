package com.elvavik;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvavik.utils.JavaCallJsUtils;
import com.elvavik.utils.JsCallJavaUtils;
import com.tianliani.widget.MiWebView;
import com.daltavia.view.NaviBar;

import me.daltavia.R;

/**
 * A web page (extra "url") under a title bar that shows the page's title. Back goes back in the
 * page's history first. The scripts of the app's own pages reach the app through the "android"
 * object (JsCallJavaUtils) and are told the app's version once a page has loaded (JavaCallJsUtils).
 */
public class DetailWebViewActivity extends BaseActivity {
    private Context context;
    private NaviBar naviBar;
    private MiWebView webView;
    /** Whether the page shown is one of the app's own (its assets), the only pages the bridge serves. */
    private volatile boolean ownPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mi_activity_detail_webview);
        context = this;
        naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = (MiWebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ownPage = url.startsWith("file:///android_asset/");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                naviBar.title.setText(view.getTitle());
                JavaCallJsUtils.passVersion2Js(context, view);
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * What the page's scripts may ask of the app. A page of another site is refused.
     */
    private class JsBridge {
        @JavascriptInterface
        public void makeQQTempConversation(String qqNum, String content) {
            if (ownPage) JsCallJavaUtils.makeQQTempConversation(context, qqNum, content);
        }

        @JavascriptInterface
        public void makePhoneCall(String phoneNum) {
            if (ownPage) JsCallJavaUtils.makePhoneCall(context, phoneNum);
        }

        @JavascriptInterface
        public void updateAndroidLocation(String province) {
            if (ownPage) JsCallJavaUtils.updateAndroidLocation(context, province);
        }
    }
}
