/*
 * Builds a received-gift record from JSON: the constructor passes the object to the inherited
 * initWithJson, and the override fills count, gift and created_at one key at a time. Unknown keys
 * leave all fields untouched.
 */
package com.elvavik.model;

import com.google.gson.Gson;
import com.daltavia.model.live.Gift;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class ReceivedGift extends BaseObject {
	ReceivedGift(JSONObject json) {
		initWithJson(json);
	}
	public int count;
	public Gift gift;
	public String created_at;
	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
		// All three typed reads run for every key, and each branch uses only the one it needs.
		// org.json returns "", false or 0 when the value is missing or not convertible.
		String str = jsonObject.optString(key);
		boolean bool = jsonObject.optBoolean(key);
		int index = jsonObject.optInt(key);
		if ("count".equals(key)) {
			this.count = index;
		}else if ("gift".equals(key)) {
			JSONObject tmpJsonObject = jsonObject.optJSONObject("gift");
			if (tmpJsonObject!=null) {
				// The nested object is turned back into a string so Gson can map it onto Gift. A
				// non-object "gift" value leaves gift null.
				gift = new Gson().fromJson(tmpJsonObject.toString(), Gift.class);
			}
		}else if ("created_at".equals(key)) {
			this.created_at = str;
		}
	}
}
