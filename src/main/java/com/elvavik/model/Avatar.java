package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member's avatar: its address and review status (0 passed).
 */
public class Avatar extends BaseObject {
    private static final long serialVersionUID = 1L;
    public String url;
    public int status;

    public Avatar() {
    }

    public Avatar(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        if ("url".equals(key)) {
            url = jsonObject.optString(key);
        } else if ("status".equals(key)) {
            status = jsonObject.optInt(key);
        }
    }
}
