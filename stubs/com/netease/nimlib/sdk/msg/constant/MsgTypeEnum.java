// Stand-in for the NetEase IM SDK's message types, each with the short tip that stands for it in a summary.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(""), image("[image]"), audio("[audio]"), custom("[custom]"), notification("[notification]"), tip("[tip]");

    private final String sendMessageTip;

    MsgTypeEnum(String sendMessageTip) {
        this.sendMessageTip = sendMessageTip;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }
}
