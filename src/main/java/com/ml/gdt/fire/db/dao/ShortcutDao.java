/*
 * Stores and lists Shortcut rows in SQLite through FireSqlHelper in the same way as the Request
 * DAO. It uses a singleton built lazily around the application context and a raw select whose
 * where clause is the caller's condition. Inserts replace on conflict and run under a lock on the
 * class. Each method closes the database handle it obtained before returning.
 */
package com.ml.gdt.fire.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ml.gdt.fire.db.FireSqlHelper;
import com.ml.gdt.fire.db.models.Shortcut;

import java.util.ArrayList;
import java.util.List;

public class ShortcutDao extends Dao<Shortcut> {

    private static ShortcutDao self;
    private static final String TAG = ShortcutDao.class.getSimpleName();

    private ShortcutDao(Context mApplicationContext, Class<Shortcut> tclass) {
        super(mApplicationContext, tclass);
    }

    /**
     * Creates the single instance on the first call and returns it. It keeps only the application
     * context so that no caller's context stays referenced from the static field.
     */
    public static ShortcutDao init(Context context) {
        if (self == null) {
            synchronized (ShortcutDao.class) {
                self = new ShortcutDao(context.getApplicationContext(), Shortcut.class);
            }
        }

        return self;
    }

    @Override
    public boolean update(Shortcut data) {
        return false;
    }

    @Override
    public List<Shortcut> list(String condition) {

        FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
        SQLiteDatabase db = helper.getRDb();
        List<Shortcut> objs = null;
        try {
            objs = new ArrayList<>();
            // The condition text follows where unchanged: the condition "id=3" yields "select *
            // from <TABLE_NAME> where id=3;". A null or empty condition returns every row.
            String sql = String.format("select * from %1$s %2$s;", TABLE_NAME, TextUtils.isEmpty(condition) ? "" : "where " + condition);
            Log.i(TAG, "get list :: sql=" + sql);
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                Shortcut o = new Shortcut(cursor);
                objs.add(o);
            }
            cursor.close();
        } catch (Exception e) {
            Log.i(TAG, " Exception :: " + e.getMessage());
            e.printStackTrace();
            // Any failure while querying or building a Shortcut returns null. A query that matches
            // no rows returns an empty list.
            objs = null;
        } finally {
            if (db != null) {
                // Guarding endTransaction keeps it from being called when no transaction is open;
                // list itself never begins one.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        }
        return objs;
    }

    @Override
    public Shortcut get(String condition) {
        return null;
    }

    @Override
    public boolean create(Shortcut data) {
        // The class-wide lock makes this insert wait for any batch insert already in progress.
        synchronized (ShortcutDao.class) {
            FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
            SQLiteDatabase db = helper.getWDb();
            try {
                // Because data is typed Shortcut, data.TABLE_NAME reads Shortcut's own field
                // "shortcuts", not the one FireModel derives. Returns true once the insert doesn't
                // throw.
                db.insertWithOnConflict(data.TABLE_NAME, null, data.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                return true;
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
            return false;
        }
    }

    @Override
    public boolean create(List<Shortcut> datas) {
        synchronized (ShortcutDao.class) {
            // Stays false unless every insert and the commit succeed. An empty list commits
            // nothing and returns true.
            boolean isSucc = false;
            Log.i(TAG, "create list " + datas);

            FireSqlHelper helper = FireSqlHelper.getHelper(mApplicationContext);
            SQLiteDatabase db = helper.getWDb();
            try {
                // One transaction for the batch: if any insert throws, the commit is skipped and
                // the endTransaction in finally discards every row inserted so far.
                db.beginTransaction();
                for (Shortcut data : datas) {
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
