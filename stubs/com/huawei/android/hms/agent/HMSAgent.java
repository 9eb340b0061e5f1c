// Stand-in for Huawei's HMSAgent helper: the Huawei ID sign-in reports one account for the run,
// with an access token made here; no other HMS here, so the other calls report NO_HMS.
package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import java.util.UUID;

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
        /** The account signed in on this device: its token, made once a run. */
        private static final String ACCOUNT_TOKEN = UUID.randomUUID().toString();

        private Hwid() {
        }

        /** Signed in: code 0 and the account, with no display name. */
        public static void signIn(boolean forceLogin, SignInHandler handler) {
            handler.onResult(0, new SignInHuaweiId(ACCOUNT_TOKEN, null));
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
