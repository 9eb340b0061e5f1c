/*
 * Stores and reads records of the i_meabout table through the single SQLite helper held by
 * DBCenter, reconnecting with the current context on every call. Both insert paths use "replace
 * into", so a record whose _id already exists overwrites the stored row; insertBatch runs the
 * whole list in one transaction. Reads rebuild AtmeMsg objects column by column, turning the
 * stored constellation and gender names back into their types and parsing create_time with the
 * same "yyyy-MM-dd HH:mm:ss" pattern used when writing. Because that pattern is fixed-width,
 * ordering and comparing create_time as text follows time order, which the paging query and the
 * unread count rely on. Failures are printed and become a no-op, null or 0.
 */
package com.dravotra.horoscope.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.horoscope.model.AtmeMsg;
import com.dravotra.horoscope.model.ConstellationType;
import com.dravotra.horoscope.model.GenderType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;
import com.dravotra.horoscope.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class DBAtmeMsgManager {
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static DBAtmeMsgManager atmeMsgManger;

    /**
     * Replaced on every getInstance call, so each method uses the context passed most recently,
     * including calls made through DBCenter.getDbAtmeMsgManager.
     */
    private Context context;

    /**
     * Protected, so it is reached from this package, such as through DBCenter; the instance is
     * never rebuilt, only its context is swapped.
     */
    protected static DBAtmeMsgManager getInstance(Context context) {
        if (atmeMsgManger == null) {
            atmeMsgManger = new DBAtmeMsgManager();
        }
        atmeMsgManger.context = context;
        return atmeMsgManger;
    }

    /**
     * A null message is ignored; otherwise the row with the same _id is deleted, and no matching
     * row simply deletes nothing.
     */
    public void remove(AtmeMsg atmeMsg) {
        if (atmeMsg != null) {
            try {

                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                String deleteMsgSql = "delete from `i_meabout` where `_id`=" + atmeMsg.getId();
                db.execSQL(deleteMsgSql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one message; because of "replace into", a second insert with the same _id replaces
     * the earlier row rather than adding a duplicate.
     */
    public void insert(AtmeMsg atmeMSG) {
        // 此处插入数据库的时候未检查该记录是否存在
        if (atmeMSG != null) {
            try {

                SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
                String addMsgSql = "replace into `i_meabout`(" +
                        "`_id` ," +
                        "`to_user_id` ," +
                        "`user_id`  ," +
                        "`content_type` ," +
                        "`content_id` ," +
                        "`content`," +
                        "`desc` ," +
                        "`ip`," +
                        "`area`," +
                        "`user_nick`," +
                        "`user_avartar`," +
                        "`user_constel`," +
                        "`user_gender`," +
                        "`create_time`) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                // The date is stored as text in this pattern so that getLocalAtmeMsgs can parse it
                // back and the queries can compare it as a string.
                String create_time = DateUtils.formatDate(atmeMSG.getCreate_time(),
                        "yyyy-MM-dd HH:mm:ss");
                // Arguments must stay in the same order as the column list above. A missing
                // constellation is stored as ConstellationType.aries.name, and a missing gender
                // falls back to GenderType.FEMAIL.
                Object[] bindArgs = new Object[]{atmeMSG.getId(),
                        atmeMSG.getTo_user_id(), atmeMSG.getUser_id(),
                        atmeMSG.getContent_type(), atmeMSG.getContent_id(),
                        atmeMSG.getContent(), atmeMSG.getDesc(), atmeMSG.getIp(),
                        atmeMSG.getArea(), atmeMSG.getUser_nick(),
                        atmeMSG.getUser_avartar(),
                        atmeMSG.getUser_constel() != null ? atmeMSG
                                .getUser_constel().name
                                : ConstellationType.aries.name,
                        atmeMSG.getUser_gender() != null ? atmeMSG
                                .getUser_gender().name : GenderType.FEMAIL,
                        create_time};

                db.execSQL(addMsgSql, bindArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes every message inside a single transaction: either all rows are stored or, if any
     * execSQL throws, none are. A null list returns at once; an empty list opens and commits an
     * empty transaction.
     */
    public void insertBatch(List<AtmeMsg> atmeMsgs) {
        if (atmeMsgs == null) return;
        SQLiteDatabase db = null;
        try {
            db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            // From here on, the finally block must end the transaction whatever happens.
            db.beginTransaction();
            // 此处插入数据库的时候未检查该记录是否存在
            for (AtmeMsg atmeMSG : atmeMsgs) {


                String addMsgSql = "replace into `i_meabout`(" +
                        "`_id` ," +
                        "`to_user_id` ," +
                        "`user_id`  ," +
                        "`content_type` ," +
                        "`content_id` ," +
                        "`content`," +
                        "`desc` ," +
                        "`ip`," +
                        "`area`," +
                        "`user_nick`," +
                        "`user_avartar`," +
                        "`user_constel`," +
                        "`user_gender`," +
                        "`create_time`) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                String create_time = DateUtils.formatDate(atmeMSG.getCreate_time(),
                        "yyyy-MM-dd HH:mm:ss");
                Object[] bindArgs = new Object[]{atmeMSG.getId(),
                        atmeMSG.getTo_user_id(), atmeMSG.getUser_id(),
                        atmeMSG.getContent_type(), atmeMSG.getContent_id(),
                        atmeMSG.getContent(), atmeMSG.getDesc(), atmeMSG.getIp(),
                        atmeMSG.getArea(), atmeMSG.getUser_nick(),
                        atmeMSG.getUser_avartar(),
                        atmeMSG.getUser_constel() != null ? atmeMSG
                                .getUser_constel().name
                                : ConstellationType.aries.name,
                        atmeMSG.getUser_gender() != null ? atmeMSG
                                .getUser_gender().name : GenderType.FEMAIL,
                        create_time};

                db.execSQL(addMsgSql, bindArgs);
            }
            // Reached only after every row has been executed; a null element throws a
            // NullPointerException inside the loop, skips this line, and the whole batch is rolled
            // back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                try {
                    // Commits if the transaction was marked successful above, otherwise rolls
                    // back.
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns messages newest first, with pageNo counted from zero: pageNo 2 and pageSize 10 give
     * " limit 20,10", which is rows 21 to 30. If both are 0 no limit is added and every row is
     * returned. Gives an empty list when nothing matches and null when the query fails.
     */
    public List<AtmeMsg> getLocalAtmeMsgs(int pageNo, int pageSize) {

        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            String page_sql = "";
            // Only when both values are 0 is paging skipped; pageNo 3 with pageSize 0 gives "
            // limit 0,0" and so an empty list.
            if (pageNo != 0 || pageSize != 0) {
                page_sql = " limit " + (pageNo * pageSize) + "," + pageSize;
            }
            Cursor cursor = db.rawQuery("select * from i_meabout order by create_time desc "
                    + page_sql, null);

            List<AtmeMsg> atmeMsgs = new ArrayList<AtmeMsg>();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                long user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
                long to_user_id = cursor.getLong(cursor.getColumnIndex("to_user_id"));
                long content_id = cursor.getLong(cursor.getColumnIndex("content_id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String ip = cursor.getString(cursor.getColumnIndex("ip"));
                String area = cursor.getString(cursor.getColumnIndex("area"));
                String user_nick = cursor.getString(cursor
                        .getColumnIndex("user_nick"));
                String user_avartar = cursor.getString(cursor
                        .getColumnIndex("user_avartar"));
                String content_type = cursor.getString(cursor
                        .getColumnIndex("content_type"));
                String user_constel = cursor.getString(cursor
                        .getColumnIndex("user_constel"));
                String user_gender = cursor.getString(cursor
                        .getColumnIndex("user_gender"));

                String create_time = cursor.getString(cursor
                        .getColumnIndex("create_time"));
                AtmeMsg atmeMsg = new AtmeMsg();
                atmeMsg.setId(id);
                atmeMsg.setTo_user_id(to_user_id);
                atmeMsg.setUser_id(user_id);
                atmeMsg.setContent_id(content_id);
                atmeMsg.setContent(content);
                atmeMsg.setDesc(desc);
                atmeMsg.setIp(ip);
                atmeMsg.setArea(area);
                atmeMsg.setUser_nick(user_nick);
                atmeMsg.setUser_avartar(user_avartar);
                atmeMsg.setContent_type(content_type);
                // Stored names are turned back into enum values by the types' own lookup methods;
                // what they return for an unknown name depends on those methods.
                atmeMsg.setUser_gender(GenderType.getGenderType(user_gender));
                atmeMsg.setUser_constel(ConstellationType
                        .getConstelType(user_constel));
                atmeMsg.setCreate_time(DateUtils.parseDate(create_time,
                        "yyyy-MM-dd HH:mm:ss"));
                atmeMsgs.add(atmeMsg);

            }

            cursor.close();
            return atmeMsgs;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // After a failure the caller receives null, unlike the empty list returned for no
                // rows.
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Looks up a single message by _id, returning null when no row matches or the query fails.
     */
    public AtmeMsg getLocalAtmeMsg(long id) {

        AtmeMsg atmeMsg = null;
        try {
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();

            Cursor cursor = db.rawQuery("select * from i_meabout where _id=" + id, null);
            if (cursor.moveToNext()) {
                long dbId = cursor.getLong(cursor.getColumnIndex("_id"));
                long user_id = cursor.getLong(cursor.getColumnIndex("user_id"));
                long to_user_id = cursor.getLong(cursor.getColumnIndex("to_user_id"));
                long content_id = cursor.getLong(cursor.getColumnIndex("content_id"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String desc = cursor.getString(cursor.getColumnIndex("desc"));
                String ip = cursor.getString(cursor.getColumnIndex("ip"));
                String area = cursor.getString(cursor.getColumnIndex("area"));
                String user_nick = cursor.getString(cursor
                        .getColumnIndex("user_nick"));
                String user_avartar = cursor.getString(cursor
                        .getColumnIndex("user_avartar"));
                String content_type = cursor.getString(cursor
                        .getColumnIndex("content_type"));
                String user_constel = cursor.getString(cursor
                        .getColumnIndex("user_constel"));
                String user_gender = cursor.getString(cursor
                        .getColumnIndex("user_gender"));

                String create_time = cursor.getString(cursor
                        .getColumnIndex("create_time"));
                atmeMsg = new AtmeMsg();
                atmeMsg.setId(dbId);
                atmeMsg.setTo_user_id(to_user_id);
                atmeMsg.setUser_id(user_id);
                atmeMsg.setContent_id(content_id);
                atmeMsg.setContent(content);
                atmeMsg.setDesc(desc);
                atmeMsg.setIp(ip);
                atmeMsg.setArea(area);
                atmeMsg.setUser_nick(user_nick);
                atmeMsg.setUser_avartar(user_avartar);
                atmeMsg.setContent_type(content_type);
                atmeMsg.setUser_gender(GenderType.getGenderType(user_gender));
                atmeMsg.setUser_constel(ConstellationType
                        .getConstelType(user_constel));
                atmeMsg.setCreate_time(DateUtils.parseDate(create_time,
                        "yyyy-MM-dd HH:mm:ss"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Makes sure a half-built message is never returned after a failure.
            atmeMsg = null;
        }


        return atmeMsg;
    }

    /**
     * Counts messages whose create_time is later than the logged-in user's driftstar timeline,
     * compared as formatted text. It returns 0 when nobody is logged in or the query fails.
     */
    public int getUnreadMsgCount() {
        int count = 0;
        try {
            User loinUserInfos = LoginUtils.getLoinUserInfos(context);
            if (loinUserInfos == null) {
                return 0;
            }
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            // The timeline is formatted with the same pattern used for create_time, so the string
            // comparison in SQL matches the time order.
            Cursor cursor = db.rawQuery(
                    "select count(1) as c from i_meabout where create_time>'"
                            + DateUtils.formatDate(
                            loinUserInfos.getDriftstar_timeline(),
                            "yyyy-MM-dd HH:mm:ss") + "'", null);

            if (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("c"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return count;
    }

    /**
     * Counts every row in the table, not only those for the current user, yet still returns 0 when
     * no user is logged in.
     */
    public int getMsgCount() {
        int count = 0;
        try {
            User loinUserInfos = LoginUtils.getLoinUserInfos(context);
            if (loinUserInfos == null) {
                return 0;
            }
            SQLiteDatabase db = DBCenter.connect(context).getSqlHelper().getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "select count(1) as c from i_meabout where 1=1", null);

            if (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("c"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            count = 0;
        }
        return count;
    }
}
