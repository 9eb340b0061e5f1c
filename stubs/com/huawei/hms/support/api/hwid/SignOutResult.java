// Stand-in for the Huawei ID sign-out result.
package com.huawei.hms.support.api.hwid;

public class SignOutResult {
}
