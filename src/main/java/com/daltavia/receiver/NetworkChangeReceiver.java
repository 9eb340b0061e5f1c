/*
 * Logs back in to the NIM live service when connectivity returns. onReceive drops null intents,
 * disconnected states and non-main processes. Then, for a CONNECTIVITY_ACTION broadcast on Wi-Fi
 * or mobile, it logs the network type and calls liveLogin, whose callbacks only write the result
 * to the log.
 */
package com.daltavia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elvavik.utils.Logger;
import com.daltavia.utils.AppUtils;
import com.daltavia.utils.NetworkUtil;
import com.daltavia.utils.NimLiveUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The connection check runs before the process check, so offline broadcasts return early
        // in every process.
        if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
            return;
        }

        if (!AppUtils.inMainProcess(context)) {
            return;
        }

        String netType = NetworkUtil.getConnectivityStatusString(context);

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // The status is read again for each branch. Wi-Fi and mobile each trigger one login,
            // and other connection types trigger none.
            if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_WIFI) {
                Logger.i(TAG, intent.getAction() + ":" + netType);

                liveLogin(context);
            }

            if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_MOBILE) {
                Logger.i(TAG, intent.getAction() + ":" + netType);

                liveLogin(context);
            }
        }
    }

    /**
     * desc: 云信登录
     */
    private void liveLogin(Context context) {
        // The trailing true is passed through to doLiveLogin. Results are only logged, and nothing
        // retries after a failure or exception.
        NimLiveUtils.doLiveLogin(context, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Logger.writeLog(TAG, "login success:" + loginInfo);
            }

            @Override
            public void onFailed(int code) {
                Logger.writeLog(TAG, "login failed:" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.writeLog(TAG, "login exception:" + throwable);
            }
        },true);
    }
}
