package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An advertised app whose package a shortcut installs; it is handed on whole, by its json.
 */
public class AppAdvertisement extends FreshObject {

	private static final long serialVersionUID = 1L;

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
	}

	@Override
	public String toString() {
		return "AppAdvertisement " + json;
	}
}
