package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A category of the store's home page: name is the tag the server files products under, title
 * what the screen shows.
 */
public class Category extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String title;

	public Category() {
	}

	public Category(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("id".equals(key)) {
			id = json.optString(key);
		} else if ("name".equals(key)) {
			name = json.optString(key);
		} else if ("title".equals(key)) {
			title = json.optString(key);
		}
	}
}
