/*
 * Turns the raw JSON of an IM custom attachment into a CustomMsg through Gson, logging the input
 * first.
 */
package com.daltavia.model.live.custom;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.elvavik.utils.Logger;

/**
 * 自定义消息解析器
 */
@Instrumented
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String TAG = "CustomAttachParser";

    @Override
    public MsgAttachment parse(String json) {
        CustomMsg attachment = null;
        try {
            Logger.i(TAG, json);
            attachment = GsonInstrumentation.fromJson(new Gson(), json, CustomMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }
}
