package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member's dating declaration.
 */
public class Monologue extends BaseObject {
    private static final long serialVersionUID = 1L;
    private String declaration;

    public Monologue() {
    }

    public Monologue(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public String getDeclaration() {
        return declaration;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        if ("declaration".equals(key)) {
            declaration = jsonObject.optString(key);
        }
    }
}
