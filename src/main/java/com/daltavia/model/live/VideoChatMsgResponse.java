package com.daltavia.model.live;

import com.daltavia.model.ExtendInfo;

/**
 * Result of a video room chat message: push_msg "success" when it may be shown, with the
 * extension to send along.
 */
public class VideoChatMsgResponse extends BaseLiveModel {
    public String content;
    public String push_msg;
    public ExtendInfo ext;
}
