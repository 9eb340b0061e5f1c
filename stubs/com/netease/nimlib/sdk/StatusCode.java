// Stand-in for the NetEase IM SDK's online status.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, NET_BROKEN, KICKOUT, KICK_BY_OTHER_CLIENT
}
