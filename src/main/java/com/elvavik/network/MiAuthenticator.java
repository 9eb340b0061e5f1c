/*
 * OkHttp authenticator that answers a 401 by logging in again with the last saved Register record
 * and retrying the original request with the new token. The login runs synchronously through
 * MiApi's own client, so a 401 on the login call would re-enter this method. A per-thread flag
 * makes that nested call give up. Returning null lets the 401 response through to the caller.
 */
package com.elvavik.network;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.Logger;
import com.daltavia.model.ApiResult;
import com.daltavia.model.Login;
import com.daltavia.model.Register;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class MiAuthenticator implements Authenticator {

    private final static String TAG = MiAuthenticator.class.getSimpleName();

    /**
     * True only while this thread is inside the re-login call. Synchronous execute runs the nested
     * authenticate on the same thread, where it sees the flag.
     */
    private final static ThreadLocal<Boolean> IN_LOGIN = new ThreadLocal<>();

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // 用保存的注册信息重新登录，刷新token
        if (Boolean.TRUE.equals(IN_LOGIN.get())) {
            return null;
        }
        Register tmpRegister = Register.last(Register.class);
        // Without a saved user_id and token, no login is attempted and the 401 stands.
        if (tmpRegister != null && !TextUtils.isEmpty(tmpRegister.user_id) && !TextUtils.isEmpty(tmpRegister.token)) {
            retrofit2.Call<ApiResult> loginCall = MiApi.getInstance().login(new Login(tmpRegister.user_id, tmpRegister.token));
            retrofit2.Response<ApiResult> execute;
            IN_LOGIN.set(Boolean.TRUE);
            try {
                execute = loginCall.execute();
            } finally {
                // Cleared in finally, so a failed or thrown login cannot block later refreshes on
                // this thread.
                IN_LOGIN.remove();
            }
            if (execute.isSuccessful()) {
                // Storing the token in MiApi means the interceptor also sends it on every later
                // request. The retry sets the header directly because it is built from the
                // already-intercepted request.
                MiApi.token = execute.body().token;
                Logger.i(TAG, "authenticate :: success");
                Request.Builder builder = response.request().newBuilder().header("Authorization", MiApi.token);
                Request request = builder.build();
                return request;
            } else {
                Logger.i(TAG, "authenticate :: faild ");
            }
        }
        return null;
    }
}
