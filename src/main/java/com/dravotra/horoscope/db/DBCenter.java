/*
 * Acts as the process-wide entry point to the local database. It lazily creates one DBCenter and
 * one PlaySQLHelper, then hands out the per-table managers. connect must run first; it replaces
 * the stored context each time, and every manager getter passes that latest context on to the
 * manager's getInstance.
 */
package com.dravotra.horoscope.db;

import android.content.Context;

public class DBCenter {

    /**
     * Built once with the context given to the first connect call; later contexts never rebuild
     * it.
     */
    private static PlaySQLHelper sqlHelper;

    private static DBCenter dbCenter;
    private static final String TAG = DBCenter.class.getSimpleName();
    private Context context;

    private DBCenter() {
    }

    public static DBCenter connect(Context context) {
        if (dbCenter == null) {
            dbCenter = new DBCenter();
        }
        // Overwritten on every call, so managers fetched afterwards receive this context.
        dbCenter.context = context;
        if (sqlHelper == null) {
            sqlHelper = new PlaySQLHelper(context, null, 5);
        }
        return dbCenter;
    }

    public DBUserManger getDbUserManger() {
        return DBUserManger.getInstance(context);
    }

    public DBPluginManger getDbPluginManager() {
        return DBPluginManger.getInstance(context);
    }

    public DBAtmeMsgManager getDbAtmeMsgManager() {
        return DBAtmeMsgManager.getInstance(context);
    }

    public DBPluginMenuManger getDbPluginMenuManager() {
        return DBPluginMenuManger.getInstance(context);
    }

    /**
     * Returns null only if connect has never been called.
     */
    public PlaySQLHelper getSqlHelper() {
        return sqlHelper;
    }


}
