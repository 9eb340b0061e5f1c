// Stand-in for Umeng's ad cloud, which is not served: nothing is sent.
package com.umeng.ad.cloud;

import android.content.Context;

public final class UmengCloud {
    private UmengCloud() {
    }

    public static void start(Context context, String appKey, String channel) {
    }

    public static void postData(Context context, String appKey, String channel) {
    }
}
