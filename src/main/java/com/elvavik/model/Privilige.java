/*
 * Holds two counters read from JSON: the override below takes one key per call and stores its
 * integer value under vip_remain or msg_remain. Any other key is ignored.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Privilige extends BaseObject {
	private static final long serialVersionUID = 1L;
	private int vipRemain;
	private int msgRemain;
	public Privilige() {
		
	}
	public Privilige(JSONObject jsonObject) {
		initWithJson(jsonObject);
	}
	public int getVipRemain() {
		return vipRemain;
	}

	public void setVipRemain(int vipRemain) {
		this.vipRemain = vipRemain;
	}

	public int getMsgRemain() {
		return msgRemain;
	}

	public void setMsgRemain(int msgRemain) {
		this.msgRemain = msgRemain;
	}

	@Override
	public String toString() {
		return "Privilige [vipRemain=" + vipRemain + ", msgRemain="
				+ msgRemain + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jsonObject, String key)
			throws JSONException {
		// optInt gives 0 when the key is missing or not numeric, so an absent counter ends up as
		// 0.
		int index = jsonObject.optInt(key);
		if ("vip_remain".equals(key)) {
			this.vipRemain = index;
		} else if ("msg_remain".equals(key)) {
			this.msgRemain = index;
		}
	}

}
