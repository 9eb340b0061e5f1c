// Stand-in for Huawei's HMSAgent helper: no HMS here, so every call reports NO_HMS.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;

public final class HMSAgent {
    /** Result code: Huawei Mobile Services are not on this device. */
    public static final int NO_HMS = -1000;

    private HMSAgent() {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NO_HMS);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(NO_HMS);
    }

    public static final class Hwid {
        private Hwid() {
        }

        public static void signIn(boolean forceLogin, SignInHandler handler) {
            handler.onResult(NO_HMS, null);
        }

        public static void signOut(SignOutHandler handler) {
            handler.onResult(NO_HMS, null);
        }
    }

    public static final class Pay {
        private Pay() {
        }

        /** Nothing is paid. */
        public static void pay(PayReq request, PayHandler handler) {
            handler.onResult(NO_HMS, null);
        }
    }
}
