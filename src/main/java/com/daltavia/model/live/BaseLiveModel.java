/*
 * Base for live-room models that serves them as message attachments, serializing each whole object
 * to JSON through a shared Gson instance.
 */
package com.daltavia.model.live;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.elvavik.common.CommonUtils;

import java.io.Serializable;

/**
 * 基础Model实现了MsgAttachment接口
 */
public abstract class BaseLiveModel implements MsgAttachment, Serializable {

    @Override
    public String toJson(boolean send) {
        return  CommonUtils.gson().toJson(this);
    }
}
