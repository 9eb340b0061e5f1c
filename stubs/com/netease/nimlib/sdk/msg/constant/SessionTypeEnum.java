// Stand-in for the NetEase IM SDK's session types.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /** P2P: the server's own messages to one account. */
    P2P, Team, ChatRoom
}
