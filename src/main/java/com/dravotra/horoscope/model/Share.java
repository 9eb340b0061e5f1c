/*
 * Models one share record read from JSON via PlayObject.initWithJson and initParamWithJsonAndKey.
 * user_id and content_id are read with optLong, the other text fields with optString. create_time
 * is parsed by DateUtils.parseDate with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.dravotra.horoscope.model;

import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Share extends PlayObject {

    private static final long serialVersionUID = 1L;
    private static final String TAG = Share.class.getSimpleName();

    /**
     * Unlike in Plugin and PluginMenu, the id here is kept as a String, taken as is from the "_id"
     * key.
     */
    private String _id;
    private long user_id;
    private String share_type;
    private long content_id;
    private String share_img_url;
    private String share_desc;
    private Date create_time;

    public Share() {
    }

    /**
     * Null JSON leaves every field at its default, because initWithJson returns at once.
     */
    public Share(JSONObject jsonObject) {
        super.initWithJson(jsonObject);
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public long getContent_id() {
        return content_id;
    }

    public void setContent_id(long content_id) {
        this.content_id = content_id;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    @Override
    public String toString() {
        return "Share [_id=" + _id + ", user_id=" + user_id + ", share_type="
                + share_type + ", content_id=" + content_id
                + ", share_img_url=" + share_img_url + ", share_desc="
                + share_desc + ", create_time=" + create_time + "]";
    }

    @Override
    public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
            throws JSONException {
        // Both lookups run for every key. A missing or non-numeric user_id or content_id becomes
        // 0, and a missing text value becomes the empty string rather than null.
        long lvalue = jsonObject.optLong(key);
        String simepleValue = jsonObject.optString(key);

        if ("_id".equals(key)) {
            set_id(simepleValue);
        } else if ("user_id".equals(key)) {
            setUser_id(lvalue);
        } else if ("share_type".equals(key)) {
            setShare_type(simepleValue);
        } else if ("content_id".equals(key)) {
            setContent_id(lvalue);
        } else if ("share_img_url".equals(key)) {
            setShare_img_url(simepleValue);
        } else if ("share_desc".equals(key)) {
            setShare_desc(simepleValue);
        } else if ("create_time".equals(key)) {
            // The text must match yyyy-MM-dd HH:mm:ss, with HH as a 24-hour hour; Plugin parses
            // its create_time the same way.
            setCreate_time(DateUtils.parseDate(simepleValue,
                    "yyyy-MM-dd HH:mm:ss"));
        }
    }

}
