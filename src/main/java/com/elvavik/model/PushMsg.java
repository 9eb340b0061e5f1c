package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message: its type, the payload (JSON text of the object it carries), the text to
 * show, and when it was sent (ms).
 */
public class PushMsg extends BaseObject {
    private static final long serialVersionUID = 1L;
    public String type;
    public String action;
    public String content;
    public String desc;
    public long timestamp;

    public PushMsg(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    /**
     * True when the message is older than limit ms; a message without a send time never is.
     */
    public boolean outDate(long limit) {
        return timestamp > 0 && System.currentTimeMillis() - timestamp > limit;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        if ("type".equals(key)) {
            type = jsonObject.optString(key);
        } else if ("action".equals(key)) {
            action = jsonObject.optString(key);
        } else if ("content".equals(key)) {
            content = jsonObject.optString(key);
        } else if ("desc".equals(key)) {
            desc = jsonObject.optString(key);
        } else if ("timestamp".equals(key)) {
            timestamp = jsonObject.optLong(key);
        }
    }
}
