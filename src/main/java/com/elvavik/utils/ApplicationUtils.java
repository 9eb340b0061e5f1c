package com.elvavik.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.sdk.Config;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class ApplicationUtils {

    private static final int THUMB_SIZE = 150;

    /**
     * Counts the Umeng event only while nobody is signed in, so it measures guests.
     */
    public static void guestOnUmengEvent(Context context, String eventId) {
        if (TextUtils.isEmpty(CurrentMember.mine(context).id)) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * The WeChat API for the app id in the manifest, registered with WeChat.
     */
    public static IWXAPI initWxApi(Context context) {
        String appId = Config.getMiWxAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * scene 0 sends to a chat, 1 to the moments (SendMessageToWX.Req.WXSceneSession,
     * WXSceneTimeline).
     */
    public static void shareImageToWX(Context context, Bitmap bitmap, int scene) {
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        int thumbHeight = THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, Math.max(1, thumbHeight), true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        initWxApi(context).sendReq(req);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system page where the user allows this app's notifications.
     */
    public static void requestNotificationPermission(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
