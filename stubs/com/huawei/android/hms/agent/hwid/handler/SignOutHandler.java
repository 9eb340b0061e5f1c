// Stand-in for HMSAgent's Huawei ID sign-out callback.
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutHandler {
    void onResult(int rst, SignOutResult result);
}
