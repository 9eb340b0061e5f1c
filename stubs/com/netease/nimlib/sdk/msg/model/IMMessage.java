// Stand-in for the NetEase IM SDK's message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public class IMMessage implements Serializable {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final long time;
    private String fromAccount;
    private String content;
    private Map<String, Object> remoteExtension;
    private MsgAttachment attachment;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.time = System.currentTimeMillis();
        this.fromAccount = NimStore.account;
    }

    /**
     * The copy that the other end gets: a custom attachment travels as its JSON and is read back
     * by the parser the app registered.
     */
    public IMMessage(IMMessage sent) {
        sessionId = sent.sessionId;
        sessionType = sent.sessionType;
        msgType = sent.msgType;
        time = sent.time;
        fromAccount = sent.fromAccount;
        content = sent.content;
        remoteExtension = sent.remoteExtension;
        attachment = sent.attachment;
        if (msgType == MsgTypeEnum.custom && attachment != null && NimStore.parser != null) {
            attachment = NimStore.parser.parse(attachment.toJson(true));
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public long getTime() {
        return time;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    /** The sender's name, from the profile that the IM server keeps for its account. */
    public String getFromNick() {
        NimUserInfo sender = fromAccount == null ? null : NimStore.profiles.get(fromAccount);
        return sender == null ? "" : sender.getName();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public MsgDirectionEnum getDirect() {
        return NimStore.fromOther(this) ? MsgDirectionEnum.In : MsgDirectionEnum.Out;
    }

    /** A file attachment counts as transferred while its file is on this device. */
    public AttachStatusEnum getAttachStatus() {
        if (attachment instanceof FileAttachment) {
            String path = ((FileAttachment) attachment).getPath();
            if (path != null && new File(path).exists()) {
                return AttachStatusEnum.transferred;
            }
        }
        return AttachStatusEnum.def;
    }
}
