package com.daltavia.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavik.BaseActivity;
import com.elvavik.utils.DeviceUtils;
import com.elvavik.utils.StatUtil;
import com.elvavik.view.CustomDialog;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.LogUploader;
import com.daltavia.view.NaviBar;

import me.daltavia.R;

/**
 * Settings: the app's version and logging out. Tapping the title five times within three seconds
 * uploads the diagnostic logs (LogUploader) for support.
 */
public class SettingActivity extends BaseActivity {
    private static final int LOG_CLICKS = 5;
    private static final long LOG_CLICK_WINDOW = 3000;

    /** Title taps counted since the first one; ResetNavClickTimesTask sets it back to 0. */
    int LOG_NAV_CLICK_TIMES = 0;

    private Context context;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daltavia_activity_setting);
        context = this;
        NaviBar naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.title.setText(R.string.setting_title);
        naviBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        naviBar.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavTitleClick();
            }
        });
        ((TextView) findViewById(R.id.setting_version)).setText(getString(R.string.mi_app_version, DeviceUtils.getVersionName(context)));
        findViewById(R.id.setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
        StatUtil.viewPage(context, "page_setting");
    }

    private void onNavTitleClick() {
        // The first tap opens the window; taps after it ends start counting again.
        if (LOG_NAV_CLICK_TIMES == 0) {
            handler.postDelayed(new ResetNavClickTimesTask(this), LOG_CLICK_WINDOW);
        }
        LOG_NAV_CLICK_TIMES++;
        if (LOG_NAV_CLICK_TIMES < LOG_CLICKS) {
            return;
        }
        LOG_NAV_CLICK_TIMES = 0;
        handler.removeCallbacksAndMessages(null);
        Toast.makeText(context, R.string.setting_log_uploading, Toast.LENGTH_SHORT).show();
        LogUploader.getInstance().doUploadLog(context, new LogUploader.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                if (!AppUtils.contextExist(context)) return;
                Toast.makeText(context, success ? R.string.setting_log_uploaded : R.string.setting_log_upload_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showLogoutDialog() {
        CustomDialog dialog = new CustomDialog(context, null, CustomDialog.DialogType.CONFIRM_NO_TITLE, new CustomDialog.CustomDialogCallback() {
            @Override
            public void onPositiveBtnClick(CustomDialog dialog) {
                StatUtil.count(context, "click_logout", "page_setting");
                AppUtils.logout(context);
            }

            @Override
            public void onNegativeBtnClick(CustomDialog dialog) {
            }
        });
        dialog.textContent.setText(R.string.setting_logout_confirm);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
