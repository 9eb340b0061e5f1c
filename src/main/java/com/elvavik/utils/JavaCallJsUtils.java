/*
 * Sends data and events from native code into a WebView page by loading javascript: URLs that call
 * functions the page defines. Each String that lands inside a quoted JS literal first passes
 * through escapeJsString, so the page receives it as one string value. loadJs and clickNaviRightJs
 * instead load the caller's text exactly as given.
 */
package com.elvavik.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.tianliani.widget.MiWebView;

import java.util.HashMap;

public class JavaCallJsUtils {

    private static final String TAG = JavaCallJsUtils.class.getSimpleName();

    private JavaCallJsUtils() {
    }

    /**
     * js更新app版本
     */
    public static void passVersion2Js(Context context, WebView wvWrap) {
        // Falls back to an empty string when the package info cannot be read, so the page still
        // gets its call.
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
            e.printStackTrace();
        }
        wvWrap.loadUrl("javascript:HTTPMIVERSIONNAME('" + escapeJsString(version) + "')");
    }

    /**
     * 有推送消息时通知 js 上报推送次数
     */
    public static void uploadAndroidPushCount(Context context, WebView wvWrap) {
        // The flag is cleared right after the call, so the page is notified once for each time the
        // flag is set to true.
        if (PrefUtils.getBoolean(context, "has_push_message")) {
            wvWrap.loadUrl("javascript:uploadAndroidPushCount()");
            PrefUtils.putBoolean(context, "has_push_message", false);
        }
    }

    /**
     * 回调 wvWrap loadUrl
     */
    public static void androidLoadNavi(WebView wvWrap, String url) {
        wvWrap.loadUrl("javascript:androidLoadNavi('" + escapeJsString(url) + "')");
    }

    public static void loadJs(WebView wvWrap, String javaUrl) {
        wvWrap.loadUrl(javaUrl);
    }

    /**
     * 重新加载导航栏的小红点等
     */
    public static void androidTOTabMsgCount(WebView wvWrap) {
        wvWrap.loadUrl("javascript:androidTOTabMsgCount()");
    }

    /**
     * 更新位置
     */
    public static void androidUpdateLocation(WebView wvWrap, String location) {
        wvWrap.loadUrl("javascript:androidUpdateLocation('" + escapeJsString(location) + "')");
    }

    /**
     * 页面修改头像后，把 avatarBack 给 js
     */
    public static void getAndroidAavtarBackUrl(WebView wvWrap, String avatarBack) {
        wvWrap.loadUrl("javascript:getAndroidAavtarBackUrl('" + escapeJsString(avatarBack) + "')");
    }

    /**
     * 页面修改相册后，把 avatarBack 给 js
     */
    public static void getAndroidPicBackUrl(WebView wvWrap, String avatarBack) {
        wvWrap.loadUrl("javascript:getAndroidPicBackUrl('" + escapeJsString(avatarBack) + "')");
    }

    /**
     * 微信登录，将微信用户信息给 js
     */
    public static void getAndroidOrIosWxUserinfo(WebView wvWrap, String userInfo) {
        // userInfo goes in without quotes or escaping, so callers must pass text that is already a
        // JavaScript expression, such as a JSON object literal.
        wvWrap.loadUrl("javascript:getAndroidOrIosWxUserinfo(" + userInfo + ")");
    }

    /**
     * hi 后回调
     */
    public static void androidUpdateHiStatus(WebView wvWrap, String nickname, HashMap<String, String> header) {
        // The header map is sent along with this load through the two-argument loadUrl.
        wvWrap.loadUrl("javascript:androidUpdateHiStatus('" + escapeJsString(nickname) + "')", header);
    }

    /**
     * 通知 js 页面 resume
     */
    public static void androidUpdateVipStatus(WebView wvWrap) {
        wvWrap.loadUrl("javascript:$.liani('resume')");
    }

    public static void paymentJsBack(WebView wvWrap) {
        wvWrap.loadUrl("javascript:$('#mi-nav-back').click()");
    }

    public static void clickNaviRightJs(WebView wvWrap, String rightBtnCallback) {
        wvWrap.loadUrl(rightBtnCallback);
    }

    /**
     * 更新用户选择的 找对象条件
     */
    public static void androidUpdateSearchCondition(MiWebView wvWrap, int selPos, int selViewPos) {

        // Both values are ints, so they go in as bare numbers and need no escaping.
        wvWrap.loadUrl("javascript:androidUpdateSearchCondition(" + selPos + ", " + selViewPos + ")");
    }

    /**
     * 隐藏微信登录入口
     */
    public static void hideWxLogin(WebView wvWrap) {
        wvWrap.loadUrl("javascript:$('#register-app1-weixin').hide()");
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == 0x2028 || c == 0x2029) {
                sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
