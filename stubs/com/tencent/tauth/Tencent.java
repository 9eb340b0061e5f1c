// Stand-in for the QQ SDK: no QQ here, so no session; login and share report an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.NetworkUnavailableException;

public class Tencent {
    private static final int QQ_UNAVAILABLE = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(QQ_UNAVAILABLE, "QQ unavailable", "QQ is not available on this device"));
        return QQ_UNAVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(QQ_UNAVAILABLE, "QQ unavailable", "QQ is not available on this device"));
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
        listener.onNetworkUnavailableException(new NetworkUnavailableException("QQ open API is not reachable"), state);
    }
}
