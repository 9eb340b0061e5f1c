/*
 * Holds one Shortcut record and maps it between a cursor row, JSON and ContentValues. The two
 * outside forms use different names for the same fields: the JSON keys url and icon correspond to
 * the database columns web_url and icon_url.
 */
package com.ml.gdt.fire.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ml.gdt.fire.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class Shortcut extends FireModel implements Serializable {

    /**
     * This field hides FireModel's TABLE_NAME. Access through a Shortcut-typed reference reads
     * this field, and access through a FireModel reference reads the inherited one; both hold
     * "shortcuts".
     */
    public String TABLE_NAME = "shortcuts";

    public int id;
    public String title;
    public String webURL;
    public String iconURL;
    public String createDate;


    public Shortcut() {
        super();
    }

    /**
     * The cursor must be on a row that has the columns id, title, web_url, icon_url and
     * create_date.
     */
    public Shortcut(Cursor cursor) {
        super(cursor);
        this.id = cursor.getInt(cursor.getColumnIndex("id"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.webURL = cursor.getString(cursor.getColumnIndex("web_url"));
        this.iconURL = cursor.getString(cursor.getColumnIndex("icon_url"));
        this.createDate = cursor.getString(cursor.getColumnIndex("create_date"));
    }

    /**
     * If "id" is missing, optInt leaves id at 0, and missing strings become "". createDate is not
     * read from JSON.
     */
    public Shortcut(JSONObject json) {
        super(json);
        if (json != null) {
            this.id = json.optInt("id");
            this.title = json.optString("title");
            this.iconURL = json.optString("icon");
            this.webURL = json.optString("url");
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("title", title);
            // The keys match the JSON constructor's keys, so toJSON output can be passed back to
            // that constructor.
            object.put("url", webURL);
            object.put("icon", iconURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", this.id);
        values.put("title", this.title);
        values.put("icon_url", this.iconURL);
        values.put("web_url", this.webURL);
        // If no date was loaded, the insert stamps today's date in yyyy-MM-dd form.
        values.put("create_date", TextUtils.isEmpty(createDate) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : createDate);
        return values;
    }
}
