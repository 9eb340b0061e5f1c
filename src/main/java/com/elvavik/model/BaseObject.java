/*
 * Base for models filled from org.json data. initWithJson keeps the raw JSON text in json, then
 * passes each top-level key to the subclass's initParamWithJsonAndKey. The class also acts as a
 * NIM message attachment, and its toJson serializes the whole object with the shared Gson from
 * CommonUtils.
 */
package com.elvavik.model;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.elvavik.common.CommonUtils;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class BaseObject implements MsgAttachment, Serializable {

    public String json;

    public abstract void initParamWithJsonAndKey(JSONObject mainJSON,
                                                 String key) throws JSONException;

    public void initWithJson(JSONObject mainJSON) {
        if (mainJSON == null)
            return;
        this.json = mainJSON instanceof JSONObject ? JSONObjectInstrumentation.toString(mainJSON) : mainJSON.toString();
        Iterator<?> keyIt = mainJSON.keys();
        while (keyIt.hasNext()) {
            String myKey = (String) keyIt.next();
            // Each key is handled on its own: an exception for one key is printed and skipped, so
            // the remaining keys still load.
            try {
                initParamWithJsonAndKey(mainJSON, myKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toJson(boolean send) {
        Gson gson = CommonUtils.gson();
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }

}
