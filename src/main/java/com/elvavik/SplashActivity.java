/*
 * Shows a splash screen with the app version, saves the screen size to shared preferences, and
 * then sends the user to the next screen based on the stored member profile and preference flags.
 * onCreate builds mRunnable, and checkPermissions posts it on mHandler after one second.
 * doAllPermissionsResult posts it again with no delay when storage permission is granted. The
 * runnable picks the guide, profile completion, avatar upload, tags, reception room or main
 * screen. For the reception room it hands off to getReceptionVideoRoom, whose network callback
 * starts the next activity and finishes the splash.
 */
package com.elvavik;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.elvavik.common.CommonDefine;
import com.elvavik.http.volley.VoListener;
import com.elvavik.model.CurrentMember;
import com.elvavik.network.MiApi;
import com.elvavik.notification.utils.DateUtils;
import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.ApplicationUtils;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.Logger;
import com.elvavik.utils.PrefUtils;
import com.elvavik.utils.StatUtil;
import com.umeng.analytics.MobclickAgent;
import com.daltavia.activity.MainActivity;
import com.daltavia.activity.MatchMakerReceptionActivity;
import com.daltavia.activity.NewBaseInfosActivity;
import com.daltavia.activity.TagsInfosActivity;
import com.daltavia.interfaces.OnVideoViewClickListener;
import com.daltavia.model.live.VideoRoom;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;

