/*
 * Base type for the SQLite-backed models. It fixes a per-class table name and requires every
 * subclass to convert itself to JSON and to ContentValues.
 */
package com.ml.gdt.fire.db.models;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class FireModel implements Serializable {

    public final String TABLE_NAME;

    public FireModel() {
        // The table name comes from the runtime class: Request gives "requests" and Shortcut gives
        // "shortcuts". Because the field is final, each constructor must assign it in the same
        // way.
        TABLE_NAME = this.getClass().getSimpleName().toLowerCase() + "s";
    }

    public FireModel(Cursor cursor) {
        TABLE_NAME = this.getClass().getSimpleName().toLowerCase() + "s";
    }

    public FireModel(JSONObject json) {
        TABLE_NAME = this.getClass().getSimpleName().toLowerCase() + "s";
    }

    abstract public JSONObject toJSON();

    abstract public ContentValues toContentValues();


}
