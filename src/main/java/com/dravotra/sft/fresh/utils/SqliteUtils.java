package com.dravotra.sft.fresh.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.sft.fresh.db.FreshSQLHelper;

/**
 * Database handles on the mall's database (FreshSQLHelper) for the DAOs; a DAO closes the handle it
 * got when it is done.
 */
public class SqliteUtils {
	private static SqliteUtils instance;
	private FreshSQLHelper helper;

	private SqliteUtils(Context context) {
		helper = FreshSQLHelper.getHelper(context);
	}

	public static synchronized SqliteUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SqliteUtils(context);
		}
		return instance;
	}

	public SQLiteDatabase getWDb() {
		return helper.getWritableDatabase();
	}

	public SQLiteDatabase getRDb() {
		return helper.getReadableDatabase();
	}
}
