/*
 * Stores private messages in the SQLite table private_msg and reads them back as PrivateMsg
 * objects, each holding a Member for the sender. Writes go through SqliteUtils' writable database
 * under a lock on the class object, while reads use its readable database without that lock. Every
 * method opens its database handle and closes it in a finally block, so no connection outlives a
 * call. Callers get the one shared instance from getDao; the list queries page their results with
 * limit and offset.
 */
package com.dravotra.sft.fresh.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.sft.fresh.db.FreshSQLHelper;
import com.dravotra.sft.fresh.model.Member;
import com.dravotra.sft.fresh.model.PrivateMsg;
import com.dravotra.sft.fresh.utils.Logger;
import com.dravotra.sft.fresh.utils.SqliteUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateMsgDao {
	/**
	 * Shared instance created on first getDao call; it keeps the first Context it was given.
	 */
	private static PrivateMsgDao dao;
	private Context context;
	private static final String TAG = PrivateMsgDao.class.getSimpleName();

	private PrivateMsgDao(Context context) {
		this.context = context;
	}

	/**
	 * Later calls return the existing instance and ignore their context argument.
	 */
	public static PrivateMsgDao getDao(Context context) {
		if (dao == null) {
			dao = new PrivateMsgDao(context);
		}
		return dao;
	}

	public boolean addPrivateMsg(PrivateMsg p) {
		// The class-wide lock is shared by the add and update methods, so these writes run one at
		// a time.
		synchronized (PrivateMsgDao.class) {

			SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
			try {
				ContentValues values = new ContentValues();
				values.put("id", p.getId());
				values.put("body", p.getBody());
				values.put("created_at", p.getCreated_at());
				values.put("receiver_id", p.getReceiver_id());

				Member member = p.getMember();
				values.put("member_avatar", member.getAvatar());
				values.put("member_id", member.getId());
				values.put("member_nickname", member.getNickname());
				// Stored from a boolean; the readers turn it back into a flag by testing the
				// integer for 1.
				values.put("member_gender", member.isGender());

				db.insert("private_msg", null, values);
			} catch (Exception e) {
				Logger.e(TAG, "" + e.getMessage());
				e.printStackTrace();
				// Insert failures are logged and reported as false rather than thrown.
				return false;
			} finally {
				if (null != db) {
					db.close();
				}
			}

			return true;
		}

	}

	public boolean addPrivateMsgList(List<PrivateMsg> privateMsgs) {
		// addPrivateMsg takes the same lock again; Java monitors are reentrant, so the nested call
		// does not block.
		synchronized (PrivateMsgDao.class) {
			Logger.i(TAG, "");
			try {
				for (PrivateMsg p : privateMsgs) {

					// addPrivateMsg catches its own exceptions and returns false, which is ignored
					// here, so one failed row does not stop the loop or change the result.
					addPrivateMsg(p);
				}

			} catch (Exception e) {
				Logger.e(TAG, "" + e.getMessage());
				e.printStackTrace();
				// Reached only if the loop itself throws, for example when the list is null.
				return false;

			}
			return true;
		}
	}

	public List<PrivateMsg> getPrivateMsgList(Context context, int pageNo, int perNo,
			String orderBy, boolean asc, String my_id) {
		List<PrivateMsg> list = null;
		PrivateMsg msg;
		SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
		try {
			Cursor c;
			StringBuilder s = new StringBuilder();
			// Grouping by member_id yields one row per sender other than my_id; for columns
			// outside the group, SQLite returns values from one row of each group. orderBy and the
			// direction are joined into the SQL text because placeholders can only stand for
			// values. With pageNo=2 and perNo=20 the offset is 40, giving rows 41 to 60.
			s.append("select * from private_msg where member_id <> ? ")
					.append("group by member_id").append(" order by ").append(orderBy).append(" ")
					.append(asc ? "ASC" : "DESC").append(" limit ").append(perNo)
					.append(" offset ").append(pageNo * perNo);
			String sql = s.toString();
			Logger.i(TAG, "getPrivateMsgList :: sql=" + sql);

			list = new ArrayList<PrivateMsg>();
			c = db.rawQuery(sql, new String[] { String.valueOf(my_id) });
			while (c.moveToNext()) {
				msg = new PrivateMsg();
				Member m = new Member();
				// 消息作者
				m.setId(c.getString(c.getColumnIndex("member_id")));
				m.setGender(c.getInt(c.getColumnIndex("member_gender")) == 1 ? true : false);
				m.setNickname(c.getString(c.getColumnIndex("member_nickname")));
				m.setAvatar(c.getString(c.getColumnIndex("member_avatar")));
				msg.setMember(m);
				msg.setId(c.getString(c.getColumnIndex("id")));
				msg.setBody(c.getString(c.getColumnIndex("body")));
				msg.setReceiver_id(c.getString(c.getColumnIndex("receiver_id")));
				msg.setCreated_at(c.getString(c.getColumnIndex("created_at")));

				list.add(msg);
			}
			c.close();
		} catch (Exception e) {
			// A null result signals a failed query, while an empty list means no rows matched.
			list = null;
			Logger.i(TAG, " Exception :: " + e.getMessage());
			e.printStackTrace();
			

		} finally {
			if (null != db) {
				db.close();
			}
		}
		
		return list;

	}
	

	public List<PrivateMsg> getMsgChatList(Context context, int pageNo, int perNo,
			String orderBy, boolean asc, String to_member_id) {
		List<PrivateMsg> list = null;
		PrivateMsg msg;
		SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
		try {
			Cursor c;
			StringBuilder s = new StringBuilder();
			// Picks messages where the member is either receiver or sender; ordering and paging
			// work as in getPrivateMsgList.
			s.append("select * from private_msg where receiver_id=?")
					.append(" or member_id =?").append(" order by ").append(orderBy)
					.append(" ").append(asc ? "ASC" : "DESC").append(" limit ").append(perNo)
					.append(" offset ").append(pageNo * perNo);
			String sql = s.toString();
			Logger.i(TAG, "getMsgChatList :: sql=" + sql);

			list = new ArrayList<PrivateMsg>();
			String memberArg = String.valueOf(to_member_id);
			// The same id fills both placeholders, one for each side of the or.
			c = db.rawQuery(sql, new String[] { memberArg, memberArg });
			while (c.moveToNext()) {
				msg = new PrivateMsg();
				Member m = new Member();
				// 消息作者
				m.setId(c.getString(c.getColumnIndex("member_id")));
				m.setGender(c.getInt(c.getColumnIndex("member_gender")) == 1 ? true : false);
				m.setNickname(c.getString(c.getColumnIndex("member_nickname")));
				m.setAvatar(c.getString(c.getColumnIndex("member_avatar")));
				msg.setMember(m);
				msg.setId(c.getString(c.getColumnIndex("id")));
				msg.setBody(c.getString(c.getColumnIndex("body")));
				msg.setReceiver_id(c.getString(c.getColumnIndex("receiver_id")));
				msg.setCreated_at(c.getString(c.getColumnIndex("created_at")));

				list.add(msg);
			}
			c.close();
		} catch (Exception e) {
			list = null;
			Logger.i(TAG, " Exception :: " + e.getMessage());
			e.printStackTrace();
			

		} finally {
			if (null != db) {
				db.close();
			}
		}
		return list;

	}
	
	
	public List<String> getUnreadList(String from_memberid) {
		  List<String> list = null; 
		  
		SQLiteDatabase db = SqliteUtils.getInstance(context).getRDb();
		try {
			Cursor c;
			
			list = new ArrayList<String>();
			
			// Returns only the ids of rows from this sender whose opened flag is 0; the list is
			// empty if none match and null if the query throws.
			String sql = "select * from private_msg where opened=0 and member_id=?";
			Logger.i(TAG, "getMsgChatList :: sql=" + sql);
			c = db.rawQuery(sql, new String[] { String.valueOf(from_memberid) });
			while (c.moveToNext()) {
				String id =c.getString(c.getColumnIndex("id"));
				list.add(id);
				
			}
			c.close();
		} catch (Exception e) {
			list = null;
			Logger.i(TAG, " Exception :: " + e.getMessage());
			e.printStackTrace();
			

		} finally {
			if (null != db) {
				db.close();
			}
		}
		return list;

	}
	
	
	public boolean updatePrivateMsg(PrivateMsg p) {
		synchronized (PrivateMsgDao.class) {

			SQLiteDatabase db = SqliteUtils.getInstance(context).getWDb();
			try {
				ContentValues values = new ContentValues();
				values.put("id", p.getId());
				values.put("body", p.getBody());
				values.put("created_at", p.getCreated_at());
				values.put("receiver_id", p.getReceiver_id());

				Member member = p.getMember();
				values.put("member_avatar", member.getAvatar());
				values.put("member_id", member.getId());
				values.put("member_nickname", member.getNickname());
				values.put("member_gender", member.isGender());

				// Rewrites every column of the row whose id matches; the count of updated rows is
				// not checked, so true is returned even when no row had that id.
				db.update("private_msg", values, "id=?", new String[] { String.valueOf(p.getId()) });
			} catch (Exception e) {
				Logger.e(TAG, "" + e.getMessage());
				e.printStackTrace();
				return false;
			} finally {
				if (null != db) {
					db.close();
				}
			}

			return true;
		}

	}

	
	public void clearAllPrivateMsg(Context context){
		// Takes its database straight from FreshSQLHelper instead of SqliteUtils and does not take
		// the class lock.
		SQLiteDatabase db = FreshSQLHelper.getHelper(context).getWritableDatabase();
		String sql = "delete from private_msg";
		try {

			db.execSQL(sql);

		} catch (Exception e) {
			// Failures are only logged; the caller has no way to tell whether the delete ran.
			Logger.i(TAG, " Exception :: " + e.getMessage());
			e.printStackTrace();

		} finally {
			if (null != db) {
				db.close();
			}
		}
	}

}
