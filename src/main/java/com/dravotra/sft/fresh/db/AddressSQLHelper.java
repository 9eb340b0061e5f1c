/*
 * Reads province, city and district records from a SQLite region database, copying it into the
 * app's database directory on first use. Each query opens the database, maps the matching rows to
 * Address objects and closes it again. All query methods synchronize on the one shared instance.
 * queryAddressByPCD chains queryAddress across the three levels, using each found id as the parent
 * of the next. The list and single-row queries log failures and return null.
 */
package com.dravotra.sft.fresh.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravotra.sft.fresh.model.Address;
import com.dravotra.sft.fresh.utils.HelperUtils;
import com.dravotra.sft.fresh.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A single instance is shared; it holds no database handle between calls.
 */
public class AddressSQLHelper {
	private final static String TAG = AddressSQLHelper.class.getSimpleName();
	private static AddressSQLHelper mHelper = null;
	/**
	 * Replaced on every getInstance call, so openDB uses the context of the most recent caller.
	 */
	private static Context context;

	/**
	 * Column names of the address table; the queries here read only id, name, parent_id and type.
	 */
	public interface TableAddress {
		public static final String TABLENAME = "address";
		// 主要键
		public static final String ID = "id";
		// 名称
		public static final String NAME = "name";
		// 父ID
		public static final String PARENT_ID = "parent_id";
		// 类型
		public static final String TYPE = "type";
		// 邮编
		public static final String ZIP = "zip";
		// 货到付款
		public static final String CASH_ON_DELIVERY = "cash_on_delivery";
	}

	private AddressSQLHelper() {

	}

	public static AddressSQLHelper getInstance(Context myContext) {
		context = myContext;
		if (mHelper == null) {
			mHelper = new AddressSQLHelper();
		}
		return mHelper;
	}

