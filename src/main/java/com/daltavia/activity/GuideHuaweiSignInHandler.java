/*
 * Receives the Huawei ID sign-in result. It either passes the access token and display name to
 * HuaweiUtils for the app's own login, or reports the failure.
 */
package com.daltavia.activity;

import android.widget.Toast;

import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.daltavia.utils.HuaweiUtils;

class GuideHuaweiSignInHandler implements SignInHandler {
    final GuideHuaweiLoginListener listener;

    GuideHuaweiSignInHandler(GuideHuaweiLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int retCode, SignInHuaweiId info) {
        // Only return code 0 with a non-null info counts as success. Any other outcome shows the
        // code in a toast and signs out of Huawei.
        if (retCode == 0 && info != null) {
            Toast.makeText(listener.activity, "登录中…", Toast.LENGTH_SHORT).show();
            HuaweiUtils.Companion.getInstance().daltaviaLogin(listener.activity, info.getAccessToken(), info.getDisplayName());
        } else {
            Toast.makeText(listener.activity, "华为授权失败：" + retCode, Toast.LENGTH_SHORT).show();
            HuaweiUtils.Companion.getInstance().huaweiLogout();
        }
    }
}
