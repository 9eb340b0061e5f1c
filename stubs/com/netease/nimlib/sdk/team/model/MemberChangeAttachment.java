// Stand-in for the NetEase IM SDK's team member change notification.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;

public class MemberChangeAttachment extends NotificationAttachment {
    private final List<String> targets;

    public MemberChangeAttachment(NotificationType type, List<String> targets) {
        super(type);
        this.targets = targets;
    }

    /** A copy each time: the app adds the sender to the list it gets. */
    public ArrayList<String> getTargets() {
        return targets == null ? new ArrayList<String>() : new ArrayList<>(targets);
    }
}
