/*
 * Holds one Request record and converts it between three forms: a database cursor row, a JSON
 * object, and the ContentValues used for inserts.
 */
package com.ml.gdt.fire.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ml.gdt.fire.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class Request extends FireModel implements Serializable {

    public String operator;
    public String province;
    public String createDate;

    public Request() {
        super();
    }

    /**
     * The cursor must already be on a row that has operator, province and create_date columns. A
     * missing column gives index -1, and reading that index fails.
     */
    public Request(Cursor cursor) {
        super(cursor);
        this.operator = cursor.getString(cursor.getColumnIndex("operator"));
        this.province = cursor.getString(cursor.getColumnIndex("province"));
        this.createDate = cursor.getString(cursor.getColumnIndex("create_date"));
    }

    /**
     * optString gives "" for a missing key. createDate is never set from JSON, so toContentValues
     * later fills it with the current date.
     */
    public Request(JSONObject json) {
        super(json);
        if (json != null) {
            this.operator = json.optString("operator");
            this.province = json.optString("province");
        }
    }

    @Override
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            // createDate is not written, so a record passed through toJSON and back loses its
            // stored date.
            object.put("operator", operator);
            object.put("province", province);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("operator", operator);
        values.put("province", province);
        // A null or empty createDate is replaced by today's date in yyyy-MM-dd form, produced by
        // DateUtils.
        values.put("create_date", TextUtils.isEmpty(createDate) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : createDate);
        return values;
    }
}
