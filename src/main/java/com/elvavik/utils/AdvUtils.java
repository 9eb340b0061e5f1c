package com.elvavik.utils;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.model.Adv;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.network.response.AdvCountResponse;
import com.elvavik.notification.utils.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class AdvUtils {
    private static final String TAG = AdvUtils.class.getSimpleName();
    private static final String SAVE_PATH = "/com.dravotra.horoscope/apks";

    public static enum Action {
        SHOW("show"), CLICK("click"), PRE_INSTALL("pre_install"), INSTALL("install");
        String name;

        Action(String name) {
            this.name = name;
        }
    }

    /**
     * Fire-and-forget count report; both callbacks ignore the outcome, so failures are silent.
     */
    public static void stat(Context context, Adv adv, Action action) {
        Logger.i(TAG, "stat:" + adv.id + ":" + action.name);

        Map<String, String> param = new HashMap<>();
        param.put("member_id", CurrentMember.mine(context).id);
        param.put("action", action.name);
        MiApi.getInstance().advCount(adv.id, param).enqueue(new Callback<AdvCountResponse>() {
            @Override
            public void onResponse(Call<AdvCountResponse> call, Response<AdvCountResponse> response) {

            }

            @Override
            public void onFailure(Call<AdvCountResponse> call, Throwable t) {

            }
        });
    }

    /**
     * A null list leaves the previous cache untouched; an empty list overwrites it.
     */
    public static void saveAdvsToCache(Context context, List<Adv> advs) {
        if (null != advs) {
            Logger.d(TAG, "adv_list:" + advs + "," + advs.size());
            PrefUtils.putString(context, "adv_list", new Gson().toJson(advs));
        }
    }

    @Nullable
    public static List<Adv> getAdvsFromCache(Context context) {
        String advJson = PrefUtils.getString(context, "adv_list");
        if (!TextUtils.isEmpty(advJson)) {
            return new Gson().fromJson(advJson, new TypeToken<List<Adv>>() {
            }.getType());
        } else {
            return null;
        }
    }

    /**
     * Never returns null: only "apk" entries whose package is not installed, or an empty list.
     */
    public static List<Adv> getNoneInstalledAdvs(Context context) {
        List<Adv> advs = getAdvsFromCache(context);
        List<Adv> uninstalled = new ArrayList<>();
        if (null != advs && advs.size() > 0) {
            for (Adv adv : advs) {
                if ("apk".equals(adv.adv_type)) {
                    if (!PackageUtils.installed(context, adv.package_name)) {
                        uninstalled.add(adv);
                    }
                }
            }
        }
        return uninstalled;
    }

    public static List<Adv> getFilteredAdvs(List<Adv> advs, String adv_type) {
        List<Adv> filteredAdvs = new ArrayList<>();
        if (null != advs && advs.size() > 0) {
            for (Adv adv : advs) {
                if (adv_type.equals(adv.adv_type)) {
                    filteredAdvs.add(adv);
                }
            }
        }
        return filteredAdvs;
    }

    public static List<Adv> getFilteredAdvs(List<Adv> advs, String adv_type, String ratio) {
        List<Adv> filteredAdvs = new ArrayList<>();
        if (null != advs && advs.size() > 0) {
            for (Adv adv : advs) {
                // Prefix match in either direction, e.g. ratio "1.7" matches an ad ratio of
                // "1.77", and "1.77" matches "1.7". An ad with a null ratio is skipped; adv_type
                // and ratio must be non-null.
                if (adv_type.equals(adv.adv_type) && null != adv.width_height_ratio && (adv.width_height_ratio.startsWith(ratio) || ratio.startsWith(adv.width_height_ratio))) {
                    filteredAdvs.add(adv);
                }
            }
        }
        return filteredAdvs;
    }

    /**
     * Returns "apk" entries with this package name; an empty list when there is no cache or
     * packageName is null.
     */
    public static List<Adv> getAdvsBy(Context context, String packageName) {
        List<Adv> advs = getAdvsFromCache(context);
        List<Adv> installed = new ArrayList<>();
        if (null != advs && advs.size() >= 1 && packageName != null) {
            for (Adv adv : advs) {
                if ("apk".equals(adv.adv_type) && packageName.equals(adv.package_name)) {
                    installed.add(adv);
                }
            }

        }
        return installed;
    }


    /**
     * Uses external storage only while it is mounted; otherwise the app's private files directory.
     */
    private static String getSavePath(Context context, String dirName) {
        if (isExternalStorageAvailable()) {
            return getPath(Environment.getExternalStorageDirectory(), dirName);
        } else {
            return getPath(context.getFilesDir(), dirName);
        }
    }

    /**
     * dirName is appended to the absolute path without a separator, so it must start with "/", as
     * SAVE_PATH does.
     */
    private static String getPath(File baseDir, String dirName) {
        File appDir = new File(baseDir.getAbsolutePath() + dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir.getAbsolutePath();
    }

    private static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String getFileName(String url) {
        String[] parts = url.substring(url.lastIndexOf('/') + 1).split("\\.");
        String ext = null;
        if (parts.length > 1) {
            ext = parts[parts.length - 1];
        }
        if (ext == null) {
            return MD5.encrypt(url);
        }
        return MD5.encrypt(url) + "." + ext;
    }

    public static File getFile(Context context, String url) {
        String path = getSavePath(context, SAVE_PATH);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path, getFileName(url));
    }
}
