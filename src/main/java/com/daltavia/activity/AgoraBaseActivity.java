package com.daltavia.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.elvavik.BaseActivity;
import com.elvavik.common.CommonDefine;

/**
 * Base of the screens that hold an Agora channel. AppUtils asks for the camera and microphone
 * with REQUEST_CODE_PERMISSION; the answer is handed to the screen as one result, true only when
 * every permission asked for was granted.
 */
public abstract class AgoraBaseActivity extends BaseActivity {
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CommonDefine.RequestCode.REQUEST_CODE_PERMISSION) {
            return;
        }
        boolean isAllSuccess = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllSuccess = false;
            }
        }
        setPermissionResult(isAllSuccess);
    }

    protected abstract void setPermissionResult(boolean isAllSuccess);
}
