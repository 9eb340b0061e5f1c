// Stand-in for HMSAgent's pay signature check: no Huawei pay result here, none verifies.
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.pay.PayResultInfo;

public final class PaySignUtil {
    private PaySignUtil() {
    }

    public static boolean checkSign(PayResultInfo result, String publicKey) {
        return false;
    }
}
