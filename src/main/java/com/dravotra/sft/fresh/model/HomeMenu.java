package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entry of the store's home page. type tells what it opens: "Tag" (the products filed under
 * name), "Product" or "Article" (by id).
 */
public class HomeMenu extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String title;
	private String image;
	private String type;

	public HomeMenu() {
	}

	public HomeMenu(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getType() {
		return type;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		String value = json.optString(key);
		if ("id".equals(key)) {
			id = value;
		} else if ("name".equals(key)) {
			name = value;
		} else if ("title".equals(key)) {
			title = value;
		} else if ("image".equals(key)) {
			image = value;
		} else if ("type".equals(key)) {
			type = value;
		}
	}
}
