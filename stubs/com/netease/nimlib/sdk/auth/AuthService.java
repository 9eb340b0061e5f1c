// Stand-in for the NetEase IM SDK's login: an account with a token logs in at once. NIMClient's
// AuthService is this device's client; another instance is a login on another device, which
// kicks this device's earlier login of the same account out (KICKOUT).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.StatusCode;

public class AuthService {
    /** The IM server's answer to a login without account or token. */
    private static final int BAD_LOGIN = 302;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return InvocationFuture.failed(BAD_LOGIN);
        }
        if (this != NIMClient.getService(AuthService.class)) {
            if (info.getAccount().equals(NimStore.account)) {
                NimStore.account = null;
                NimStore.setStatus(StatusCode.KICKOUT);
            }
            return InvocationFuture.success(info);
        }
        NimStore.setStatus(StatusCode.LOGINING);
        NimStore.account = info.getAccount();
        NimStore.setStatus(StatusCode.LOGINED);
        NimStore.receive();
        return InvocationFuture.success(info);
    }

    public void logout() {
        NimStore.account = null;
        NimStore.setStatus(StatusCode.UNLOGIN);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