import me.daltavia.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity implements VoListener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Holds this activity so the anonymous runnable and callbacks can reach it, since inside them
     * `this` refers to the anonymous object.
     */
    private Context context;
    private CurrentMember currentMember;
    private TextView mVersionTextView;
    /**
     * Created with the activity, so its posts run on the UI thread; both delayed posts of
     * mRunnable go through it, which lets onDestroy cancel them.
     */
    Handler mHandler = new Handler();
    Runnable mRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i(TAG, "onCreate :: ");

        // The clearData action wipes preferences and resets the API instance before
        // CurrentMember.mine is called at the next step.
        if (null != getIntent() && "clearData".equals(getIntent().getAction())) {
            PrefUtils.clear(this);
            MiApi.clearInstance(this);
        }

        setContentView(R.layout.mi_activity_splash);
        currentMember = CurrentMember.mine(this);
        context = this;

        mVersionTextView = (TextView) findViewById(R.id.mi_splash_version);
        String versionName = DeviceUtils.getVersionName(context);
        mVersionTextView.setText(getString(R.string.mi_app_version, versionName));
        StatUtil.viewPage(context, "page_splash");
        ApplicationUtils.guestOnUmengEvent(this, "on_splash_start");

        // Checks run top to bottom and the first match wins, so a member with an empty nickname
        // goes to the guide whatever the other flags say. For example, sex 1 with an id,
        // finish_base_infos true and up_avatar_success false leads to UploadAvatarActivity.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(currentMember.nickname)) {
                    intent.setClass(context, com.daltavia.activity.GuideActivity.class);
                } else if (TextUtils.isEmpty(currentMember.id) || !PrefUtils.getBoolean(context, "finish_base_infos")) {
                    //完善资料
                    intent.setClass(context, NewBaseInfosActivity.class);
                } else if (currentMember.sex == 1 && !PrefUtils.getBoolean(context, "up_avatar_success")) {
                    //上传头像
                    intent.setClass(context, UploadAvatarActivity.class);
                    intent.putExtra("app_type", "daltavia");
                    intent.putExtra("upload_avatar_from", "register");
                } else if (currentMember.sex == 1 && !PrefUtils.getBoolean(context, "finish_tags_infos")) {
                    //补标签
                    intent.setClass(context, TagsInfosActivity.class);
                } else {
                    String today = DateUtils.today();
                    // The key carries today's date, so the reception room is offered once per day
                    // to members with sex 1 who are not matchmakers. The flag is stored before the
                    // request, so a later launch the same day goes to MainActivity even if the
                    // request failed.
                    if (currentMember.sex == 1 && !currentMember.isMatchmaker && !PrefUtils.getBoolean(context, "match_maker_reception" + today)) {
                        //每天首次进入，进到接待间
                        PrefUtils.putBoolean(context, "match_maker_reception" + today, true);
                        getReceptionVideoRoom();
                        // Returns without startActivity or finish, because the network callback in
                        // getReceptionVideoRoom does both.
                        return;
                    } else {
                        intent.setClass(context, MainActivity.class);
                    }
                }
                startActivity(intent);
                finish();
            }
        };
        // Screen width, height and status bar height are saved under the "daltavia" preferences
        // file for other screens to read.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        SharedPreferences.Editor editor = getSharedPreferences("daltavia",
                Context.MODE_PRIVATE).edit();
        editor.putInt("screen_width", dm.widthPixels);
        editor.putInt("screen_height", dm.heightPixels);
        editor.putInt("statusbar_height", getStatusBarHeight());
        Logger.i(TAG, "onCreate :: width = " + dm.widthPixels + ", height = " + dm.heightPixels);
        // commit writes synchronously, so the values are stored before navigation can be scheduled
        // below.
        editor.commit();
        checkPermissions();
        fullScreenAdapt();
    }

    // 全面屏幕适配
    private void fullScreenAdapt () {
        try {
            View decorView = getWindow().getDecorView();
            // Hides the status and navigation bars and lays content out behind them; the sticky
            // immersive flag brings the bars back only briefly after a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests no permission itself: it clears data through AppUtils and schedules the routing
     * runnable one second later.
     */
    private void checkPermissions() {
        AppUtils.clearDataOnSplash();

        mHandler.postDelayed(mRunnable, 1000);
    }

    // 获取系统状态栏高度
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if the lookup returns 0,
        // the method returns a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume ::");
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause ::");
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes pending posts of mRunnable so navigation cannot start after the splash is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays come back when the permission request is interrupted, so nothing is handled
        // in that case.
        if (grantResults.length == 0 || permissions.length == 0)
            return;
        Logger.i(TAG, "onRequestPermissionsResult:" + requestCode + ", grantResults length = " + grantResults.length + ", permissions length = " + permissions.length);
        if (requestCode == CommonDefine.RequestCode.REQUEST_CODE_PERMISSIONS) {
            doAllPermissionsResult(permissions, grantResults);
        }
    }

    /**
     * Passed to the storage permission dialog; clicking it closes the splash without routing.
     */
    private OnVideoViewClickListener clickListener = new OnVideoViewClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void doAllPermissionsResult(String[] permissions, int[] grantResults) {
        boolean hasStoragePermission = true;

        // Only WRITE_EXTERNAL_STORAGE entries are examined. The i < grantResults.length check
        // keeps an index past the results array from being read. A denial shows the dialog and
        // clears the flag, while a grant creates the log and glide_cache directories.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && i < grantResults.length
                    && PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                AppUtils.setCustomPermission(context, context.getString(R.string.permission_dialog_storage_permission, DeviceUtils.getAppName(context)), clickListener);
                hasStoragePermission = false;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && i < grantResults.length
                    && PackageManager.PERMISSION_GRANTED == grantResults[i]) {
                //获取sd卡权限成功，创建文件
                LogUploader.getInstance().mkdirs("");
                LogUploader.getInstance().mkdirs("glide_cache");
                Logger.i(TAG, "doAllPermissionsResult :: has storage permission");
            }
        }
        Logger.i(TAG, "doAllPermissionsResult :: hasStoragePermission = " + hasStoragePermission);
        // Posts the routing runnable with no delay only when storage was not denied.
        if (hasStoragePermission) {
            mHandler.postDelayed(mRunnable, 0);
            AppUtils.clearDataOnSplash();
        }
    }

    private void getReceptionVideoRoom(){
        final Intent intent = new Intent();
        // The call runs asynchronously; on Android, Retrofit delivers these callbacks on the main
        // thread, where the shared final intent is filled in and started.
        MiApi.getInstance().getRomoReception().enqueue(new Callback<VideoRoom>() {
            @Override
            public void onResponse(Call<VideoRoom> call, Response<VideoRoom> response) {
                // A non-successful response or a null body both fall back to MainActivity.
                if (response.isSuccessful()) {
                    VideoRoom videoRoom = response.body();
                    if (videoRoom != null) {
                        intent.setClass(context, MatchMakerReceptionActivity.class);
                        // The room and the page_from marker let MatchMakerReceptionActivity know
                        // it was opened from the splash.
                        intent.putExtra("video_room", videoRoom);
                        intent.putExtra("page_from", "page_splash");
                    }else{
                        intent.setClass(context, MainActivity.class);
                    }
                } else {
                    intent.setClass(context, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<VideoRoom> call, Throwable t) {
                // A network failure also falls back to MainActivity, so the user is never left on
                // the splash.
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
