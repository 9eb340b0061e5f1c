// Stand-in for the QQ SDK and for QQ itself, which this machine can't have: login succeeds with one
// account for the run, whose openid and access token are made here, and a share succeeds; the open
// API (requestAsync) is not reachable.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.NetworkUnavailableException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    /** The QQ account of this device, made once a run. */
    private static final String OPENID = UUID.randomUUID().toString();
    private static final String ACCESS_TOKEN = UUID.randomUUID().toString();

    private boolean loggedIn;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return loggedIn;
    }

    /** Logged in: the account's openid and access token, as QQ answers them. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Map<String, String> answer = new HashMap<>();
        answer.put("openid", OPENID);
        answer.put("access_token", ACCESS_TOKEN);
        loggedIn = true;
        listener.onComplete(new JSONObject(answer));
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
        listener.onNetworkUnavailableException(new NetworkUnavailableException("QQ open API is not reachable"), state);
    }
}
