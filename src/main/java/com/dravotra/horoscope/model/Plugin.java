/*
 * Models a plugin and its menu tree, built from a JSON object through PlayObject.initWithJson,
 * which calls initParamWithJsonAndKey once per key. Scalar keys go to setters, "type" goes through
 * PluginType.getPluginType and "create_time" through DateUtils.parseDate. "menus" becomes a list
 * of PluginMenu objects, each of which parses its own nested items.
 */
package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin extends PlayObject {

    private static final long serialVersionUID = 1L;
    /**
     * Filled from the JSON key "_id", not "id".
     */
    private long id;
    private String name;
    private String avartar;
    private String desc;
    /**
     * Null when the JSON type string is missing or is neither "system" nor "ordinary".
     */
    private PluginType type;
    private int avaliable_version;
    private long follower_num;
    private Date create_time;
    /**
     * Stays null unless the JSON holds a non-empty "menus" array; an empty array also leaves it
     * null rather than an empty list.
     */
    private List<PluginMenu> menus;
    private boolean meFollowed = false;

    public Plugin() {
    }

    public Plugin(String name) {
        this.name = name;
    }

    public Plugin(JSONObject jsonObject) {
        super.initWithJson(jsonObject);
    }

    @Override
    public String toString() {
        return "Plugin [id=" + id + ", name=" + name + ", avartar=" + avartar
                + ", desc=" + desc + ", type=" + type + ", avaliable_version="
                + avaliable_version + ", follower_num=" + follower_num
                + ", create_time=" + create_time + ", menus=" + menus
                + ", meFollowed=" + meFollowed + "]";
    }

    public boolean isMeFollowed() {
        return meFollowed;
    }

    public void setMeFollowed(boolean meFollowed) {
        this.meFollowed = meFollowed;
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

    public String getAvartar() {
        return avartar;
    }

    public void setAvartar(String avartar) {
        this.avartar = avartar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public PluginType getType() {
        return type;
    }

    public void setType(PluginType type) {
        this.type = type;
    }

    public long getFollower_num() {
        return follower_num;
    }

    public void setFollower_num(long follower_num) {
        this.follower_num = follower_num;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public int getAvaliable_version() {
        return avaliable_version;
    }

    public void setAvaliable_version(int avaliable_version) {
        this.avaliable_version = avaliable_version;
    }

    public List<PluginMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<PluginMenu> menus) {
        this.menus = menus;
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
            throws JSONException {
        // All three opt lookups run for every key before the key is matched, so each conversion
        // falls back quietly. optLong and optInt give 0 and optString gives "" when the value is
        // missing or not convertible; for example, "follower_num": "many" yields 0.
        long lvalue = jsonObject.optLong(key);
        int ivalue = jsonObject.optInt(key);
        String simepleValue = jsonObject.optString(key);

        if ("_id".equals(key)) {
            setId(lvalue);
        } else if ("name".equals(key)) {
            setName(simepleValue);
        } else if ("avartar".equals(key)) {
            setAvartar(simepleValue);
        } else if ("desc".equals(key)) {
            setDesc(simepleValue);
        } else if ("type".equals(key)) {
            setType(PluginType.getPluginType(simepleValue));
        } else if ("avaliable_version".equals(key)) {
            setAvaliable_version(ivalue);
        } else if ("avaliable_version".equals(key)) {
            setAvaliable_version(ivalue);
        } else if ("me_followed".equals(key)) {
            // optBoolean gives false for a missing or non-boolean value, which matches the field's
            // default.
            setMeFollowed(jsonObject.optBoolean(key));
        } else if ("follower_num".equals(key)) {
            setFollower_num(lvalue);
        } else if ("create_time".equals(key)) {
            setCreate_time(DateUtils.parseDate(simepleValue,
                    "yyyy-MM-dd HH:mm:ss"));
        } else if ("menus".equals(key)) {
            // If any element is not a JSON object, getJSONObject throws before setMenus runs.
            // initWithJson then swallows the exception, so menus keeps its earlier value.
            JSONArray ja = jsonObject.optJSONArray(key);
            if (ja != null && ja.length() > 0) {
                List<PluginMenu> menus = new ArrayList<PluginMenu>();
                for (int i = 0; i < ja.length(); i++) {
                    PluginMenu menu = new PluginMenu(ja.getJSONObject(i));
                    menus.add(menu);
                }
                setMenus(menus);
            }
        }
    }

}
