package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A hot search tag, kept whole by its json.
 */
public class Tag extends FreshObject {

	private static final long serialVersionUID = 1L;

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
	}
}
