package com.dravotra.sft.fresh.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase of a product: where and when it was bought, and the buyer's comment if any.
 */
public class Trade extends FreshObject {

	private static final long serialVersionUID = 1L;

	private String created_at;
	private String province;
	private String city;
	private String district;
	private Comment comment;

	public String getCreated_at() {
		return created_at;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public Comment getComment() {
		return comment;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("created_at".equals(key)) {
			created_at = json.optString(key);
		} else if ("province".equals(key)) {
			province = json.optString(key);
		} else if ("city".equals(key)) {
			city = json.optString(key);
		} else if ("district".equals(key)) {
			district = json.optString(key);
		} else if ("comment".equals(key)) {
			JSONObject object = json.optJSONObject(key);
			if (object != null) {
				comment = new Comment();
				comment.initWithJson(object);
			}
		}
	}
}
