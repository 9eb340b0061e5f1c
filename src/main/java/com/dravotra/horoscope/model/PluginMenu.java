/*
 * Models one plugin menu entry that may hold child entries of the same type, so a JSON menu
 * becomes a tree. The JSON constructor runs PlayObject.initWithJson. Each child object under
 * "items" is turned into a PluginMenu by that same constructor, recursing to any depth.
 */
package com.dravotra.horoscope.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginMenu extends PlayObject {

    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private long plugin_id;
    private long parent_id;
    private String event_type;
    private String event_value;
    /**
     * True only when the JSON "need_login" value reads as the integer 1.
     */
    private boolean need_login;
    /**
     * Null unless "items" is a non-empty array, so a leaf entry returns null from getItems, not an
     * empty list.
     */
    private List<PluginMenu> items;

    public PluginMenu() {
    }

    public PluginMenu(JSONObject jsonObject) {
        super.initWithJson(jsonObject);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPlugin_id() {
        return plugin_id;
    }

    public void setPlugin_id(long plugin_id) {
        this.plugin_id = plugin_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public boolean isNeed_login() {
        return need_login;
    }

    public void setNeed_login(boolean need_login) {
        this.need_login = need_login;
    }

    public List<PluginMenu> getItems() {
        return items;
    }

    public void setItems(List<PluginMenu> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "PluginMenu [id=" + id + ", name=" + name + ", plugin_id="
                + plugin_id + ", parent_id=" + parent_id + ", event_type="
                + event_type + ", event_value=" + event_value + ", need_login="
                + need_login + ", items=" + items + "]";
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
            throws JSONException {
        // blvalue is always true, so the need_login branch reduces to ivalue == 1.
        boolean blvalue = true;
        long lvalue = jsonObject.optLong(key);
        int ivalue = jsonObject.optInt(key);
        String simepleValue = jsonObject.optString(key);

        // The entry id comes from "_id"; plugin_id and parent_id are read as plain longs and are 0
        // when absent.
        if ("_id".equals(key)) {
            setId(lvalue);
        } else if ("name".equals(key)) {
            setName(simepleValue);
        } else if ("plugin_id".equals(key)) {
            setPlugin_id(lvalue);
        } else if ("parent_id".equals(key)) {
            setParent_id(lvalue);
        } else if ("event_type".equals(key)) {
            setEvent_type(simepleValue);
        } else if ("event_value".equals(key)) {
            setEvent_value(simepleValue);
        } else if ("need_login".equals(key)) {
            // Example: 1 gives true, while 0, 2, a missing value or a non-numeric string (optInt
            // falls back to 0) all give false.
            setNeed_login(ivalue == 1 ? blvalue : !blvalue);
        } else if ("items".equals(key)) {
            // If any element is not a JSON object, getJSONObject throws before setItems runs.
            // initWithJson then drops the exception, so children already built are discarded and
            // items keeps its earlier value.
            JSONArray ja = jsonObject.optJSONArray(key);
            if (ja != null && ja.length() > 0) {
                List<PluginMenu> items = new ArrayList<PluginMenu>();
                for (int i = 0; i < ja.length(); i++) {
                    PluginMenu menu = new PluginMenu(ja.getJSONObject(i));
                    items.add(menu);
                }
                setItems(items);
            }
        }
    }

}
