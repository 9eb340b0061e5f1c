/*
 * Opens divine.db through SQLiteOpenHelper and builds it from the asset script divine.sql. The
 * script is read as UTF-8 and split on semicolons into statements kept in the static list
 * TABLE_CRATE_SQLS. The list runs in one transaction on create, on upgrade and on each initDBData
 * call. A failing statement is logged and skipped, and the transaction still commits.
 */
package com.dravotra.horoscope.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravotra.horoscope.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaySQLHelper extends SQLiteOpenHelper {
	private static final String SQL_FILE_NAME = "divine.sql";
	public static final String TAG = PlaySQLHelper.class.getSimpleName();
	public static final String DB_NAME = "divine.db";
	public static final int DB_VERSION = 5; // 数据库版本
	/**
	 * Shared by every instance. The constructor and initDBData both clear and refill it from the
	 * script.
	 */
	public static List<String> TABLE_CRATE_SQLS = new ArrayList<String>();

	public PlaySQLHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DB_NAME, factory, version);
		// Clearing first keeps a second helper from appending the script's statements twice.
		TABLE_CRATE_SQLS.clear();
		List<String> sqList = initSqls(context, SQL_FILE_NAME);
		if (sqList != null) {
			TABLE_CRATE_SQLS.addAll(sqList);
		}
	}

	private static List<String> initSqls(Context context, String filename) {
		try {
			StringBuffer stringBuffer = new StringBuffer("");
			InputStream stream = context.getAssets().open(filename);
			BufferedReader reader = null;
			reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Each line is prefixed with a newline and the first one is dropped below. For
				// example, lines "A;" and "B;" give "A;\nB;", which splits into "A" and "\nB";
				// split drops the trailing empty string.
				stringBuffer.append("\n" + line);
			}
			stream.close();
			reader.close();
			String[] sqlStrs = stringBuffer.toString().replaceFirst("\n", "")
					.split(";");
			return Arrays.asList(sqlStrs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On a read failure the callers skip addAll, so the list stays empty and nothing runs.
		return null;
	}
	public static void initDBData(SQLiteDatabase db, Context context){
		try {
			TABLE_CRATE_SQLS.clear();
			List<String> sqList = initSqls(context, SQL_FILE_NAME);
			if (sqList != null) {
				TABLE_CRATE_SQLS.addAll(sqList);
			}
			executeBatchSqls(db, TABLE_CRATE_SQLS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static void executeBatchSqls(SQLiteDatabase db, List<String> sqls) {
		try {
			if (sqls != null) {
				db.beginTransaction();
				for (String sql : sqls) {
					// Skips empty fragments, such as the one between ";;".
					if (sql != null && sql.length() > 0) {
						// The per-statement catch keeps the transaction open, so later statements
						// still run and the ones that succeeded are committed.
						try {
							db.execSQL(sql);
							Logger.v(TAG, sql);
						} catch (Exception e) {
							Logger.e(TAG, "e," + e.getMessage());
							e.printStackTrace();
						}
					}
				}
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建表
		Logger.d(TAG, " create talbe " + PlaySQLHelper.DB_NAME);
		executeBatchSqls(db, TABLE_CRATE_SQLS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Logger.d(TAG, " drop talbe " + PlaySQLHelper.DB_NAME);
		// Upgrade replays the same whole script; there are no steps specific to a version.
		executeBatchSqls(db, TABLE_CRATE_SQLS);
	}
}
