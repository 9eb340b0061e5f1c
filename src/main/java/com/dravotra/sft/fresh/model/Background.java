/*
 * Holds one background image URL, read from JSON with the image server prefix added and returned
 * with a doubled prefix collapsed.
 */
package com.dravotra.sft.fresh.model;

import com.dravotra.sft.fresh.FreshApplication;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Background extends FreshObject {

	private static final long serialVersionUID = 1L;
	private String url;

	public Background() {

	}

	public Background(JSONObject json) {
		super.initWithJson(json);
	}

	public Background(String url) {
		this.url = url;
	}

	/**
	 * With prefix P, the value P+P+"a.jpg" loses its first P and is returned as P+"a.jpg";
	 * P+"a.jpg" would lose its only P, so the stored value is returned unchanged.
	 */
	public String getUrl() {
		if (url != null) {
			String tempURL = url.replaceFirst(FreshApplication.getImgServerUrl(), "");
			if (tempURL.contains(FreshApplication.getImgServerUrl())) {
				return tempURL;
			}
		}
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "Background [url=" + url + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("url".equals(key)) {
			String tempUrl = json.getString(key);
			// Blank values and values made only of "null" text, such as "NULL ", are skipped and
			// leave url unset.
			if (tempUrl != null && tempUrl.length() > 0
					&& tempUrl.toLowerCase(Locale.ENGLISH).replace("null", "").trim().length() > 0) {
				setUrl(FreshApplication.getImgServerUrl() + json.getString(key));
			}
		}
	}

}
