package com.dravotra.sft.fresh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The mall's database: the `cache` table that CacheUtils keeps its objects in (favorites, cart,
 * addresses), one row per key with the time it was first kept; and `private_msg`, the private
 * messages that PrivateMsgDao keeps, where an `opened` of 0 marks one not yet read.
 */
public class FreshSQLHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "fresh.db";
	private static final int DB_VERSION = 1;
	private static FreshSQLHelper mHelper;

	private FreshSQLHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized FreshSQLHelper getHelper(Context context) {
		if (mHelper == null) {
			mHelper = new FreshSQLHelper(context.getApplicationContext());
		}
		return mHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table `cache` (`keyname` text primary key, `keyvalue` text, `update_time` text)");
		db.execSQL("create table `private_msg` (`id` text, `body` text, `created_at` text, `receiver_id` text, "
				+ "`member_id` text, `member_nickname` text, `member_avatar` text, `member_gender` integer, "
				+ "`opened` integer default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
