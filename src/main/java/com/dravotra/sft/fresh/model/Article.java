package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An article of the store: an HTML body that links to products.
 */
public class Article extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String body;
	private String img_url;

	public Article() {
	}

	public Article(JSONObject json) {
		super.initWithJson(json);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("id".equals(key)) {
			id = json.optString(key);
		} else if ("title".equals(key)) {
			title = json.optString(key);
		} else if ("body".equals(key)) {
			body = json.optString(key);
		} else if ("img_url".equals(key)) {
			img_url = json.optString(key);
		}
	}
}
