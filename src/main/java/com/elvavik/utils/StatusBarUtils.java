/*
 * Sets an activity's status bar background colour and whether its icons and text are drawn dark.
 * The one-argument entry reads both values from theme attributes, the two-argument entry assumes
 * dark text, and all entries funnel into setLightStatusBar. That method picks a dark-text routine
 * from the ROM type reported by RomUtils and then applies the colour to the window. The MIUI and
 * Flyme routines reach vendor-only fields through reflection, and any failure is caught inside
 * them.
 */
package com.elvavik.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.daltavia.R;

/**
 * 修改状态栏为目标颜色
 */
public class StatusBarUtils {
    private static final String TAG = StatusBarUtils.class.getSimpleName();

    public static void initActivityStatusBarColor(Activity activity) {
        // The dark-text flag is true only when the attribute's data is exactly 1; any other value,
        // including 0, selects light text.
        initActivityStatusBarColor(
                activity,
                PackageUtils.getThemeAttrResource(activity, R.attr.miStatusBarBgColor).data,
                PackageUtils.getThemeAttrResource(activity, R.attr.miStatusBarTextDark).data == 1);
    }

    /**
     * 初始化Activity状态栏颜色，文字使用深色
     *
     * @param color     状态栏颜色
     * @param activity  Activity
     */
    public static void initActivityStatusBarColor(Activity activity, int color) {
        initActivityStatusBarColor(activity, color, true);
    }

    /**
     * 初始化Activity状态栏颜色和文字
     *
     * @param color     状态栏颜色
     * @param dartMode  对于部分定制手机，如MIUI，能够支持切换，dartMode表示设置修改文字或图标为深色
     * @param activity  Activity
     */
    public static void initActivityStatusBarColor(Activity activity, int color, boolean dartMode) {
        // Types 1–3 all delegate the same way and differ only in the log line; type 4 and any
        // unmatched value change neither the colour nor the text mode.
        switch (RomUtils.getLightStatausBarAvailableRomType()) {
            case 1: // MIUI
                Logger.d(TAG, "当前系统为MIUI6或以上 深色文字状态栏可用");
                setLightStatusBar(activity, color, dartMode);
                break;
            case 2: // Flyme
                Logger.d(TAG, "当前系统为Flyme4或以上 深色文字状态栏可用");
                setLightStatusBar(activity, color, dartMode);
                break;
            case 3: // Android M
                Logger.d(TAG, "当前系统为Android M或以上 深色文字状态栏可用");
                setLightStatusBar(activity, color, dartMode);
                break;
            case 4: // 不可用
                Logger.d(TAG, "当前系统浅色状态栏不可用");
                break;
        }
    }

    /**
     * 设置深色文字状态栏，暂时只支持MIUI、Flyme、和Android原生
     *
     * @param color     状态栏颜色
     * @param darkMode  对于MIUI，darkMode表示修改文字或图标为深色
     */
    public static void setLightStatusBar(Activity activity, int color, boolean darkMode) {
        // The ROM type is queried again here, so a direct call on an unmatched type does nothing
        // at all. The booleans returned by the MIUI and Flyme routines are ignored, so the colour
        // is applied even when the dark-text step failed.
        switch (RomUtils.getLightStatausBarAvailableRomType()) {
            case 1: // MIUI
                setMIUILightStatusBar(activity, darkMode);
                setWindowStatusBarColor(activity, color);
                break;
            case 2: // Flyme
                setFlymeLightStatusBar(activity, darkMode);
                setWindowStatusBarColor(activity, color);
                break;
            case 3: // Android M
                setAndroidNativeLightStatusBar(activity, darkMode);
                setWindowStatusBarColor(activity, color);
                break;
        }

    }

    /**
     * 设置状态栏颜色
     *
     * @param color    状态栏颜色值
     * @param activity Activity
     */
    public static void setWindowStatusBarColor(Activity activity, int color) {
        try {
            // Below Lollipop the call is a no-op. The draws-system-bar-backgrounds flag is added
            // first because the window only paints the status bar colour while that flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置MIUI状态栏文字深色
     *
     * @param activity Activity
     * @param dartMode true为有深色文字，否则为白色文字
     * @return true:miui dark mode setted success. false:miui dark mode setted faild.
     */
    private static boolean setMIUILightStatusBar(Activity activity, boolean dartMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with the mask fixed to the dark flag,
            // passing the flag sets that bit and passing 0 clears only that bit, leaving other
            // extra flags untouched.
            extraFlagField.invoke(activity.getWindow(), dartMode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置Flyme状态栏文字深色
     *
     * @param activity Activity
     * @param dartMode true为有深色文字，否则为白色文字
     * @return true:flyme dark mode setted success. false:flyme dark mode setted faild.
     */
    private static boolean setFlymeLightStatusBar(Activity activity, boolean dartMode) {
        try {
            if (activity != null) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                Field dFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field mFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                dFlag.setAccessible(true);
                mFlag.setAccessible(true);
                // A null receiver works because the flag constant is a static field.
                int bit = dFlag.getInt(null);
                int value = mFlag.getInt(params);
                if (dartMode) {
                    mFlag.setInt(params, bit | value);
                } else {
                    // Clearing keeps every other bit: with bit 4 and value 5, ~4 & 5 gives 1.
                    mFlag.setInt(params, (~bit) & value);
                }
                // The params object is modified in place, so it must be written back with
                // setAttributes for the window to apply the new flags.
                activity.getWindow().setAttributes(params);
                return true;
            }
        } catch (Exception e) {

        }
        // Reached when the activity is null or any reflection step throws.
        return false;
    }

    /**
     * 设置Android原生状态栏文字深色
     *
     * @param dartMode  true为深色文字，否则清除状态栏样式
     * @param activity Activity
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dartMode) {
        View decorView = activity.getWindow().getDecorView();
        if (dartMode) {
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on
            // the decor view are cleared here, and the else branch clears all of them.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(0);
        }
    }

}
