package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member's basic facts, all kept as text as the server sends them.
 */
public class Infos extends BaseObject {
    private static final long serialVersionUID = 1L;
    private String nickname;
    private String sex;
    private String age;
    private String height;
    private String location;

    public Infos() {
    }

    public Infos(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        String value = jsonObject.optString(key);
        if ("nickname".equals(key)) {
            nickname = value;
        } else if ("sex".equals(key)) {
            sex = value;
        } else if ("age".equals(key)) {
            age = value;
        } else if ("height".equals(key)) {
            height = value;
        } else if ("location".equals(key)) {
            location = value;
        }
    }
}
