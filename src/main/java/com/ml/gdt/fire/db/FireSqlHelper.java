package com.ml.gdt.fire.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the models in com.ml.gdt.fire.db.models, one table each.
 */
public class FireSqlHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "fire.db";
    private static final int DB_VERSION = 1;
    private static FireSqlHelper helper;

    private FireSqlHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized FireSqlHelper getHelper(Context context) {
        if (helper == null) {
            helper = new FireSqlHelper(context.getApplicationContext());
        }
        return helper;
    }

    public SQLiteDatabase getRDb() {
        return getReadableDatabase();
    }

    public SQLiteDatabase getWDb() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table requests (operator text, province text, create_date text)");
        db.execSQL("create table shortcuts (id integer primary key, title text, icon_url text, web_url text, create_date text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
