package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buyer's comment on a purchase: who wrote it and what.
 */
public class Comment extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String nick;
	private String content;

	public String getNick() {
		return nick;
	}

	public String getContent() {
		return content;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("nick".equals(key)) {
			nick = json.optString(key);
		} else if ("content".equals(key)) {
			content = json.optString(key);
		}
	}
}
