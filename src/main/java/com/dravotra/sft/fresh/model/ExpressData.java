package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a shipment's tracking: when, and what happened.
 */
public class ExpressData extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String time;
	private String content;

	public ExpressData() {
	}

	public ExpressData(JSONObject json) {
		super.initWithJson(json);
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("time".equals(key)) {
			time = json.optString(key);
		} else if ("content".equals(key)) {
			content = json.optString(key);
		}
	}
}
