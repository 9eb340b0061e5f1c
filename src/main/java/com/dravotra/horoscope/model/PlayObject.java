/*
 * Base type for the JSON-built models: subclasses fill one field per key in
 * initParamWithJsonAndKey, and initWithJson applies that over a whole object. Plugin, PluginMenu
 * and Share call initWithJson from their JSON constructors.
 */
package com.dravotra.horoscope.model;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for models filled from JSON objects
 */
public abstract class PlayObject implements Serializable {

    private static final long serialVersionUID = 1L;
    int identifer;

    /**
     * Null input does nothing. An exception from one key is swallowed so the remaining keys are
     * still applied, and the failing key's field keeps its prior value.
     */
    public void initWithJson(JSONObject jsonObject) {
        if (jsonObject == null)
            return;

        @SuppressWarnings("unchecked")
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                initParamWithJsonAndKey(jsonObject, key);
            } catch (Exception e) {
            }
        }
    }

    public int getIdentifer() {
        return identifer;
    }

    public void setIdentifer(int identifer) {
        this.identifer = identifer;
    }

    public abstract void initParamWithJsonAndKey(JSONObject jsonObj,
                                                 String key) throws JSONException;
}
