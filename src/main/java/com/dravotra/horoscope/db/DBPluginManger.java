/*
 * Stores and loads plugin records in the i_plugin SQLite table through DBCenter's shared SQL
 * helper, and keeps each plugin's menu rows in step by handing them to DBCenter's menu manager.
 * Writes replace the plugin row, clear its old menu rows and write the new ones. Reads map each
 * row back into a Plugin, then attach its top-level menus, which the menu manager fills
 * recursively. One instance is shared through getInstance, and every method uses whichever Context
 * the latest getInstance call supplied. Exceptions are printed and swallowed, so writes return
 * silently and the list reads return null.
 */
package com.dravotra.horoscope.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.model.PluginType;
import com.dravotra.horoscope.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DBPluginManger {

    /**
     * Single shared instance, created on the first getInstance call and never replaced afterwards.
     */
    private static DBPluginManger pluginManger;
    /**
     * Overwritten by every getInstance call, so all later calls on the shared instance use the
     * most recent caller's Context.
     */
    private Context context;

    protected static DBPluginManger getInstance(Context context) {
        if (null == pluginManger) {
            pluginManger = new DBPluginManger();
        }
        pluginManger.context = context;
        return pluginManger;
    }

    /**
     * Deletes only the plugin row matched by id; its rows in i_plugin_menu are not touched here. A
     * null plugin is ignored.
     */
    public void remove(Plugin p) {
        if (p != null)
            try {
                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                String deletePluginSql = "delete from `i_plugin` where `_id`=" + p.getId();
                db.execSQL(deletePluginSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Writes one plugin without opening a transaction here: the plugin row first, then its menus.
     * The one-argument insertBatch of the menu manager writes those menus in a transaction of its
     * own.
     */
    public void insert(Plugin p) {
        if (p != null)
            try {
                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                // replace into overwrites a row that collides on a unique or primary key instead
                // of failing, so storing a plugin that is already present updates it.
                String addPluginSql = "replace into `i_plugin`(`_id` ,`name` ,`avartar`  ,`desc` ,`type` ,`avaliable_version` ,`follower_num` ,`create_time`,`me_followed`) values(?,?,?,?,?,?,?,?,?)";
                // Stored as text in this pattern; the read methods parse it back with the same
                // pattern.
                String create_time = DateUtils.formatDate(p.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                // String.valueOf turns a null field into the text "null" rather than SQL NULL. A
                // null type falls back to PluginType.System, and the followed flag is stored as 1
                // or 0.
                db.execSQL(addPluginSql, new Object[]{
                        p.getId()
                        , String.valueOf(p.getName())
                        , String.valueOf(p.getAvartar())
                        , String.valueOf(p.getDesc())
                        , String.valueOf(p.getType() != null ? p.getType().name : PluginType.System)
                        , String.valueOf(p.getAvaliable_version())
                        , p.getFollower_num()
                        , String.valueOf(create_time)
                        , p.isMeFollowed() ? 1 : 0
                });

                // Clearing the plugin's existing menu rows first keeps menus that were dropped
                // from the new list from lingering; otherwise only ids present in the new list
                // would be overwritten.
                db.execSQL("delete from `i_plugin_menu` where `plugin_id`=" + p.getId());
                DBCenter.connect(context).getDbPluginMenuManager().insertBatch(p.getMenus());
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Writes every plugin and its menus on one database handle inside one transaction. A null list
     * is ignored, and an empty list commits nothing.
     */
    public void insertBatch(List<Plugin> lp) {
        if (lp == null) return;
        SQLiteDatabase db = null;
        try {
            db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            db.beginTransaction();
            for (Plugin p : lp) {
                String addPluginSql = "replace into `i_plugin`(`_id` ,`name` ,`avartar`  ,`desc` ,`type` ,`avaliable_version` ,`follower_num` ,`create_time`,`me_followed`) values(?,?,?,?,?,?,?,?,?)";
                String create_time = DateUtils.formatDate(p.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
                db.execSQL(addPluginSql, new Object[]{
                        p.getId()
                        , String.valueOf(p.getName())
                        , String.valueOf(p.getAvartar())
                        , String.valueOf(p.getDesc())
                        , String.valueOf(p.getType() != null ? p.getType().name : PluginType.System)
                        , String.valueOf(p.getAvaliable_version())
                        , p.getFollower_num()
                        , String.valueOf(create_time)
                        , p.isMeFollowed() ? 1 : 0
                });

                db.execSQL("delete from `i_plugin_menu` where `plugin_id`=" + p.getId());
                // Passing db makes the menu rows join this transaction instead of opening another.
                // That variant catches its own exceptions, so a menu failure does not roll back
                // the batch.
                DBCenter.connect(context).getDbPluginMenuManager().insertBatch(p.getMenus(), db);
            }
            // Reached only if no exception escaped the loop, for example from a null element in
            // the list. Otherwise endTransaction below rolls back every plugin written so far.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // db is null only when opening the database failed. A failure of endTransaction is
            // caught so that it cannot escape the finally block.
            if (db != null)
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * page is zero-based and per is the page size. For page 2 and per 10 the clause is " limit
     * 20,10", which skips 20 rows and returns up to 10. Rows come back in no stated order. Each
     * plugin then gets its top-level menus (parent 0) together with their sub-menus. Returns an
     * empty list when nothing matches and null on failure.
     */
    public List<Plugin> getLocalPlugins(int page, int per) {
        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            // Only the pair 0,0 turns the limit off: page 3 with per 0 gives " limit 0,0" and
            // returns no rows.
            String limitSql = page == 0 && per == 0 ? "" : (" limit " + page * per + "," + per);
            Cursor cursor = db.rawQuery("select * from i_plugin " + limitSql, null);
            List<Plugin> plugins = new ArrayList<>();
            try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String avartar = cursor.getString(cursor.getColumnIndex("avartar"));
                int valiable_version = cursor.getInt(cursor.getColumnIndex("avaliable_version"));
                long follower_num = cursor.getLong(cursor.getColumnIndex("follower_num"));
                String pType = cursor.getString(cursor.getColumnIndex("type"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int mefollowed = cursor.getInt(cursor.getColumnIndex("me_followed"));

                Plugin plugin = new Plugin();
                plugin.setId(id);
                plugin.setName(name);
                plugin.setAvartar(avartar);
                plugin.setType(PluginType.getPluginType(pType));
                plugin.setDesc(desc);
                plugin.setAvaliable_version(valiable_version);
                plugin.setFollower_num(follower_num);
                plugin.setCreate_time(DateUtils.parseDate(create_time, "yyyy-MM-dd HH:mm:ss"));
                plugin.setMeFollowed(mefollowed == 1);

                plugins.add(plugin);
            }
            } finally {
            // Closed in finally, so the cursor is released even if a column read or a date parse
            // throws.
            cursor.close();
            }

            // Menus are fetched only after the cursor is closed: one query per plugin, plus one
            // more for each menu node inside the menu manager.
            for (int i = 0; i < plugins.size(); i++) {
                plugins.get(i).setMenus(DBCenter.connect(context).getDbPluginMenuManager().getMenus(plugins.get(i).getId(), 0));
            }
            return plugins;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same paging and mapping as getLocalPlugins, restricted to rows whose me_followed
     * flag is 1, the value the write methods store for a followed plugin.
     */
    public List<Plugin> getLocalMeFollowedPlugins(int page, int per) {
        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            String limitSql = page == 0 && per == 0 ? "" : (" limit " + page * per + "," + per);
            // The limit text begins with a space, which keeps it separate from the where
            // condition.
            Cursor cursor = db.rawQuery("select * from i_plugin where me_followed=1" + limitSql, null);
            List<Plugin> plugins = new ArrayList<>();
            try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String avartar = cursor.getString(cursor.getColumnIndex("avartar"));
                int valiable_version = cursor.getInt(cursor.getColumnIndex("avaliable_version"));
                long follower_num = cursor.getLong(cursor.getColumnIndex("follower_num"));
                String pType = cursor.getString(cursor.getColumnIndex("type"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int mefollowed = cursor.getInt(cursor.getColumnIndex("me_followed"));

                Plugin plugin = new Plugin();
                plugin.setId(id);
                plugin.setName(name);
                plugin.setAvartar(avartar);
                plugin.setType(PluginType.getPluginType(pType));
                plugin.setDesc(desc);
                plugin.setAvaliable_version(valiable_version);
                plugin.setFollower_num(follower_num);
                plugin.setCreate_time(DateUtils.parseDate(create_time, "yyyy-MM-dd HH:mm:ss"));
                plugin.setMeFollowed(mefollowed == 1);

                plugins.add(plugin);
            }
            } finally {
            cursor.close();
            }

            for (int i = 0; i < plugins.size(); i++) {
                plugins.get(i).setMenus(DBCenter.connect(context).getDbPluginMenuManager().getMenus(plugins.get(i).getId(), 0));
            }
            return plugins;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up one plugin by _id and returns null when no row matches. If a column read or date
     * parse fails after the Plugin is created, that partly filled object is returned rather than
     * null.
     */
    public Plugin getLocalPlugin(long plugin_id) {
        Plugin plugin = null;
        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from i_plugin where _id=" + plugin_id, null);
            try {
            if (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String avartar = cursor.getString(cursor.getColumnIndex("avartar"));
                int valiable_version = cursor.getInt(cursor.getColumnIndex("avaliable_version"));
                long follower_num = cursor.getLong(cursor.getColumnIndex("follower_num"));
                String pType = cursor.getString(cursor.getColumnIndex("type"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int mefollowed = cursor.getInt(cursor.getColumnIndex("me_followed"));

                plugin = new Plugin();
                plugin.setId(id);
                plugin.setName(name);
                plugin.setAvartar(avartar);
                plugin.setType(PluginType.getPluginType(pType));
                plugin.setDesc(desc);
                plugin.setAvaliable_version(valiable_version);
                plugin.setFollower_num(follower_num);
                plugin.setCreate_time(DateUtils.parseDate(create_time, "yyyy-MM-dd HH:mm:ss"));
                plugin.setMeFollowed(mefollowed == 1);
            }
            } finally {
            cursor.close();
            }

            if (plugin != null) {
                plugin.setMenus(DBCenter.connect(context).getDbPluginMenuManager().getMenus(plugin.getId(), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugin;
    }

    /**
     * Looks up a plugin by name, bound as a query parameter; a null name is bound as the text
     * "null". When several rows share the name, the first row the query returns is used, and no
     * order is set.
     */
    public Plugin getLocalPlugin(String pname) {
        Plugin plugin = null;
        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from i_plugin where name=?", new String[]{String.valueOf(pname)});
            try {
            if (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String avartar = cursor.getString(cursor.getColumnIndex("avartar"));
                int valiable_version = cursor.getInt(cursor.getColumnIndex("avaliable_version"));
                long follower_num = cursor.getLong(cursor.getColumnIndex("follower_num"));
                String pType = cursor.getString(cursor.getColumnIndex("type"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                int mefollowed = cursor.getInt(cursor.getColumnIndex("me_followed"));

                plugin = new Plugin();
                plugin.setId(id);
                plugin.setName(name);
                plugin.setAvartar(avartar);
                plugin.setType(PluginType.getPluginType(pType));
                plugin.setDesc(desc);
                plugin.setAvaliable_version(valiable_version);
                plugin.setFollower_num(follower_num);
                plugin.setCreate_time(DateUtils.parseDate(create_time, "yyyy-MM-dd HH:mm:ss"));
                plugin.setMeFollowed(mefollowed == 1);
            }
            } finally {
            cursor.close();
            }

            if (plugin != null) {
                plugin.setMenus(DBCenter.connect(context).getDbPluginMenuManager().getMenus(plugin.getId(), 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugin;
    }
}
