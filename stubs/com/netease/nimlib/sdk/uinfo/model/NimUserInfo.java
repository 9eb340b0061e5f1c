// Stand-in for the NetEase IM SDK's user profile.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo {
    String getAccount();

    String getName();

    String getAvatar();

    GenderEnum getGenderEnum();
}
