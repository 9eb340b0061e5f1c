package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One profile tag: type is its group (for example "个人爱好"), value its text.
 */
public class Tag extends BaseObject {
    private static final long serialVersionUID = 1L;
    private String type;
    private String value;

    public Tag() {
    }

    public Tag(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        if ("type".equals(key)) {
            type = jsonObject.optString(key);
        } else if ("value".equals(key)) {
            value = jsonObject.optString(key);
        }
    }
}
