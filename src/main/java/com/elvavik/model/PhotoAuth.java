package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo verification of a member; status 1 and 2 count as verified (Member.isAuthMember).
 */
public class PhotoAuth extends BaseObject {
    private static final long serialVersionUID = 1L;
    public int status;

    public PhotoAuth() {
    }

    public PhotoAuth(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        if ("status".equals(key)) {
            status = jsonObject.optInt(key);
        }
    }
}
