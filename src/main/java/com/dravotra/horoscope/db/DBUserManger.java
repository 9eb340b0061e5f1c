/*
 * Keeps one signed-in user in the i_user table of the database that DBCenter opens. login re-runs
 * the bundled SQL script through PlaySQLHelper.initDBData and then inserts a row. update writes
 * the row with "replace into". Both read the result back through getLocalUser, which maps the
 * first row into a User. logout only re-runs the script. Dates are stored as text with the
 * patterns "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" and parsed back with the same patterns, so the
 * writer and reader formats must change together.
 */
package com.dravotra.horoscope.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.horoscope.model.ConstellationType;
import com.dravotra.horoscope.model.GenderType;
import com.dravotra.horoscope.model.LoginType;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.DateUtils;

//用户操作相关
public class DBUserManger {
	/**
	 * Replaced on every getInstance call and used by each database access, so the most recent
	 * caller's context is the one in effect.
	 */
	private Context context;
	private static DBUserManger userManger = null;
	/**
	 * Creates the shared instance lazily on first use, then rebinds its context each time before
	 * returning it.
	 */
	protected static DBUserManger getInstance(Context context) {
		if (userManger == null) {
			userManger = new DBUserManger();
		}
		userManger.context = context;
		return userManger;
	}
	/**
	 * 清空上一次登录用户数据信息
	 */
	private void clearLastLoginUserInfo(){
		try {
			
			DBCenter center = DBCenter.connect(context);
			SQLiteDatabase db = center.getSqlHelper().getReadableDatabase();
			// initDBData reads divine.sql again and executes every statement in one transaction,
			// using the same path that builds the schema.
			PlaySQLHelper.initDBData(db, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 转义单引号,使值可安全放入 SQL 字符串字面量中
	 */
	private static String escape(Object value){
		// String.valueOf turns null into the text "null", so a null field is stored as 'null'.
		// Doubling quotes turns O'Brien into O''Brien, which SQLite reads inside a quoted literal
		// as O'Brien.
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * 执行退出操作,清空相关用户数据
	 */
	public void logout(){
		clearLastLoginUserInfo();
	}
	/**
	 * 执行登录数据持久化操作
	 * @param user
	 */
	public User login(User user){
		try {
			// The reset runs first because getLocalUser returns only one row and sets no order, so
			// a row left over from an earlier login could be returned instead of this one.
			clearLastLoginUserInfo();
			DBCenter center = DBCenter.connect(context);
			SQLiteDatabase db = center.getSqlHelper().getReadableDatabase();
			// Only %1$s (_id), %22$s and %23$s (the drift-star counts) sit outside quotes as
			// numbers. Every other value lands inside single quotes, so free text must pass
			// through escape.
			String loginSql = "insert into `i_user`(`_id` ,`nick` ,`avartar` ,`birthday`  ,`gender` ,`area` ,`constellation` ,`type` ,`level`,`sns_token`,`sns_uid` ,`token` ,`whatsup` ,`last_ip`,`last_area`,`last_device` ,`last_time`,`create_time`,`wb_uid`,`wb_name` ,`timeline_driftstar`,`ds_throw_num`,`ds_max_num`, `ds_date`) values(%1$s,'%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s','%15$s','%16$s','%17$s','%18$s','%19$s','%20$s','%21$s',%22$s,%23$s,'%24$s')";
			// The formatted dates go into quoted literals and are parsed back in getLocalUser with
			// the same patterns.
			String birthDay = DateUtils.formatDate(user.getBirthday(), "yyyy-MM-dd");
			String dsDate = DateUtils.formatDate(user.getDs_date(), "yyyy-MM-dd");
			String lastTime = DateUtils.formatDate(user.getLast_time(), "yyyy-MM-dd HH:mm:ss");
			String create_time = DateUtils.formatDate(user.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
			String time_line = DateUtils.formatDate(user.getDriftstar_timeline(), "yyyy-MM-dd HH:mm:ss");
			// Arguments are positional and must follow the column list exactly. level always gets
			// an empty string, a null type is stored as empty, and a missing constellation falls
			// back to aries.
			loginSql = String.format(loginSql,
					user.get_id(), 
					escape(user.getNick()), 
					escape(user.getAvartar()),
					birthDay,
					user.getGender() != null ? user.getGender().name : GenderType.FEMAIL,
					escape(user.getArea()),
					user.getConstellation()!=null ? user.getConstellation().name : ConstellationType.aries.name,
					user.getType()!=null?user.getType().name: "",
					"",
					escape(user.getSns_token()),
					escape(user.getSns_uid()),
					escape(user.getToken()), 
					escape(user.getWhatsup()), 
					escape(user.getLast_ip()), 
					escape(user.getLast_area()), 
					escape(user.getLast_device()), 
					lastTime,
					create_time,
					escape(user.getWb_uid()),
					escape(user.getWb_name()),
					time_line,
					user.getDs_throw_num(),
					user.getDs_max_num(),
					dsDate);
			// 插入用户信息
			db.execSQL(loginSql);
			// The returned User is re-read from the table rather than being the argument, so the
			// caller sees what was actually stored, such as "null" text or default enum values.
			return getLocalUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so null means the login row was not confirmed.
		return null;
	}
	/**
	 * 更新用户本地持久化数据
	 * @param user
	 * @return
	 */
	public User update(User user){
		try {
			DBCenter center = DBCenter.connect(context);
			SQLiteDatabase db = center.getSqlHelper().getReadableDatabase();
			// SQLite's "replace into" deletes any row that clashes on a unique constraint before
			// inserting. A matching key therefore overwrites the stored user instead of failing,
			// and no reset runs first.
			String loginSql = "replace into `i_user`(`_id` ,`nick` ,`avartar` ,`birthday`  ,`gender` ,`area` ,`constellation` ,`type` ,`level`,`sns_token`,`sns_uid` ,`token` ,`whatsup` ,`last_ip`,`last_area`,`last_device` ,`last_time`,`create_time`,`wb_uid`,`wb_name`,`timeline_driftstar`,`ds_throw_num`,`ds_max_num`, `ds_date` ) values(%1$s,'%2$s','%3$s','%4$s','%5$s','%6$s','%7$s','%8$s','%9$s','%10$s','%11$s','%12$s','%13$s','%14$s','%15$s','%16$s','%17$s','%18$s','%19$s','%20$s','%21$s',%22$s,%23$s,'%24$s')";
			String birthDay = DateUtils.formatDate(user.getBirthday(), "yyyy-MM-dd");
			String dsDate = DateUtils.formatDate(user.getDs_date(), "yyyy-MM-dd");
			String lastTime = DateUtils.formatDate(user.getLast_time(), "yyyy-MM-dd HH:mm:ss");
			String create_time = DateUtils.formatDate(user.getCreate_time(), "yyyy-MM-dd HH:mm:ss");
			String time_line = DateUtils.formatDate(user.getDriftstar_timeline(), "yyyy-MM-dd HH:mm:ss");
			loginSql = String.format(loginSql,
					user.get_id(), 
					escape(user.getNick()), 
					escape(user.getAvartar()),
					birthDay,
					user.getGender()!= null ? user.getGender().name : GenderType.FEMAIL,
					escape(user.getArea()),
					user.getConstellation()!=null ? user.getConstellation().name : ConstellationType.aries.name,
					user.getType()!=null?user.getType().name : "",
					"",
					escape(user.getSns_token()),
					escape(user.getSns_uid()),
					escape(user.getToken()), 
					escape(user.getWhatsup()), 
					escape(user.getLast_ip()), 
					escape(user.getLast_area()), 
					escape(user.getLast_device()), 
					lastTime,
					create_time,
					escape(user.getWb_uid()),
					escape(user.getWb_name()),
					time_line,
					user.getDs_throw_num(),
					user.getDs_max_num(),
					dsDate);
			db.execSQL(loginSql);
			// As in login, the caller gets the row read back from the table.
			return getLocalUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取本地持久化的用户数据
	 * @return
	 */
	public User getLocalUser(){
		User user = null;
		try {
			DBCenter center = DBCenter.connect(context);
			SQLiteDatabase db = center.getSqlHelper().getReadableDatabase();
			// "limit 0,1" means offset 0, one row, with no ORDER BY.
			Cursor cursor = db.rawQuery("select * from i_user limit 0,1", null);
			// The loop runs at most once because of the break after the first row. An empty table
			// leaves user null.
			while(cursor.moveToNext()){
				long id = cursor.getLong(cursor.getColumnIndex("_id"));
				String nick = cursor.getString(cursor.getColumnIndex("nick"));
				String avartar= cursor.getString(cursor.getColumnIndex("avartar"));
				String birthday= cursor.getString(cursor.getColumnIndex("birthday"));
				String gender = cursor.getString(cursor.getColumnIndex("gender"));
				String area= cursor.getString(cursor.getColumnIndex("area"));
				String constellation= cursor.getString(cursor.getColumnIndex("constellation"));
				String type = cursor.getString(cursor.getColumnIndex("type"));
				cursor.getString(cursor.getColumnIndex("level"));
				String sns_token = cursor.getString(cursor.getColumnIndex("sns_token"));
				String sns_uid= cursor.getString(cursor.getColumnIndex("sns_uid"));
				String wb_uid = cursor.getString(cursor.getColumnIndex("wb_uid"));
				String wb_name= cursor.getString(cursor.getColumnIndex("wb_name"));
				String token = cursor.getString(cursor.getColumnIndex("token"));
				String whatsup= cursor.getString(cursor.getColumnIndex("whatsup"));
				String last_ip= cursor.getString(cursor.getColumnIndex("last_ip"));
				String last_area = cursor.getString(cursor.getColumnIndex("last_area"));
				String last_device = cursor.getString(cursor.getColumnIndex("last_device"));
				String last_time= cursor.getString(cursor.getColumnIndex("last_time"));
				String create_time= cursor.getString(cursor.getColumnIndex("create_time"));
				String timeline= cursor.getString(cursor.getColumnIndex("timeline_driftstar"));//漂流瓶时间线
				String dsDate= cursor.getString(cursor.getColumnIndex("ds_date"));
				int ds_throw_num= cursor.getInt(cursor.getColumnIndex("ds_throw_num"));
				int ds_max_num= cursor.getInt(cursor.getColumnIndex("ds_max_num"));
				user = new User();
				user.set_id(id);
				user.setNick(nick);
				user.setAvartar(avartar);
				// The stored text is parsed back with the same pattern login and update used to
				// write it.
				user.setBirthday(DateUtils.parseDate(birthday, "yyyy-MM-dd"));
				// Stored enum names are mapped back through each type's lookup method.
				user.setGender(GenderType.getGenderType(gender));
				user.setArea(area);
				user.setConstellation(ConstellationType.getConstelType(constellation));
				user.setType(LoginType.getLoginType(type));
				user.setSns_token(sns_token);
				user.setSns_uid(sns_uid);
				user.setWb_uid(wb_uid);
				user.setWb_name(wb_name);
				user.setToken(token);
				user.setWhatsup(whatsup);
				user.setLast_ip(last_ip);
				user.setLast_area(last_area);
				user.setLast_device(last_device);
				user.setLast_time(DateUtils.parseDate(last_time, "yyyy-MM-dd HH:mm:ss"));
				user.setCreate_time(DateUtils.parseDate(create_time, "yyyy-MM-dd HH:mm:ss"));
				user.setDriftstar_timeline(DateUtils.parseDate(timeline, "yyyy-MM-dd HH:mm:ss"));
				user.setDs_date(DateUtils.parseDate(dsDate, "yyyy-MM-dd"));
				user.setDs_throw_num(ds_throw_num);
				user.setDs_max_num(ds_max_num);
				break;
			}
			cursor.close();
		}catch (Exception e) {
			e.printStackTrace();
			// An exception during the read also yields null, so callers cannot tell an error from
			// an empty table.
			user = null;
		}
		return user;
	}
}
