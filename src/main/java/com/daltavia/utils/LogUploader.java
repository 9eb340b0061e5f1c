/*
 * Gathers diagnostics and uploads them. doUploadLog first captures a screenshot of the top
 * activity on the UI thread, then on a background thread calls zipLogFiles. zipLogFiles records
 * permission states and device details into preferences, collects the app database, a
 * shared-preferences file and fixed log files under getSDDataPath, and zips them to upload.zip.
 * The zip is posted as a multipart upload, and UploadLogCallback reports the result. The singleton
 * holds only fixed paths and file names, and MyAppGlideModule reuses getSDDataPath for its disk
 * cache.
 */
package com.daltavia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.MiApplication;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

@Instrumented
public class LogUploader {

    private static final String TAG = "LogUploader";

    private static final LogUploader ourInstance = new LogUploader();

    public static LogUploader getInstance() {
        return ourInstance;
    }

    /**
     * Read once when the singleton is constructed, as the root of external storage.
     */
    private final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final String ZIP_LOG_NAME = "upload.zip";
    private final String SCREEN_SHOT_NAME = "screen_shot.jpg";
    private final String SHARE_PAGE_NAME = "share.jpg";

    /**
     * Names relative to getSDDataPath; zipLogFiles skips any that do not exist, and the nim entry
     * includes a subdirectory.
     */
    private List<String> logs = new ArrayList<String>() {{
        add("agorasdk.log");
        add("agorasdk_1.log");
        add("nim/log/nim_sdk.log");
        add(SCREEN_SHOT_NAME);
        add(SHARE_PAGE_NAME);
    }};

    // 需要上报的权限信息
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    private LogUploader() {
    }

    /**
     * @return 返回SD卡路径
     */
    public String getSDDataPath() {
        // Ends with a separator so file names can be appended directly. For example, an external
        // root of /sdcard gives /sdcard/com.dravotra.horoscope/.
        return SDCARD_PATH + File.separator + "com.dravotra.horoscope" + File.separator;
    }

    /**
     * Creates local and any missing parents under the data path. The boolean result of mkdirs is
     * ignored, and exceptions are only printed.
     */
    public void mkdirs(String local) {
        try {
            File file = new File(getSDDataPath() + local);
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSharePagePath() {
        return getSDDataPath() + SHARE_PAGE_NAME;
    }

    @Nullable
    public File zipLogFiles(Context context) {
        try {
            String sdPath = getSDDataPath();

            List<String> logList = new ArrayList<>();

            // db
            File databasePath = context.getDatabasePath(MiscUtils.getMetaValue(context, "DATABASE"));
            if (null != databasePath && databasePath.exists()) {
                logList.add(databasePath.getAbsolutePath());
            }

            // permission
            for (String permission : PERMISSIONS) {
                // Stores checkSelfPermission's raw result under the permission's name: 0 means
                // granted and -1 means denied.
                PrefUtils.putInt(context, permission, ContextCompat.checkSelfPermission(context, permission));
            }

            // brand model manufacturer os_version
            PrefUtils.putString(context, "android.os.Build.BRAND", DeviceUtils.getDeviceBrand());
            PrefUtils.putString(context, "android.os.Build.MODEL", DeviceUtils.getDeviceModel());
            PrefUtils.putString(context, "android.os.Build.MANUFACTURER", DeviceUtils.getDeviceManufacturers());
            PrefUtils.putString(context, "android.os.Build.VERSION", DeviceUtils.getBuildVersion());

            // Resolves to /data/data/<package>/shared_prefs/daltavia.xml.
            File logFile = new File(File.separator + "data"
                    + File.separator + "data"
                    + File.separator + context.getPackageName()
                    + File.separator + "shared_prefs"
                    + File.separator + "daltavia.xml");
            if (logFile.exists()) {
                logList.add(logFile.getAbsolutePath());
            }

            for (String log : logs) {
                String path = sdPath + log;
                File file = new File(path);
                if (file.exists()) {
                    logList.add(path);
                }
            }
            String zipPath = sdPath + ZIP_LOG_NAME;
            // Every collected path goes into one archive, and success is judged only by the zip
            // file existing afterwards.
            ZipUtil.zipFiles(logList, zipPath);
            File zipLog = new File(zipPath);
            if (zipLog.exists()) {
                return zipLog;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface UploadCallback {
        void onResult(boolean success);
    }

    /**
     * The screenshot is taken on the UI thread, which owns the views, before zipping runs on an
     * AsyncTask background thread, so the new capture is picked up. If no zip is produced,
     * callback is never invoked.
     */
    public void doUploadLog(final Context context, @NotNull final UploadCallback callback) {
        // The context passed to execute becomes contexts[0] in doInBackground.
        new AsyncTask<Context, Void, Void>() {

            @Override
            protected void onPreExecute() {
                takeScreenshot(context);
            }

            @Override
            protected Void doInBackground(Context... contexts) {
                Context context = contexts[0];

                File zipLog = zipLogFiles(context);

                if (null != zipLog && zipLog.exists()) {

                    // The zip file itself is sent as the multipart part named "file".
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), zipLog);

                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", zipLog.getName(), requestFile);

                    // The zip File's hashCode, as a decimal string, fills the first two text
                    // parts, and the file name fills the third.
                    String fake = zipLog.hashCode() + "";

                    MiApi.getInstance().uploadLogs(
                            RequestBody.create(MediaType.parse("multipart/form-data"), fake),
                            RequestBody.create(MediaType.parse("multipart/form-data"), fake),
                            RequestBody.create(MediaType.parse("multipart/form-data"), zipLog.getName()),
                            body).enqueue(new UploadLogCallback(callback));
                }

                return null;
            }
        }.execute(context);
    }

    /**
     * The APP_VISIBLE flag is saved even when no activity is available. The screenshot is written
     * under SDCARD_PATH/<package>/ and scaled to width 480, with the height given by
     * PrefUtils.getScaledHeight for that width. Any exception, including a null drawing cache that
     * makes createScaledBitmap throw, is printed and swallowed.
     */
    private void takeScreenshot(Context context) {
        try {
            String imagePath = SDCARD_PATH + File.separator + context.getPackageName() + File.separator;
            String fileName = imagePath + SCREEN_SHOT_NAME;

            MiApplication app = (MiApplication) context.getApplicationContext();
            PrefUtils.putBoolean(context, "APP_VISIBLE", app.appVisible);
            WeakReference<Activity> reference = app.topActivity;
            // Without a live top activity there is no view to capture, so no screenshot file is
            // written.
            if (null == reference) return;
            Activity activity = reference.get();
            if (null == activity) return;
            View view = activity.getWindow().getDecorView().getRootView();
            // 开启cache模式
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            Bitmap output = Bitmap.createScaledBitmap(bitmap, 480,
                    PrefUtils.getScaledHeight(context, 480), true);
            // 关闭cache模式
            view.setDrawingCacheEnabled(false);
            File file = new File(fileName);
            FileOutputStream os = new FileOutputStream(file);
            try {
                // JPEG at quality 90; the stream is closed in finally even if compression fails.
                output.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();
            } finally {
                os.close();
            }
            //回收防止oom
            output.recycle();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
