// Stand-in for Apollo Android 1.x's response reader over one JSON object.
package com.apollographql.apollo.api;

import org.json.JSONObject;

public class ResponseReader {
    private final JSONObject json;

    public ResponseReader(JSONObject json) {
        this.json = json;
    }

    public Integer readInt(String field) {
        return json.isNull(field) ? null : json.optInt(field);
    }

    public <T> T readObject(String field, ResponseFieldMapper<T> mapper) {
        JSONObject object = json.optJSONObject(field);
        return object == null ? null : mapper.map(new ResponseReader(object));
    }
}
