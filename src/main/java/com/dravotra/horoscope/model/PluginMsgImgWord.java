package com.dravotra.horoscope.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin message of type "image-word": a title, a picture and a text that link to a page.
 */
public class PluginMsgImgWord extends PlayObject {
	private static final long serialVersionUID = 1L;
	private String title;
	private String desc;
	private String pic;
	private String url;

	public PluginMsgImgWord(JSONObject jObj) {
		super.initWithJson(jObj);
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject jObj, String name) throws JSONException {
		String strV = jObj.optString(name);
		if ("title".equals(name)) {
			title = strV;
		} else if ("desc".equals(name)) {
			desc = strV;
		} else if ("pic".equals(name)) {
			pic = strV;
		} else if ("url".equals(name)) {
			url = strV;
		}
	}
}