	/**
	 * Returns null when the file is still absent after the copy or when opening throws. The
	 * caller's rawQuery then throws, and its catch turns that into a null result.
	 */
	private synchronized SQLiteDatabase openDB() {
		try {
			SQLiteDatabase db = null;
			String path = context.getDatabasePath("address3.db").getPath();
			File file = new File(path);
			if (!file.exists()) {
				HelperUtils.getInstance().copyAddress2Databases(context);
				if (!file.exists()) {
					return null;
				}
			}
			db = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READWRITE);
			return db;
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
			return null;
		}
	}

	/**
	 * 查询省
	 */
	public synchronized List<Address> queryProvince() {
		try {
			List<Address> list = new ArrayList<Address>();
			SQLiteDatabase db = this.openDB();
			// A fixed parent id together with type 2 selects the provinces; queryAddressByPCD uses
			// the same pair.
			String sql = "select * from " + TableAddress.TABLENAME + " where "
					+ TableAddress.PARENT_ID + " = '3526' and "
					+ TableAddress.TYPE + " = 2";
			Logger.d(TAG, sql);
			// No matching rows give an empty list, while a failure gives null, so callers must
			// handle both.
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				Address address = new Address();
				address.setId(cursor.getString(cursor
						.getColumnIndex(TableAddress.ID)));
				address.setName(cursor.getString(cursor
						.getColumnIndex(TableAddress.NAME)));
				address.setParent_id(cursor.getString(cursor
						.getColumnIndex(TableAddress.PARENT_ID)));
				address.setType(cursor.getInt(cursor
						.getColumnIndex(TableAddress.TYPE)));
				Logger.i(TAG, "Address:" + address);
				list.add(address);
			}
			cursor.close();
			db.close();
			return list;
		} catch (Exception e) {
			Logger.e(TAG, "queryProvince:" + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 查询市
	 */
	public synchronized List<Address> queryCitys(String parent_id) {
		try {
			List<Address> list = new ArrayList<Address>();
			SQLiteDatabase db = this.openDB();
			String sql = "select * from " + TableAddress.TABLENAME + " where "
					+ TableAddress.PARENT_ID + " = ? and "
					+ TableAddress.TYPE + " = 3";
			Logger.d(TAG, sql);
			// The parent id is bound as an argument; type 3 limits the rows to cities.
			Cursor cursor = db.rawQuery(sql, new String[] { parent_id });
			while (cursor.moveToNext()) {
				Address address = new Address();
				address.setId(cursor.getString(cursor
						.getColumnIndex(TableAddress.ID)));
				address.setName(cursor.getString(cursor
						.getColumnIndex(TableAddress.NAME)));
				address.setParent_id(cursor.getString(cursor
						.getColumnIndex(TableAddress.PARENT_ID)));
				address.setType(cursor.getInt(cursor
						.getColumnIndex(TableAddress.TYPE)));
				list.add(address);
			}
			cursor.close();
			db.close();
			return list;
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
			return null;
		}
	}

	/**
	 * 查询区
	 */
	public synchronized List<Address> queryDistricts(String parent_id) {
		try {
			List<Address> list = new ArrayList<Address>();
			SQLiteDatabase db = this.openDB();
			String sql = "select * from " + TableAddress.TABLENAME + " where "
					+ TableAddress.PARENT_ID + " = ? and "
					+ TableAddress.TYPE + " = 4";
			Logger.d(TAG, sql);
			// Same as queryCitys but with type 4, the district level.
			Cursor cursor = db.rawQuery(sql, new String[] { parent_id });
			while (cursor.moveToNext()) {
				Address address = new Address();
				address.setId(cursor.getString(cursor
						.getColumnIndex(TableAddress.ID)));
				address.setName(cursor.getString(cursor
						.getColumnIndex(TableAddress.NAME)));
				address.setParent_id(cursor.getString(cursor
						.getColumnIndex(TableAddress.PARENT_ID)));
				address.setType(cursor.getInt(cursor
						.getColumnIndex(TableAddress.TYPE)));
				list.add(address);
			}
			cursor.close();
			db.close();
			return list;
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
			return null;
		}
	}
	
	/**
	 * 根据名称、父ID和类型查询地区
	 */
	public synchronized Address queryAddress(String name, String parent_id,
			int type) {
		try {
			Address address = new Address();
			SQLiteDatabase db = this.openDB();
			// The int type is concatenated into the SQL, while name and parent id are bound.
			String sql = "select * from " + TableAddress.TABLENAME + " where "
					+ TableAddress.NAME + " = ? and "
					+ TableAddress.PARENT_ID + " = ? and "
					+ TableAddress.TYPE + " = " + type;
			Logger.d(TAG, sql);
			Cursor cursor = db.rawQuery(sql, new String[] { name, parent_id });
			// A result needs exactly one match; zero or several rows give null, so an ambiguous
			// name does not resolve.
			if (cursor.getCount() == 1) {
				while (cursor.moveToNext()) {
					address.setId(cursor.getString(cursor
							.getColumnIndex(TableAddress.ID)));
					address.setName(cursor.getString(cursor
							.getColumnIndex(TableAddress.NAME)));
					address.setParent_id(cursor.getString(cursor
							.getColumnIndex(TableAddress.PARENT_ID)));
					address.setType(cursor.getInt(cursor
							.getColumnIndex(TableAddress.TYPE)));
				}
				cursor.close();
				db.close();
				return address;
			} else {
				cursor.close();
				db.close();
				return null;
			}
		} catch (Exception e) {
			Logger.e(TAG, "" + e.getMessage());
			return null;
		}
	}

	/**
	 * 省市区名称查询Address
	 */
	public synchronized Address queryAddressByPCD(String province, String city,
			String districta) {
		Logger.i(TAG, "queryAddressByPCD province = " + province + " city = " + city + " districta = " + districta);
		String newProvice = province;
		// replace removes every occurrence of that character, not only the trailing one, e.g.
		// "北京市" becomes "北京". A null province throws here, outside any try.
		if(province.endsWith("市")) {
			newProvice = province.replace("市", "");
		}
		Logger.d(TAG, "queryAddressByPCD newProvince = " + newProvice);
		// Example chain: the province id becomes the parent for the city lookup, and the city id
		// becomes the parent for the district lookup. A miss at any level returns null.
		Address provinceAddress = queryAddress(newProvice, "3526", 2);
		if (provinceAddress != null) {
			Address cityAddress = queryAddress(city, provinceAddress.getId(), 3);
			if (cityAddress != null) {
				Address districtsAddress = queryAddress(districta,
						cityAddress.getId(), 4);
				if (districtsAddress != null) {
					return districtsAddress;
				} else {
					Logger.d(TAG, "Districts address is null");
					return null;
				}
			} else {
				Logger.d(TAG, "City address is null");
				return null;
			}
		} else {
			Logger.d(TAG, "Province address is null");
			return null;
		}
	}

}
