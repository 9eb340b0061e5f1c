// Stand-in for the Huawei ID sign-in result.
package com.huawei.hms.support.api.hwid;

public class SignInHuaweiId {
    private final String accessToken;
    private final String displayName;

    public SignInHuaweiId(String accessToken, String displayName) {
        this.accessToken = accessToken;
        this.displayName = displayName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }
}
