package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A brand of the store's home page; its title is the tag its products are filed under.
 */
public class HomeBrand extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String title;
	private String image;

	public HomeBrand(JSONObject json) {
		super.initWithJson(json);
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("title".equals(key)) {
			title = json.optString(key);
		} else if ("image".equals(key)) {
			image = json.optString(key);
		}
	}
}
