package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One photo of a member's album.
 */
public class Photo extends BaseObject {
    private static final long serialVersionUID = 1L;
    private String id;
    private String url;

    public Photo() {
    }

    public Photo(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        if ("id".equals(key)) {
            id = jsonObject.optString(key);
        } else if ("url".equals(key)) {
            url = jsonObject.optString(key);
        }
    }
}
