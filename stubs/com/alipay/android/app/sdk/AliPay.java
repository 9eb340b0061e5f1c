// Stand-in for the old Alipay SDK: no Alipay here, so every order comes back unpaid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    public AliPay(Activity activity, Handler handler) {
    }

    /** Status 4000: the order was not paid. */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={Alipay is not available, the order is not paid};result={}";
    }
}
