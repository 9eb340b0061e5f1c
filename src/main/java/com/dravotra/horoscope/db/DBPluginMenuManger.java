/*
 * Stores and loads each plugin's menu tree in the i_plugin_menu SQLite table, where a row points
 * to its plugin through plugin_id and to its parent menu through parent_id. Writes replace rows
 * and store a menu together with its direct children. getMenus rebuilds the tree one level at a
 * time by recursing into each child, and the plugin manager asks it for parent 0 to get the top
 * level. One shared instance uses the Context from the latest getInstance call, and errors are
 * printed rather than thrown.
 */
package com.dravotra.horoscope.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.model.PluginMenu;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DBPluginMenuManger {

    private static DBPluginMenuManger pluginManger;
    /**
     * Replaced on every getInstance call, so every method uses the latest caller's Context.
     */
    private Context context;
    private static final String TAG = DBPluginMenuManger.class.getSimpleName();

    protected static DBPluginMenuManger getInstance(Context context) {
        if (null == pluginManger) {
            pluginManger = new DBPluginMenuManger();
        }
        pluginManger.context = context;
        return pluginManger;
    }

    /**
     * Deletes a single menu row by id; rows whose parent_id points to it stay in the table.
     */
    public void remove(PluginMenu p) {
        if (p != null)
            try {
                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                String deleteMenuSql = "delete from `i_plugin_menu` where `_id`=" + p.getId();
                db.execSQL(deleteMenuSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Deletes every row whose plugin_id equals the plugin's id, whatever its parent.
     */
    public void remove(Plugin p) {
        if (p != null)
            try {
                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                String deleteMenuSql = "delete from `i_plugin_menu` where `plugin_id`=" + p.getId();
                db.execSQL(deleteMenuSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Writes one menu row only; unlike insertBatch, it does not write the menu's child items.
     */
    public void insert(PluginMenu p) {
        if (p != null)
            try {
                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                String addMenuSql = "replace into `i_plugin_menu`(`_id`,`name`,`plugin_id`,`parent_id`,`event_type`,`event_value`,`need_login` ) values(?,?,?,?,?,?,?)";
                db.execSQL(addMenuSql, new Object[]{
                        p.getId()
                        , String.valueOf(p.getName())
                        , p.getPlugin_id()
                        , p.getParent_id()
                        , String.valueOf(p.getEvent_type())
                        , String.valueOf(p.getEvent_value())
                        , p.isNeed_login() ? 1 : 0
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Runs in its own transaction and writes each menu followed by its direct children, so
     * grandchildren are not stored. A child keeps the plugin_id and parent_id it already carries;
     * nothing here sets them from the parent menu.
     */
    public void insertBatch(List<PluginMenu> lp) {
        if (lp == null) return;
        SQLiteDatabase db = null;
        try {
            Logger.d(TAG, "insertBatch:" + lp);
            db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            db.beginTransaction();
            for (PluginMenu p : lp) {
                String addMenuSql = "replace into `i_plugin_menu`(`_id`,`name`,`plugin_id`,`parent_id`,`event_type`,`event_value`,`need_login` ) values(?,?,?,?,?,?,?)";
                db.execSQL(addMenuSql, new Object[]{
                        p.getId()
                        , String.valueOf(p.getName())
                        , p.getPlugin_id()
                        , p.getParent_id()
                        , String.valueOf(p.getEvent_type())
                        , String.valueOf(p.getEvent_value())
                        , p.isNeed_login() ? 1 : 0
                });

                List<PluginMenu> children = p.getItems();
                if (children != null) {
                    for (PluginMenu pc : children) {
                        db.execSQL(addMenuSql, new Object[]{
                                pc.getId()
                                , String.valueOf(pc.getName())
                                , pc.getPlugin_id()
                                , pc.getParent_id()
                                , String.valueOf(pc.getEvent_type())
                                , String.valueOf(pc.getEvent_value())
                                , pc.isNeed_login() ? 1 : 0
                        });
                    }
                }

            }
            // Skipped when any row fails, and in that case endTransaction rolls back the whole
            // list.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            Logger.e(TAG, "insert menus:" + e.getMessage());
            e.printStackTrace();
        } finally {

            if (db != null)
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "insert menus2:" + e.getMessage());
                }
        }
    }

    /**
     * Writes into a transaction the caller owns, so it neither begins nor ends one. Exceptions are
     * caught here: a failing row stops the rest of the list, the caller sees no error, and rows
     * already written stay in the caller's transaction.
     */
    public void insertBatch(List<PluginMenu> lp, SQLiteDatabase db) {
        if (lp == null) return;
        try {
            for (PluginMenu p : lp) {
                String addMenuSql = "replace into `i_plugin_menu`(`_id`,`name`,`plugin_id`,`parent_id`,`event_type`,`event_value`,`need_login` ) values(?,?,?,?,?,?,?)";
                db.execSQL(addMenuSql, new Object[]{
                        p.getId()
                        , String.valueOf(p.getName())
                        , p.getPlugin_id()
                        , p.getParent_id()
                        , String.valueOf(p.getEvent_type())
                        , String.valueOf(p.getEvent_value())
                        , p.isNeed_login() ? 1 : 0
                });

                List<PluginMenu> children = p.getItems();
                if (children != null) {
                    for (PluginMenu pc : children) {
                        db.execSQL(addMenuSql, new Object[]{
                                pc.getId()
                                , String.valueOf(pc.getName())
                                , pc.getPlugin_id()
                                , pc.getParent_id()
                                , String.valueOf(pc.getEvent_type())
                                , String.valueOf(pc.getEvent_value())
                                , pc.isNeed_login() ? 1 : 0
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the menus of plugin p_id whose parent is pt_id, ordered by _id, and fills each one's
     * children with a recursive call that uses the menu's own id as the parent. For rows 1 (parent
     * 0) and 2 and 3 (parent 1), getMenus(p, 0) returns [1] with items [2, 3], and the calls for 2
     * and 3 return empty lists. Returns null on failure, and a failing nested call leaves that
     * menu's items null.
     */
    public List<PluginMenu> getMenus(long p_id, long pt_id) {
        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from i_plugin_menu where plugin_id=" + p_id + " and parent_id=" + pt_id + " order by _id", null);
            List<PluginMenu> menus = new ArrayList<PluginMenu>();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                long plugin_id = cursor.getLong(cursor.getColumnIndex("plugin_id"));
                long parent_id = cursor.getLong(cursor.getColumnIndex("parent_id"));
                String event_type = cursor.getString(cursor.getColumnIndex("event_type"));
                String event_value = cursor.getString(cursor.getColumnIndex("event_value"));
                int need_login = cursor.getInt(cursor.getColumnIndex("need_login"));

                PluginMenu pm = new PluginMenu();
                pm.setId(id);
                pm.setName(name);
                pm.setPlugin_id(plugin_id);
                pm.setParent_id(parent_id);
                pm.setEvent_type(event_type);
                pm.setEvent_value(event_value);
                pm.setNeed_login(need_login == 1);

                menus.add(pm);
            }
            // Closed before the recursion starts, so nested calls never hold this level's cursor
            // open.
            cursor.close();
            for (int i = 0; i < menus.size(); i++) {
                PluginMenu pm = menus.get(i);
                pm.setItems(getMenus(p_id, pm.getId()));
                menus.set(i,pm);
            }
            return menus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
