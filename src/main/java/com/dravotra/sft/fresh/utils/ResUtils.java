package com.dravotra.sft.fresh.utils;

import android.content.Context;

/**
 * Resources looked up by name, e.g. the bank arrays that fresh_bank_data lists.
 */
public class ResUtils {

	private static ResUtils mResUtils;
	private Context context;

	private ResUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ResUtils getInstance(Context context) {
		if (mResUtils == null) {
			mResUtils = new ResUtils(context);
		}
		return mResUtils;
	}

	/**
	 * The id of the array resource with this name, 0 when there is none.
	 */
	public int getRArray(String name) {
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	/**
	 * The text of the string resource with this name; the name itself when there is none.
	 */
	public String getRString(String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? name : context.getString(id);
	}
}
