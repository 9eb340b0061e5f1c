/*
 * Reads and writes Request rows in SQLite through database handles taken from FireSqlHelper. One
 * shared instance is created by init from the application context. list and get build a raw select
 * from the caller's condition text and turn each cursor row into a Request. Both create methods
 * insert with replace-on-conflict while holding a lock on the class. Every method closes the
 * handle it obtained before it returns.
 */
package com.ml.gdt.fire.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ml.gdt.fire.db.FireSqlHelper;
import com.ml.gdt.fire.db.models.Request;

import java.util.ArrayList;
import java.util.List;

public class RequestDao extends Dao<Request> {

    private static RequestDao self;
    private static final String TAG = RequestDao.class.getSimpleName();

    private RequestDao(Context mApplicationContext, Class<Request> tclass) {
        super(mApplicationContext, tclass);
    }

    /**
     * Returns the shared instance and creates it on the first call. Only the application context
     * is kept, so a short-lived context such as an activity passed in here is not retained by the
     * static instance.
     */
    public static RequestDao init(Context context) {
        if (self == null) {
            synchronized (RequestDao.class) {
                self = new RequestDao(context.getApplicationContext(), Request.class);
            }
        }

        return self;
    }

    @Override
    public boolean update(Request data) {
        return false;
    }

    @Override
    public List<Request> list(String condition) {

        FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
        SQLiteDatabase db = helper.getRDb();
        // On any exception this stays null, not an empty list, so callers can tell a failed query
        // (null) from one that matched no rows (empty list).
        List<Request> objs = null;
        try {
            objs = new ArrayList<>();
            // The condition is pasted in verbatim after where: the condition "province='x'" gives
            // "select * from <TABLE_NAME> where province='x';". An empty or null condition selects
            // every row.
            String sql = String.format("select * from %1$s %2$s;", TABLE_NAME, TextUtils.isEmpty(condition) ? "" : "where " + condition);
            Log.i(TAG, "get list :: sql=" + sql);
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Request o = new Request(cursor);
                objs.add(o);
            }
            cursor.close();
        } catch (Exception e) {
            Log.i(TAG, " Exception :: " + e.getMessage());
            e.printStackTrace();
            objs = null;
        } finally {
            if (db != null) {
                // Closing here releases the handle on success and on failure alike, so the next
                // call obtains a fresh one from the helper.
                db.close();
            }
        }

        return objs;
    }

    @Override
    public Request get(String condition) {
        FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
        SQLiteDatabase db = helper.getRDb();
        Request obj = null;
        try {
            // limit 1 makes only the first matching row in the database's order be read. With no
            // match, or after an exception, the method returns null.
            String sql = String.format("select * from %1$s %2$s limit 1;", TABLE_NAME, TextUtils.isEmpty(condition) ? "" : "where " + condition);
            Log.i(TAG, "get :: sql=" + sql);
            Cursor cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                obj = new Request(cursor);
            }
            cursor.close();
        } catch (Exception e) {
            Log.i(TAG, " Exception :: " + e.getMessage());
            e.printStackTrace();
            obj = null;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return obj;
    }

    @Override
    public boolean create(Request data) {
        // Locking on the class object makes writes from both create methods run one at a time
        // across threads.
        synchronized (RequestDao.class) {
            FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
            SQLiteDatabase db = helper.getWDb();
            try {
                // CONFLICT_REPLACE deletes any existing row that clashes on a unique constraint
                // and inserts this one in its place. true is returned once the call doesn't throw,
                // and the finally block still closes the handle before that value reaches the
                // caller.
                db.insertWithOnConflict(data.TABLE_NAME, null, data.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (db != null) {
                    // No transaction is begun in this method; the check guards endTransaction,
                    // which throws when no transaction is open.
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                    db.close();
                }
            }
            return false;
        }
    }

    @Override
    public boolean create(List<Request> datas) {
        synchronized (RequestDao.class) {
            // An empty list commits nothing and still returns true. A null list throws inside the
            // try and returns false.
            boolean isSucc = false;
            Log.i(TAG, "create list " + datas);

            FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
            SQLiteDatabase db = helper.getWDb();
            try {
                // All inserts share one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and the endTransaction in finally rolls back
                // the whole batch, so the method returns false.
                db.beginTransaction();
                for (Request data : datas) {
                    db.insertWithOnConflict(data.TABLE_NAME, null, data.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                isSucc = true;
            } catch (Exception e) {
                Log.e(TAG, "" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (db != null) {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                    db.close();
                }
            }
            return isSucc;
        }

    }
}
