package com.dravotra.horoscope.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin message of type "hearttest": a test's title and text, and the page that runs it.
 */
public class PluginMsgHeartTest extends PlayObject {
	private static final long serialVersionUID = 1L;
	private String title;
	private String desc;
	private String url;

	public PluginMsgHeartTest(JSONObject jObj) {
		super.initWithJson(jObj);
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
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
		} else if ("url".equals(name)) {
			url = strV;
		}
	}
}
