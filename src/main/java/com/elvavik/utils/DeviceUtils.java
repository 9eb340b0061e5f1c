package com.elvavik.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elvavik.notification.utils.MiscUtils;

public class DeviceUtils {

    public static String getMetaValue(Context context, String name) {
        return MiscUtils.getMetaValue(context, name);
    }

    public static String getIMEI(Context context) {
        return MiscUtils.getIMEI(context);
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturers() {
        return Build.MANUFACTURER;
    }

    /**
     * The Android release, e.g. "9".
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }
}
