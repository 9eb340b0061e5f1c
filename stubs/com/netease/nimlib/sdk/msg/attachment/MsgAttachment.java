// Stand-in for the NetEase IM SDK's message attachment: it travels as the JSON it writes.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
