package com.elvavik.sdk;

import android.content.Context;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PackageUtils;

import java.util.HashMap;

public class Config {
    private static final String API_KEY = "YOUR_API_KEY";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    private static final String TAG = Config.class.getSimpleName();

    private Config() {
    }

    /**
     * The manifest meta value wins; the constant is used only when that value is null or empty.
     */
    public static String getMiApiKey(Context context) {
        String miApiKey = DeviceUtils.getMetaValue(context, "MI_API_KEY");
        return TextUtils.isEmpty(miApiKey) ? API_KEY : miApiKey;
    }

    public static String getMiWxAppId(Context context) {
        String miWxAppId = DeviceUtils.getMetaValue(context, "MI_WX_APP_ID");
        return TextUtils.isEmpty(miWxAppId) ? WX_APP_ID : miWxAppId;
    }

    /**
     * Pay id falls back to the same default as getMiWxAppId, not to a separate constant.
     */
    public static String getWxPayAppId(Context context) {
        String miWxAppId = DeviceUtils.getMetaValue(context, "WX_PAY_APP_ID");
        return TextUtils.isEmpty(miWxAppId) ? WX_APP_ID : miWxAppId;
    }

    public static String getMiWxAppSecret(Context context) {
        String miWxAppSecret = DeviceUtils.getMetaValue(context, "MI_WX_APP_SECRET");
        return TextUtils.isEmpty(miWxAppSecret) ? WX_APP_SECRET : miWxAppSecret;
    }

    /**
     * Needs the manifest id itself, since the default constant does not count here, and the
     * package com.tencent.mm installed; both must hold.
     */
    public static boolean isSupportWx(Context context) {
        String miWxAppId = DeviceUtils.getMetaValue(context, "MI_WX_APP_ID");
        boolean installed = PackageUtils.installed(context, "com.tencent.mm");
        Logger.d(TAG, "isSupportWx :: miWxAppId = " + miWxAppId + "," + installed);
        return !TextUtils.isEmpty(miWxAppId) && installed;
    }

    /**
     * True only when the manifest id is one of the keys in getZxAppIds.
     */
    public static boolean isSupportZxWx(Context context) {
        String miAppId = getMiZxAppID(context);
        return !TextUtils.isEmpty(miAppId);
    }

    // WeChat app id -> Zx app id
    private static HashMap<String, String> getZxAppIds() {
        HashMap<String, String> appIds = new HashMap<>();

        appIds.put("YOUR_WX_APP_ID_1", "YOUR_ZX_APP_ID_1");
        appIds.put("YOUR_WX_APP_ID_2", "YOUR_ZX_APP_ID_2");
        appIds.put("YOUR_WX_APP_ID", "YOUR_ZX_APP_ID_3");
        appIds.put("YOUR_WX_APP_ID_4", "YOUR_ZX_APP_ID_4");
        appIds.put("YOUR_WX_APP_ID_5", "YOUR_ZX_APP_ID_5");
        appIds.put("YOUR_WX_APP_ID_6", "YOUR_ZX_APP_ID_6");
        appIds.put("YOUR_WX_APP_ID_7", "YOUR_ZX_APP_ID_7");


        return appIds;
    }

    // Zx app id -> Zx app secret
    private static HashMap<String, String> getZxAppSecrets() {
        HashMap<String, String> appSecrets = new HashMap<>();

        appSecrets.put("YOUR_ZX_APP_ID_1", "YOUR_ZX_APP_SECRET_1");
        appSecrets.put("YOUR_ZX_APP_ID_2", "YOUR_ZX_APP_SECRET_2");
        appSecrets.put("YOUR_ZX_APP_ID_3", "YOUR_ZX_APP_SECRET_3");
        appSecrets.put("YOUR_ZX_APP_ID_4", "YOUR_ZX_APP_SECRET_4");
        appSecrets.put("YOUR_ZX_APP_ID_5", "YOUR_ZX_APP_SECRET_5");
        appSecrets.put("YOUR_ZX_APP_ID_6", "YOUR_ZX_APP_SECRET_6");
        appSecrets.put("YOUR_ZX_APP_ID_7", "YOUR_ZX_APP_SECRET_7");

        return appSecrets;
    }

    /**
     * Raw manifest value with no fallback, so this returns null or empty when the key is missing.
     */
    public static String getMiZxWxAppId(Context context) {
        String miWxAppId = DeviceUtils.getMetaValue(context, "MI_WX_APP_ID");
        return miWxAppId;
    }

    /**
     * Two-step lookup: manifest MI_WX_APP_ID to Zx app id. Null when the manifest value is missing
     * or not a key in the table.
     */
    public static String getMiZxAppID(Context context) {
        String miWxAppId = getMiZxWxAppId(context);
        HashMap<String, String> appIds = getZxAppIds();
        return appIds.get(miWxAppId);
    }

    /**
     * Chains on getMiZxAppID; a null id gives a null secret, so callers must check the result.
     */
    public static String getMiZxAppSecret(Context context) {
        String miAppId = getMiZxAppID(context);
        HashMap<String, String> appSecrets = getZxAppSecrets();
        return appSecrets.get(miAppId);
    }

}
