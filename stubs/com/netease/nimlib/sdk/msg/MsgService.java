// Stand-in for the NetEase IM SDK's message service: sent messages are kept for history.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimStore.parser = parser;
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (!NimStore.loggedIn()) {
            return InvocationFuture.failed(NimStore.OFFLINE);
        }
        IMMessage kept = new IMMessage(message);
        NimStore.messages.add(kept);
        if (NimStore.fromOther(kept)) {
            NimStore.tell(NimStore.messageObservers, Collections.singletonList(kept));
        }
        return InvocationFuture.success(null);
    }

    /** Attachments are never stored elsewhere, so one whose file is not on this device cannot be had. */
    public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return message.getAttachStatus() == AttachStatusEnum.transferred
                ? InvocationFuture.<Void>success(null) : InvocationFuture.<Void>failed(NimStore.NOT_FOUND);
    }

    /** Up to limit messages of the session, oldest first, skipping the newest offset ones. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType, long offset, int limit) {
        List<IMMessage> session = new ArrayList<>();
        for (IMMessage message : NimStore.messages) {
            if (message.getSessionType() == sessionType && message.getSessionId() != null && message.getSessionId().equals(sessionId)) {
                session.add(message);
            }
        }
        int end = (int) Math.max(0, session.size() - offset);
        int start = Math.max(0, end - limit);
        return InvocationFuture.success(new ArrayList<>(session.subList(start, end)));
    }
}
