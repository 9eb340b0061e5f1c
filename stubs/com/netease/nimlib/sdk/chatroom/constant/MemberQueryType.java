// Stand-in for the NetEase IM SDK's chat room member query type; everyone who enters is a guest here.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    GUEST
}
