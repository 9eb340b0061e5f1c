/*
 * Static helpers shared across the app. They read the activities tracked by MiApplication to find
 * the top activity or one of a given class. They check and request runtime permissions, and they
 * open a settings screen chosen by the device manufacturer. They also tear down the session on
 * logout. The audio and camera checks return true when the permission is granted; otherwise they
 * request it from an Activity context or fall back to setVideoPermission, which builds a
 * CustomDialog whose positive button leads to startSystemPermissionActivity. logout wipes stored
 * tables and preferences, schedules SplashActivity through AlarmManager, and then kills every
 * process of the package.
 */
package com.daltavia.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.elvavik.MiApplication;
import com.elvavik.SplashActivity;
import com.elvavik.common.CommonDefine;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.MiscUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.RomUtils;
import com.elvavik.view.CustomDialog;
import com.daltavia.activity.MainActivity;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.Conversation;
import com.daltavia.model.ConversationStatus;
import com.daltavia.model.Follow;
import com.daltavia.model.LoginInfo;
import com.daltavia.model.Member;
import com.daltavia.model.Msg;
import com.daltavia.model.TempLog;
import com.daltavia.model.msgs.Hint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import me.daltavia.R;

public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();
    /**
     * Lower-case keys matched after toLowerCase() in startSystemPermissionActivity; isGenymotion
     * compares MANUFACTURER_GENYMOTION with equalsIgnoreCase, so its mixed case does not matter
     * there.
     */
    private static final String MANUFACTURER_HUAWEI = "huawei";
    private static final String MANUFACTURER_MEIZU = "meizu";
    private static final String MANUFACTURER_XIAOMI = "xiaomi";
    private static final String MANUFACTURER_SONY = "sony";
    private static final String MANUFACTURER_OPPO = "oppo";
    private static final String MANUFACTURER_LG = "lg";
    private static final String MANUFACTURER_LETV = "letv";
    private static final String MANUFACTURER_YULONG = "yulong";
    private static final String MANUFACTURER_LENOVO = "lenovo";
    private static final String MANUFACTURER_ZTE = "zte";
    private static final String MANUFACTURER_GENYMOTION = "Genymotion";
    private static final String MANUFACTURER_SAMSUNG = "samsung";
    private static final String MANUFACTURER_VIVO = "vivo";

    /**
     * Reads the weak reference that MiApplication keeps to its top activity. Returns false when no
     * reference is stored or the activity has been garbage-collected, and true only for a
     * MainActivity. The application context must be a MiApplication or the cast throws
     * ClassCastException.
     */
    public static boolean mainActivityVisible(Context context) {
        MiApplication application = (MiApplication) context.getApplicationContext();
        WeakReference<Activity> topActivityRef = application.topActivity;
        if (topActivityRef != null) {
            Activity topActivity = topActivityRef.get();
            if (topActivity != null) {
                if (topActivity instanceof MainActivity) return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as mainActivityVisible, but it returns the activity itself, or null when the
     * reference is absent or cleared, so callers must null-check.
     */
    public static Activity getTopActivity(Context context) {
        MiApplication application = (MiApplication) context.getApplicationContext();
        WeakReference<Activity> topActivityRef = application.topActivity;
        if (topActivityRef != null) {
            Activity topActivity = topActivityRef.get();
            if (topActivity != null) {
                return topActivity;
            }
        }
        return null;
    }

    public static void clearDataOnSplash() {
        // Every ConversationStatus row is dropped; TempLog keeps only rows from the last day.
        ConversationStatus.deleteAll(ConversationStatus.class);
        int days = 1;
        // 1 * 3600 * 24 * 1000 = 86,400,000 ms, computed in int arithmetic. This fits for days up
        // to 24, but 25 days gives 2,160,000,000, which exceeds Integer.MAX_VALUE before the
        // subtraction.
        Date theDay = new Date(System.currentTimeMillis() - days * 3600 * 24 * 1000);
        String date = DateUtils.formatDate(theDay, "yyyy-MM-dd HH:mm:ss");
        // The cutoff is a formatted string, so the comparison orders correctly only if CREATEDAT
        // holds text in this same zero-padded pattern.
        TempLog.deleteAll(TempLog.class, "CREATEDAT < ? ", date);
    }

    public static boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        // The main process is named exactly after the package, while processes declared with
        // android:process carry a suffix such as ":remote" and compare unequal. getProcessName can
        // block until it finds the name.
        String processName = AppUtils.getProcessName(context);
        return packageName.equals(processName);
    }

    public static boolean contextExist(@Nullable Context context) {
        // Any non-Activity context, such as an application or service, counts as alive. An
        // Activity counts as dead once it is finishing, and on API 17+ also once destroyed,
        // because isDestroyed() exists only from JELLY_BEAN_MR1.
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing())
                return false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed())
                    return false;
            }
        }
        return true;
    }

    public static boolean fragmentExist(@Nullable Fragment fragment) {
        // A fragment counts as usable only while attached to an activity that is neither finishing
        // nor, on API 17+, destroyed. A detached fragment returns null from getActivity() and
        // yields false.
        if (fragment == null) return false;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !fragment.getActivity().isDestroyed();
        }
        return true;
    }

    /**
     * 获取进程名
     */
    public static final String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        // Polls the running-process list for the entry whose pid matches this process and retries
        // every 100 ms until a non-empty name is found. There is no timeout, so the calling thread
        // blocks until the lookup succeeds.
        while (true) {
            if ((am.getRunningAppProcesses() != null)
                    && (am.getRunningAppProcesses().size() > 0)) {
                for (ActivityManager.RunningAppProcessInfo info : am
                        .getRunningAppProcesses()) {
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // 为获取到进程名字符串，暂停100毫秒
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 杀掉本应用包名下的所有进程
     */
    public static final void killProcess(Context context) {
        try {
            List list = new ArrayList();
            ActivityManager am = ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE));
            final String packageName = context.getPackageName();
            // Matching by prefix collects the main process and every ":suffix" process of this
            // package into the list before any kill is sent.
            if ((am.getRunningAppProcesses() != null)
                    && (am.getRunningAppProcesses().size() > 0)) {
                for (ActivityManager.RunningAppProcessInfo info : am
                        .getRunningAppProcesses()) {
                    if (info.processName.startsWith(packageName)) {
                        list.add(info.pid);
                    }
                }
            }
            //通过列表去kill进程
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                final int pid = (Integer) iter.next();
                android.os.Process.killProcess(pid);
                // Signal 9 is SIGKILL, sent to each pid right after killProcess.
                android.os.Process.sendSignal(pid, 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * video call dialog
     */
    public static boolean hasVideoPermission(Context context, OnVideoViewClickListener listener) {

        // When isGenymotion() is true, each check here returns true without requesting anything or
        // showing a dialog.
        if (isGenymotion()) {
            return true;
        }

        Logger.i(TAG, "检查视频权限-hasVideoPermission ::");
        // The combined request fires only when both RECORD_AUDIO and CAMERA are denied. If just
        // one is denied, control falls through to hasAudioPermission and hasCameraPermission
        // below, and each of them requests its own permission alone.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "未开启语音和相机权限-hasVideoPermission ::");
            // Only an Activity can host the system permission prompt. Other contexts get the
            // explanatory dialog from setVideoPermission, whose positive button opens a settings
            // screen.
            if (context instanceof Activity) {
                Logger.i(TAG, "hasVideoPermission :: context instanceof activity");
                // REQUEST_CODE_PERMISSION is shared by the audio, camera, video, phone and install
                // checks, so a result handler cannot tell them apart by code.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, CommonDefine.RequestCode.REQUEST_CODE_PERMISSION);
            } else {
                Logger.i(TAG, "hasVideoPermission :: context not instanceof activity");
                setVideoPermission(context, listener);
            }
            return false;
        }

        // Audio is checked before camera. If audio is missing, the camera check does not run, so
        // one call here prompts for at most one of the two.
        if (!hasAudioPermission(context, listener))
            return false;

        if (!hasCameraPermission(context, listener))
            return false;

        return true;
    }

    public static boolean hasAudioPermission(Context context, OnVideoViewClickListener listener) {
        if (isGenymotion()) {
            return true;
        }

        Logger.i(TAG, "检查录音权限-hasAudioPermission :: checkSelfPermission result = " + ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO));
        // Returns false whenever RECORD_AUDIO is not yet granted, even though a request was just
        // issued. The caller has to check again after the permission result or the user's return
        // from settings.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "Android6.0以上检测-未开启语音权限-hasAudioPermission ::");

            if (context instanceof Activity) {
                Logger.i(TAG, "hasAudioPermission :: context instanceof activity");
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, CommonDefine.RequestCode.REQUEST_CODE_PERMISSION);
            } else {
                Logger.i(TAG, "hasAudioPermission :: context not instanceof activity");
                setVideoPermission(context, listener);
            }

            return false;
        }
        return true;
    }

    public static void requestInstallPermission(Activity activity) {
        // From API 26, installing packages needs the per-app unknown-sources grant. When
        // canRequestPackageInstalls() is false, this package's settings page opens and no result
        // comes back. Below API 26 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())));
            }

        }
    }

    public static boolean hasCameraPermission(Context context, OnVideoViewClickListener listener) {

        if (isGenymotion()) {
            return true;
        }

        Logger.i(TAG, "检查相机权限-hasCameraPermission :: checkSelfPermission result = " + ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO));
        // Same flow as hasAudioPermission, applied to CAMERA: it returns false after starting a
        // request or showing the dialog.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Logger.i(TAG, "Android6.0以上-未开启相机权限-hasCameraPermission ::");
            if (context instanceof Activity) {
                Logger.i(TAG, "hasCameraPermission :: context instanceof activity");
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, CommonDefine.RequestCode.REQUEST_CODE_PERMISSION);
            } else {
                setVideoPermission(context, listener);
                Logger.i(TAG, "hasCameraPermission :: context not instanceof activity");
            }
            return false;
        }
        return true;
    }

    /**
     * 需要权限为android.permission.READ_PHONE_STATE
     */
    public static boolean hasPhonePermission(Context context) {

        if (isGenymotion()) {
            return true;
        }

        Logger.i(TAG, "检查手机信息权限-hasCameraPermission :: checkSelfPermission result = " + ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE));
        // Callers must pass an Activity, because the context is cast without a check. There is
        // also no dialog fallback here, unlike the audio and camera checks.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, CommonDefine.RequestCode.REQUEST_CODE_PERMISSION);
            Logger.i(TAG, "Android6.0以上-未开启相机权限-hasCameraPermission ::");
            return false;
        }
        return true;
    }

    public static void setVideoPermission(Context context, OnVideoViewClickListener l) {

        if (isGenymotion()) {
            return;
        }

        // Builds the message from the app's display name and passes it, with the unchanged
        // listener, to setCustomPermission.
        String appName = DeviceUtils.getAppName(context);
        String description = context.getString(R.string.video_call_dialog_permission, appName);
        setCustomPermission(context, description, l);
    }

    public static void setCustomPermission(final Context context, String description, final OnVideoViewClickListener l) {

        if (isGenymotion()) {
            return;
        }

        // Nothing is built for a finishing or destroyed Activity, and the listener is then never
        // called.
        if (!AppUtils.contextExist(context)) return;

        // The positive button opens a manufacturer-specific settings screen; the negative button
        // does nothing by itself.
        final CustomDialog customDialog = new CustomDialog(
                context,
                null,
                CustomDialog.DialogType.CONFIRM_NO_TITLE,
                new CustomDialog.CustomDialogCallback() {

                    @Override
                    public void onPositiveBtnClick(CustomDialog customDialog) {
                        startSystemPermissionActivity(context);
                    }

                    @Override
                    public void onNegativeBtnClick(CustomDialog customDialog) {

                    }
                }
        );

        // The listener runs on dismissal, whatever path causes it, and always receives null as its
        // argument.
        customDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (l != null) l.onClick(null);
                    }
                }
        );
        // Outside touches do not cancel the dialog, so it stays until dismissed some other way.
        customDialog.setCanceledOnTouchOutside(false);
        // textContent, btnNegative and btnPositive are accessed directly on the CustomDialog, so
        // the constructor must already have created them.
        customDialog.textContent.setText(description);
        customDialog.btnNegative.setText("拒绝");
        customDialog.btnPositive.setText("设置");
    }

    public static boolean isGenymotion() {

        Logger.i(TAG, "manufacture:" + Build.MANUFACTURER);

        // 过滤掉模拟器
        if (AppUtils.MANUFACTURER_GENYMOTION.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * 根据手机厂商跳转到权限设置界面
     */
    private static void startSystemPermissionActivity(Context context) {
        String manufacturer = DeviceUtils.getDeviceManufacturers();
        Logger.i(TAG, "手机厂商-startSystemPermissionActivity :: manufacturer = " + manufacturer);
        // An empty manufacturer string returns without opening anything.
        if (com.elvavik.notification.utils.TextUtils.isEmpty(manufacturer)) return;

        // The manufacturer string is lowered first, so upper-case Build values still match the
        // lower-case constants. A maker not listed here reaches default and opens the general
        // Settings page.
        switch (manufacturer.toLowerCase()) {
            case MANUFACTURER_HUAWEI:
                Huawei(context);
                break;
            case MANUFACTURER_XIAOMI:
                Xiaomi(context);
                break;
            case MANUFACTURER_SONY:
                Sony(context);
                break;
            case MANUFACTURER_OPPO:
                OPPO(context);
                break;
            case MANUFACTURER_LG:
                LG(context);
                break;
            case MANUFACTURER_LETV:
                Letv(context);
                break;
            case MANUFACTURER_MEIZU:
                systemConfig(context);
                break;
            case MANUFACTURER_GENYMOTION:
                break;
            default:
                systemConfig(context);
                break;
        }
    }

    /**
     * 华为
     */
    private static void Huawei(Context context) {
        // Starts a fixed component of a system permission manager with FLAG_ACTIVITY_NEW_TASK, so
        // the launch also works from a non-Activity context. If the component is absent,
        // startActivity throws and the general settings page opens instead.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * 魅族
     */
    private static void Meizu(Context context) {
        try {
            // Uses an implicit action rather than a named component. If nothing resolves it, the
            // exception lands in the catch and general settings opens.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            context.startActivity(intent);
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * 小米
     */
    private static void Xiaomi(Context context) {
        try {
            // Reads the ro.miui.ui.version.code property; when it is empty, nothing is opened at
            // all. A non-numeric value throws NumberFormatException, which the catch below turns
            // into the general settings page.
            String versionStr = RomUtils.getSystemProperty("ro.miui.ui.version.code");
            if (!TextUtils.isEmpty(versionStr)) {
                int version = Integer.parseInt(versionStr);
                Intent localIntent;
                // Codes below 4 open the standard app-details page, 4 and 5 open
                // AppPermissionsEditorActivity, and 6 or above open PermissionsEditorActivity. For
                // example, "5" takes the middle branch and "8" the last.
                if (version < 4) {
                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                    localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    context.startActivity(localIntent);
                } else {
                    if (version <= 5) {
                        localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        localIntent.putExtra("extra_pkgname", context.getPackageName());
                        context.startActivity(localIntent);
                    } else {
                        localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        localIntent.putExtra("extra_pkgname", context.getPackageName());
                        context.startActivity(localIntent);

                    }
                }
            }
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * Opens the system's chooser of images; the one picked comes back to requestCode.
     */
    public static void openGallery(Activity activity, int requestCode) {
        try {
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream
            // through ContentResolver.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开系统相册", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Android6.0以上 授权
     */
    public static boolean checkStoragePermission(Activity context) {
        //Android 6.0 以上版本
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, meaning the user has denied before, the
            // explanatory dialog appears with no listener instead of a new request. Otherwise the
            // prompt is requested under REQUEST_CODE_PERMISSION_STORAGE, a different code from the
            // other helpers.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setCustomPermission(context, context.getString(R.string.permission_dialog_storage_permission, DeviceUtils.getAppName(context)), null);
            } else {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CommonDefine.RequestCode.REQUEST_CODE_PERMISSION_STORAGE);
            }
            // False means the permission is not granted yet; the caller must wait for the request
            // result or for the user to return from settings.
            return false;
        }

        return true;
    }

    public static boolean checkSelfPermissions(@NonNull Activity activity, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        // Collects only the denied entries and requests them together in one prompt under the
        // caller's requestCode. An empty array returns true. For example, with {CAMERA,
        // RECORD_AUDIO} where only CAMERA is granted, just RECORD_AUDIO is requested and the
        // method returns false.
        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                Logger.i(TAG, "checkSelfPermissions :: denied permission = " + permission);
                permissionsList.add(permission);
            }
        }

        if (permissionsList.size() > 0) {
            String[] permissionsStr = new String[permissionsList.size()];
            for (int i = 0; i < permissionsList.size(); i++) {
                permissionsStr[i] = permissionsList.get(i);
                Logger.i(TAG, "checkSelfPermissions :: permissionsStr[" + i + "] = " + permissionsStr[i]);
            }

            ActivityCompat.requestPermissions(activity, permissionsStr, requestCode);
            return false;
        }


        return true;
    }

    /**
     * 索尼
     */
    private static void Sony(Context context) {
        // Same component-launch pattern as the launcher above, aimed at a different system
        // package, with the same fallback.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");//索尼权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * OPPO
     */
    private static void OPPO(Context context) {
        // Same component-launch pattern with NEW_TASK, falling back to general settings on any
        // exception.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            ComponentName comp = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");//oppo权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * LG
     */
    private static void LG(Context context) {
        try {
            // Uses the MAIN action on a nested Settings activity; the "$" in the class name
            // addresses that inner class.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");//LG权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * 乐视
     */
    private static void Letv(Context context) {
        // Same component-launch pattern as the other launchers, with the same fallback.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            ComponentName comp = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps");//乐视权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * 360卫士
     */
    private static void _360(Context context) {
        try {
            // Same pattern, with the MAIN action; any failure to start goes to general settings.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(context.getPackageName(), "com.dravotra.horoscope");
            ComponentName comp = new ComponentName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");//360首页
            if (comp != null) {
                intent.setComponent(comp);
                context.startActivity(intent);
            } else {
                systemConfig(context);
            }

        } catch (Exception e) {
            systemConfig(context);
        }
    }

    /**
     * 应用信息界面
     */
    private static void applicationInfo(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and later this opens the per-app details screen through a "package:" URI. On
        // API 8 and below it targets the older InstalledAppDetails activity, with the package
        // passed as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        try {
            // Failures here are only logged, with no further fallback.
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统设置界面
     */
    private static void systemConfig(Context context) {
        // This is where every launcher's catch ends up, along with unlisted makers. A failure to
        // start it is only logged, so the user may see nothing.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishActivity(Context context, Class activityKlass) {
        MiApplication application = ((MiApplication) context.getApplicationContext());
        // Looks up the instance MiApplication holds for the given class. Nothing happens when none
        // is registered, or when that instance is already finishing or destroyed.
        Activity act = application.getActivity(activityKlass);
        if (act != null && (act instanceof Activity)) {
            Activity activity = (Activity) act;
            if (contextExist(activity)) activity.finish();
        }
    }

    public static boolean hasLogin(Context context) {
        // The user counts as logged in only with a non-empty member id and the finish_base_infos
        // flag set; a member with a non-zero sex must also have finish_tags_infos. For example, id
        // "42", sex 1, base done but tags not gives false, while the same with sex 0 gives true.
        CurrentMember currentMember = CurrentMember.mine(context);
        boolean hasLogin = !com.elvavik.notification.utils.TextUtils.isEmpty(currentMember.id);
        boolean finishBaseInfo = PrefUtils.getBoolean(context, "finish_base_infos");
        hasLogin = hasLogin && finishBaseInfo;
        if (currentMember.sex != 0) { // 有性别
            if (hasLogin) { // 基本资料填完
                boolean finishTagsInfo = PrefUtils.getBoolean(context, "finish_tags_infos");
                hasLogin = hasLogin && finishTagsInfo;
            }
        }
        return hasLogin;
    }

    public static void logout(Context context) {
        // Wipes each locally stored table listed here before any teardown, so the restarted app
        // starts without the previous account's data.
        ConversationStatus.deleteAll(ConversationStatus.class);
        Conversation.deleteAll(Conversation.class);
        Msg.deleteAll(Msg.class);
        Member.deleteAll(Member.class);
        Hint.deleteAll(Hint.class);
        LoginInfo.deleteAll(LoginInfo.class);
        TempLog.deleteAll(TempLog.class);
        Follow.deleteAll(Follow.class);

        // MainActivity is finished on its own before clearAllActivities runs; both go through
        // MiApplication's registry of live activities.
        MainActivity mainActivity = ((MiApplication) context.getApplicationContext()).getActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.finish();
        }

        // 停止视频直播
        NimLiveUtils.stopLive(context);
        NimLiveUtils.stopVideoLive(context);

        // Activities are finished first, then preferences and the API client are reset, and the
        // live-session logout runs just before the restart is scheduled.
        AppUtils.clearAllActivities(context);
        PrefUtils.clear(context);
        MiApi.clearInstance(context);
        NimLiveUtils.doLiveLogout(context);
        // 两秒后重新打开启动页，并杀掉当前进程
        try {
            // The restart targets SplashActivity with action "clearData". FLAG_CANCEL_CURRENT
            // replaces any earlier pending intent with request code 123456, so repeated logouts
            // leave only one scheduled restart.
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setAction("clearData");
            int requestCode = 123456;
            PendingIntent restartIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The RTC alarm fires 2000 ms later and relaunches the splash screen after the
            // processes are gone. It has to be set before killProcess, since killing this process
            // ends execution here.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, restartIntent);
            AppUtils.killProcess(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAllActivities(Context context) {
        MiApplication application = (MiApplication) context.getApplicationContext();
        // Finishes every activity still referenced in MiApplication's activities map and skips
        // references that have been cleared.
        for (WeakReference<Activity> activityRef : application.activities.values()) {
            Activity act = activityRef.get();
            if (act != null) act.finish();
        }
    }

    public static void setDialogTheme(Dialog dialog, double widthPercent, double heightPercent) {
        DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sizes the window as fractions of the screen. On a 1080 x 1920 display, widthPercent 0.8
        // and heightPercent 0.5 give 864 x 960 pixels; the int cast truncates. The dialog must
        // already have a window.
        lp.height = (int) (dm.heightPixels * heightPercent);
        lp.width = (int) (dm.widthPixels * widthPercent);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(dialog.getContext().getResources().getDrawable(R.drawable.daltavia_shape_videoinvite_dialog));
    }

    public static String getAppPackageName(Context context) {
        // Returns null for a finishing or destroyed Activity.
        if (!contextExist(context)) return null;
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Asks for one running task and returns the package of its top activity. From API 21,
        // getRunningTasks exposes mainly the caller's own tasks, so the answer is limited to what
        // the system shows this app.
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
        String appPackageName = ((ActivityManager.RunningTaskInfo) task.get(0)).topActivity.getPackageName();
        return appPackageName;
    }

    public static boolean isYDTT(Context context) {
        if (!contextExist(context)) return false;
        // True when the UMENG_CHANNEL manifest meta-data starts with "ydtt-". For example,
        // "ydtt-12" passes, while an empty or missing value fails.
        String channel = MiscUtils.getMetaValue(context, "UMENG_CHANNEL");
        Logger.i(TAG, "channel : " + channel);
        return !com.elvavik.notification.utils.TextUtils.isEmpty(channel) && channel.startsWith("ydtt-");
    }

    public static boolean isYDTTRegister(Context context) {
        if (!contextExist(context)) return false;
        String channel = MiscUtils.getMetaValue(context, "UMENG_CHANNEL");
        Logger.i(TAG, "channel : " + channel);
        // Matches only these two exact channel values. "ydtt-1" or "ydtt-120" return false here
        // even though isYDTT accepts them.
        return "ydtt-12".equals(channel) || "ydtt-112".equals(channel);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked, so no active network, or Wi-Fi that is connected but
        // not active, yields false. getActiveNetworkInfo requires ACCESS_NETWORK_STATE.
        NetworkInfo mWifi = cm.getActiveNetworkInfo();
        if (mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    public static int getOnlineResId(int onlineState) {
        // States 1 and 2 get their own drawables; 3 and every other value, including 0 or
        // negatives, get the transparent background.
        if (onlineState == 1) {
            return R.drawable.daltavia_shape_online_1;
        } else if (onlineState == 2) {
            return R.drawable.daltavia_shape_online_2;
        } else if (onlineState == 3) {
            return R.drawable.mi_shape_transparent_bg;
        }
        return R.drawable.mi_shape_transparent_bg;
    }

    public static String getOnlineStateStr(int onlineState) {
        // Same mapping as getOnlineResId, applied to text: 1 and 2 have their own labels, and
        // every other value shares the label used for 3.
        if (onlineState == 1) {
            return "现在在线";
        } else if (onlineState == 2) {
            return "不久前在线";
        } else if (onlineState == 3) {
            return "暂时不在线";
        }
        return "暂时不在线";
    }
}
