/*
 * Base for Sugar ORM records that are also Serializable and usable as NetEase IM message
 * attachments. toString and toJson both render the object as JSON through the shared Gson from
 * CommonUtils.
 */
package com.daltavia.model;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.orm.SugarRecord;
import com.elvavik.common.CommonUtils;

import java.io.Serializable;

@Instrumented
public class BaseModel extends SugarRecord implements Serializable, MsgAttachment {
    /**
     * Serialized through New Relic's GsonInstrumentation wrapper.
     */
    @Override
    public String toString() {
        Gson gson = CommonUtils.gson();
        return !(gson instanceof Gson) ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
    }

    @Override
    public String toJson(boolean isMine) {
        Gson gson = CommonUtils.gson();
        return !(gson instanceof Gson) ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
    }
}
