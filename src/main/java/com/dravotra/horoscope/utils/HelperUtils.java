/*
 * Groups app helpers behind one shared instance. It covers reflection lookups of resource ids by
 * field name, SharedPreferences reads and writes, mapping star names to icons, a character
 * counter, a package check and a QQ share. The preference helpers use one file named after the
 * app_name string, and each save also stores its time under the key plus "_timeline". The
 * first-launch flag lives in a separate file with an "_init" suffix. The icon lookups turn a
 * name's position in star_list into a drawable named i_s_ plus that index through
 * getDrawableIdByName.
 */
package com.dravotra.horoscope.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.dravotra.horoscope.R;
import com.tencent.sample.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class HelperUtils {
    private static final String TAG = HelperUtils.class.getSimpleName();

    private static HelperUtils mHelperUtils;

    /**
     * Created on the first call and reused afterwards; the class holds no instance state.
     */
    public static HelperUtils getInstance() {
        if (mHelperUtils == null) {
            mHelperUtils = new HelperUtils();
        }
        return mHelperUtils;
    }

    /**
     * Scans R.drawable's declared fields for this exact name and returns that field's int value.
     * It returns -1 when no field matches or the read throws; ctx is not read.
     */
    public int getDrawableIdByName(Context ctx, String name) {
        R.drawable rd = new R.drawable();
        int id = -1;
        for (Field f : R.drawable.class.getDeclaredFields()) {
            if (f.getName().equals(name) == false) {// 如果不是这个字段直接跳过
                continue;
            }

            try {
                // The resource fields are static, so getInt ignores the rd instance passed here.
                id = f.getInt(rd);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Stops at the named field whether or not reading it succeeded.
            break;
        }
        return id;
    }

    /**
     * Scans every R.drawable field until one's value equals _id; an _id of -1 never reports true.
     */
    public boolean drawableExistById(Context ctx, int _id) {
        R.drawable rd = new R.drawable();
        boolean flag = false;
        Field[] fs = R.drawable.class.getDeclaredFields();
        for (Field f : fs) {
            try {
                int id = f.getInt(rd);
                if (_id != -1 && id == _id) {
                    flag = true;
                    break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    /**
     * Same name lookup as getDrawableIdByName, applied to R.anim, with -1 when not found.
     */
    public int getAnimdByName(Context ctx, String name) {
        R.anim rd = new R.anim();
        int id = -1;
        for (Field f : R.anim.class.getDeclaredFields()) {
            if (f.getName().equals(name) == false) {// 如果不是这个字段直接跳过
                continue;
            }

            try {
                id = f.getInt(rd);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            break;
        }
        return id;
    }

    public void savePreString(Context ctx, String stringValue, String stringkey) {
        // Same file as getPreString, getPreBoolean, getPreStringLastSaveTime and
        // clearSharedPreCache.
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);

        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(stringkey, stringValue);
            // Companion timestamp read by getPreStringLastSaveTime; for example, key "token" also
            // writes "token_timeline".
            editor.putLong(stringkey + "_timeline", System.currentTimeMillis());
            // commit writes synchronously and blocks until the value is stored.
            editor.commit();
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
    }

    public void savePreBoolean(Context ctx, boolean booleanValue, String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);

        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, booleanValue);
            // Writes the same kind of timestamp, so getPreStringLastSaveTime also works for
            // boolean keys.
            editor.putLong(key + "_timeline", System.currentTimeMillis());
            editor.commit();
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
    }

    public void saveInitLoadAppFlag(Context mContext) {
        // The "_init" file is separate, so clearSharedPreCache does not reset the first-launch
        // flag.
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getString(R.string.app_name) + "_init",
                Context.MODE_PRIVATE);
        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("firstInit", false);
            editor.commit();
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
    }

    public boolean isFirstInitLoadAppFlag(Context mContext) {
        boolean flag = true;
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getString(R.string.app_name) + "_init",
                Context.MODE_PRIVATE);
        try {
            // Stays true until saveInitLoadAppFlag has run once.
            flag = sharedPref.getBoolean("firstInit", true);
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return flag;
    }

    public void clearSharedPreCache(Context ctx) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Removes every key in the main file, the "_timeline" timestamps included.
        editor.clear();
        editor.commit();
    }

    public String getPreString(Context ctx, String stringkey) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
        String res = null;
        try {
            res = sharedPref.getString(stringkey, null);
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return res;
    }

    public boolean getPreBoolean(Context ctx, String key,boolean defValue) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
        try {
            return sharedPref.getBoolean(key,defValue);
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return defValue;
    }
    
    public long getPreStringLastSaveTime(Context ctx, String stringkey) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
        try {
            // Returns 0 when the key was never saved or the file was cleared.
            return sharedPref.getLong(stringkey + "_timeline", 0);
        } catch (Exception e) {
            Logger.w(TAG, "" + e.getMessage());
        }
        return 0;
    }

    public int getDriftStarIconByStarName(Context ctx, String starName) {
        try {
            String[] names = ctx.getResources().getStringArray(R.array.star_list);
            for (int j = 0; j < names.length; j++) {
                if (names[j].equals(starName)) {
                    // For example, the third name in star_list maps to "i_s_2"; if that drawable
                    // does not exist the result is -1.
                    return getDrawableIdByName(ctx, "i_s_" + j);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unmatched name or a failed array read falls back to i_s_0.
        return R.drawable.i_s_0;
    }

    public int getPluginIconByStarName(Context ctx, String starName) {

        // Returns the launcher icon for any name.
        return R.drawable.ic_launcher;
    }

    public int getDriftStarInfoIconByStarName(Context ctx, String starName) {
        try {
            String[] names = ctx.getResources().getStringArray(R.array.star_list);
            for (int j = 0; j < names.length; j++) {
                if (names[j].equals(starName)) {
                    return getDrawableIdByName(ctx, "i_s_" + j);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same mapping as getDriftStarIconByStarName, but falls back to the launcher icon.
        return R.drawable.ic_launcher;
    }

    /**
     * Counts ASCII letters and digits one char at a time; "Ab1星" gives 3. A null argument throws
     * inside the try and yields 0.
     */
    public int getEnCharCount(String targetString) {
        int ec = 0;
        try {
            char[] chars = targetString.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (Pattern.matches("[a-z]|[A-Z]|[0-9]", new String(new char[] { c }))) {
                    ec++;
                }
            }
            Logger.d(TAG, "en char count:" + ec);
        } catch (Exception e) {
            e.printStackTrace();
            ec = 0;
        }
        return ec;
    }
    
    /**
     * 创建一个用于请求的唯一标识
     */
    public String buildWXTransaction(final String type) {
        // A null type gives only the millisecond time; otherwise the type text comes first.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 判定应用是否安装在手机上
     */
    public boolean installedApp(Context context, String pkName) {
        boolean result = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that ends as false. An installed package with an empty versionName also gives false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
            result = !(packageInfo == null || TextUtils.isEmpty(packageInfo.versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void doShareToQQ(final Bundle params,final Activity ac) {
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", ac);
        final Activity activity=ac;
        // The share call runs on a new thread. The listener shows a toast on completion and on
        // error, and does nothing on cancel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, params, new IUiListener() {
                    
                    @Override
                    public void onComplete(JSONObject response) {
                        Util.toastMessage(activity, "onComplete: " + response.toString());
                    }
                    
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(UiError error) {
                        Util.toastMessage(activity, "onComplete: " + error.errorMessage, "e");
                    }
                });
            }
        }).start();
    }
    
}
