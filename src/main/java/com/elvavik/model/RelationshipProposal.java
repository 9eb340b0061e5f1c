package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a member asks of a partner, as display text, plus a free remark.
 */
public class RelationshipProposal extends BaseObject {
    private static final long serialVersionUID = 1L;
    private String age;
    private String education;
    private String height;
    private String location;
    private String salary;
    public String remarks;

    public RelationshipProposal() {
    }

    public RelationshipProposal(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public String getAge() {
        return age;
    }

    public String getEducation() {
        return education;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    public String getSalary() {
        return salary;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key) throws JSONException {
        String value = jsonObject.optString(key);
        if ("age".equals(key)) {
            age = value;
        } else if ("education".equals(key)) {
            education = value;
        } else if ("height".equals(key)) {
            height = value;
        } else if ("location".equals(key)) {
            location = value;
        } else if ("salary".equals(key)) {
            salary = value;
        } else if ("remarks".equals(key)) {
            remarks = value;
        }
    }
}
