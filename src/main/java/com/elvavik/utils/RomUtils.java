package com.elvavik.utils;

import android.os.Build;

import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.notification.utils.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {

    /**
     * Which way dark status bar text can be set: 1 MIUI 6 or later, 2 Flyme 4 or later,
     * 3 Android 6.0 or later, 4 none.
     */
    public static int getLightStatausBarAvailableRomType() {
        String miuiVersion = getSystemProperty("ro.miui.ui.version.code");
        // MIUI 6 reports version code 4
        if (!TextUtils.isEmpty(miuiVersion) && MiscUtils.parseInt(miuiVersion) >= 4) {
            return 1;
        }
        String display = Build.DISPLAY;
        if (display != null && display.toLowerCase().contains("flyme")) {
            String version = display.replaceAll("\\D+", " ").trim();
            if (!version.isEmpty() && MiscUtils.parseInt(version.split(" ")[0]) >= 4) {
                return 2;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 3;
        }
        return 4;
    }

    /**
     * A system property such as "ro.miui.ui.version.code"; null when it cannot be read.
     */
    public static String getSystemProperty(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            Logger.w("RomUtils", "getSystemProperty :: " + name + " :: " + e.getMessage());
            return null;
        }
    }
}
