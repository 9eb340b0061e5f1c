/*
 * Holds an image URL and a thumbnail URL from JSON, each prefixed with
 * FreshApplication.getImgServerUrl(). getUrl collapses a doubled prefix the same way Background
 * does.
 */
package com.dravotra.sft.fresh.model;

import com.dravotra.sft.fresh.FreshApplication;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends FreshObject {

	private static final long serialVersionUID = 1L;
	private String url;
	private String thumb_url;

	public Image() {

	}

	public Image(JSONObject json) {
		super.initWithJson(json);
	}

	public Image(String url) {
		this.url = url;
	}

	/**
	 * Strips the first prefix and returns that result only if a second prefix remains, so
	 * P+P+"x.png" yields P+"x.png".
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
		return "Image [url=" + url + ", thumb_url=" + thumb_url + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key) throws JSONException {
		if ("url".equals(key)) {
			String tempUrl = json.getString(key);
			if (tempUrl != null && tempUrl.length() > 0
					&& tempUrl.toLowerCase(Locale.ENGLISH).replace("null", "").trim().length() > 0) {
				setUrl(FreshApplication.getImgServerUrl() + json.getString(key));
			}
		}
		// The thumb value must be a JSON object with a "url" string, or getJSONObject and
		// getString throw JSONException. thumb_url gets the prefix without the blank check applied
		// to url.
		if ("thumb".equals(key)) {
			JSONObject thumb = json.getJSONObject(key);
			if (thumb != null) {
				setThumb_url(FreshApplication.getImgServerUrl() + thumb.getString("url"));
			}
		}
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

}
