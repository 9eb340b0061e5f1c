package com.elvavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.notification.utils.TextUtils;
import com.daltavia.model.Configuration;
import com.daltavia.model.Song;

import java.util.List;

/**
 * The app's settings, all in the "daltavia" preferences file (SplashActivity writes the screen
 * sizes there directly, and LogUploader sends the file).
 */
public class PrefUtils {

    private static final String PREF_NAME = "daltavia";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static boolean keyExist(Context context, String key) {
        return prefs(context).contains(key);
    }

    /**
     * Removes every setting, the signed-in member included. commit, so the state is gone before
     * the caller goes on (logout kills the process right after).
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    /**
     * The signed-in member's id, as kept in CurrentMember.
     */
    public static String getMyUserId(Context context) {
        return CurrentMember.mine(context).id;
    }

    /**
     * The server configuration stored as JSON under "configuration"; null until one is stored.
     */
    public static Configuration getConfig(Context context) {
        String json = getString(context, CommonDefine.PREF_KEY_CONFIGURATION);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, Configuration.class);
    }

    /**
     * The song list MusicDialog keeps under "local_music"; null until it has saved one.
     */
    public static List<Song> getLocalMusic(Context context) {
        String json = getString(context, CommonDefine.PREF_KEY_LOCAL_MUSIC);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<Song>>() {
        }.getType());
    }

    /**
     * The sizes SplashActivity stores; the display's own size until then.
     */
    public static int getScreenWidth(Context context) {
        return getInt(context, CommonDefine.IntentField.SCREEN_WIDTH, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getScreenHeight(Context context) {
        return getInt(context, CommonDefine.IntentField.SCREEN_HEIGHT, context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        return getInt(context, CommonDefine.IntentField.STATUSBAR_HEIGHT, 0);
    }

    /**
     * The height that keeps the screen's proportions at the given width, e.g. 480 wide on a
     * 1080 x 1920 screen gives 853.
     */
    public static int getScaledHeight(Context context, int width) {
        return getScreenHeight(context) * width / getScreenWidth(context);
    }
}
