/*
 * Holds one zodiac sign's fortune reading as plain strings: an overall, love, health, work and
 * wealth index with a description for each, plus lucky color, lucky number, fast match, a
 * description and an update time. The constructor walks every key of a JSON object and passes each
 * one to initParamWithJsonAndKey. That method copies a recognised key's value into the matching
 * field through its setter. Unlike Plugin, PluginMenu and Share, it does not go through
 * PlayObject.initWithJson, so a failure is handled differently; the constructor's comment explains
 * how.
 */
package com.dravotra.horoscope.model;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星座运程模型
 */
public class Horoscope extends PlayObject {

    private static final long serialVersionUID = 1L;
    private String star_name;
    /**
     * Every field is a String filled straight from getString, so index values stay as text and no
     * numeric range is checked here. A field whose key is absent from the JSON stays null.
     */
    private String overview_index;
    private String overview_desc;
    private String love_index;
    private String love_desc;
    private String health_index;
    private String health_desc;
    private String work_index;
    private String work_desc;
    private String wealth_index;
    private String wealth_desc;
    private String lucky_color;
    private String lucky_number;
    private String fast_match;
    private String description;
    private String update_time;

    /**
     * A single try wraps the whole loop. The first key whose getString throws ends the loop, the
     * trace is printed, and every key not yet visited leaves its field null. Which fields survive
     * such a failure depends on the JSONObject iterator's key order. A null jsonObj makes keys()
     * throw a NullPointerException, which is caught the same way and gives an object with all
     * fields null.
     */
    public Horoscope(JSONObject jsonObj) {
        try {
            @SuppressWarnings("unchecked")
            Iterator<String> iterator = jsonObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                initParamWithJsonAndKey(jsonObj, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStar_name() {
        return star_name;
    }

    public void setStar_name(String star_name) {
        this.star_name = star_name;
    }

    public String getOverview_index() {
        return overview_index;
    }

    public void setOverview_index(String overview_index) {
        this.overview_index = overview_index;
    }

    public String getOverview_desc() {
        return overview_desc;
    }

    public void setOverview_desc(String overview_desc) {
        this.overview_desc = overview_desc;
    }

    public String getLove_index() {
        return love_index;
    }

    public void setLove_index(String love_index) {
        this.love_index = love_index;
    }

    public String getLove_desc() {
        return love_desc;
    }

    public void setLove_desc(String love_desc) {
        this.love_desc = love_desc;
    }

    public String getHealth_index() {
        return health_index;
    }

    public void setHealth_index(String health_index) {
        this.health_index = health_index;
    }

    public String getHealth_desc() {
        return health_desc;
    }

    public void setHealth_desc(String health_desc) {
        this.health_desc = health_desc;
    }

    public String getWork_index() {
        return work_index;
    }

    public void setWork_index(String work_index) {
        this.work_index = work_index;
    }

    public String getWork_desc() {
        return work_desc;
    }

    public void setWork_desc(String work_desc) {
        this.work_desc = work_desc;
    }

    public String getWealth_index() {
        return wealth_index;
    }

    public void setWealth_index(String wealth_index) {
        this.wealth_index = wealth_index;
    }

    public String getWealth_desc() {
        return wealth_desc;
    }

    public void setWealth_desc(String wealth_desc) {
        this.wealth_desc = wealth_desc;
    }

    public String getLucky_color() {
        return lucky_color;
    }

    public void setLucky_color(String locky_color) {
        this.lucky_color = locky_color;
    }

    public String getLucky_number() {
        return lucky_number;
    }

    public void setLucky_number(String locky_number) {
        this.lucky_number = locky_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getFast_match() {
        return fast_match;
    }

    public void setFast_match(String fast_match) {
        this.fast_match = fast_match;
    }

    @Override
    public String toString() {
        // Unset fields print as null, so keys missing from the parsed JSON show up directly in the
        // output.
        return "Horoscope [star_name=" + star_name + ", overview_index="
                + overview_index + ", overview_desc=" + overview_desc
                + ", love_index=" + love_index + ", love_desc=" + love_desc
                + ", health_index=" + health_index + ", health_desc="
                + health_desc + ", work_index=" + work_index + ", work_desc="
                + work_desc + ", wealth_index=" + wealth_index
                + ", wealth_desc=" + wealth_desc + ", lucky_color="
                + lucky_color + ", lucky_number=" + lucky_number
                + ", fast_match=" + fast_match + ", description=" + description
                + ", update_time=" + update_time + "]";
    }

    /**
     * Called once per key by the constructor. Each test compares the exact, case-sensitive key, so
     * "Love_index", for example, matches nothing and is silently ignored, as is any key not
     * listed. A JSONException from getString is not caught here; it propagates to the
     * constructor's catch.
     */
    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObj, String key)
            throws JSONException {
        if ("star_name".equals(key)) {
            setStar_name(jsonObj.getString(key));
        }

        if ("overview_index".equals(key)) {
            setOverview_index(jsonObj.getString(key));
        }

        if ("overview_desc".equals(key)) {
            setOverview_desc(jsonObj.getString(key));
        }

        if ("overview_index".equals(key)) {
            setOverview_index(jsonObj.getString(key));
        }

        if ("love_index".equals(key)) {
            setLove_index(jsonObj.getString(key));
        }

        if ("love_desc".equals(key)) {
            setLove_desc(jsonObj.getString(key));
        }

        if ("health_index".equals(key)) {
            setHealth_index(jsonObj.getString(key));
        }

        if ("health_desc".equals(key)) {
            setHealth_desc(jsonObj.getString(key));
        }

        if ("work_index".equals(key)) {
            setWork_index(jsonObj.getString(key));
        }

        if ("work_desc".equals(key)) {
            setWork_desc(jsonObj.getString(key));
        }

        if ("wealth_index".equals(key)) {
            setWealth_index(jsonObj.getString(key));
        }

        if ("wealth_desc".equals(key)) {
            setWealth_desc(jsonObj.getString(key));
        }

        if ("lucky_color".equals(key)) {
            setLucky_color(jsonObj.getString(key));
        }

        if ("lucky_number".equals(key)) {
            setLucky_number(jsonObj.getString(key));
        }

        if ("fast_match".equals(key)) {
            setFast_match(jsonObj.getString(key));
        }

        if ("description".equals(key)) {
            setDescription(jsonObj.getString(key));
        }

        // update_time stays a raw String here, while Plugin and Share parse their create_time into
        // a Date.
        if ("update_time".equals(key)) {
            setUpdate_time(jsonObj.getString(key));
        }
    }

}
