// Stand-in for the Huawei pay result.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
