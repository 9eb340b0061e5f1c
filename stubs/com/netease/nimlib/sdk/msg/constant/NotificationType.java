// Stand-in for the NetEase IM SDK's team notification types, with the values the app switches on.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    InviteMember(0), KickMember(1), DismissTeam(4), AddTeamManager(7), RemoveTeamManager(8), MuteTeamMember(10);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
