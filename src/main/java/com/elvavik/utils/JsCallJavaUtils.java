package com.elvavik.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.elvavik.notification.utils.TextUtils;

import java.io.UnsupportedEncodingException;

public class JsCallJavaUtils {

    private static final String TAG = JsCallJavaUtils.class.getSimpleName();

    private JsCallJavaUtils() {
    }

    /**
     * 打开 QQ 会话，content 以 Base64 附带
     */
    public static void makeQQTempConversation(Context context, String qqNum, String content) {
        Logger.i(TAG, "openQQConversation :: QQnum  = " + qqNum + " content = " + content);

        // Returns early for empty numbers and for any containing a non-digit, so only a plain
        // number reaches the URI.
        if (TextUtils.isEmpty(qqNum) || !android.text.TextUtils.isDigitsOnly(qqNum)) {
            return;
        }

        String b64Content = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                // NO_WRAP keeps the Base64 text on one line so it fits in a single query
                // parameter; with empty content the parameter stays empty.
                b64Content = Base64.encodeToString(content.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%1$s&attach_content=%2$s", qqNum, b64Content);
        Logger.i(TAG, "QQConversation :: url = " + url);

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打电话
     */
    public static void makePhoneCall(Context context, String phoneNum) {
        Logger.i(TAG, "openPhoneCall :: phoneNum = " + phoneNum);

        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }

        try {
            // ACTION_CALL places the call directly instead of only opening the dialer.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void updateAndroidLocation(Context context, String province) {
        PrefUtils.putString(context, "province", province);
    }
}
