/*
 * Describes a GET-style call that fetches a reply for a plugin. The plugin id is sent in a header
 * instead of a parameter. The target is a full URL: either one given by the caller, or the app
 * base URL from a system property with the random-message path added.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePluginMesssageGet;

import java.util.HashMap;
import java.util.Map;

public class RequestPluginMessageGet implements PlayRequest<ResponsePluginMesssageGet>{
	private HashMap<String, String> headers = new HashMap<String, String>();
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private String question;
	private long plugin_id;
	/**
	 * When set, this whole string is used as the request target.
	 */
	private String apiURL;//插件获取回复的URL
	
	@Override
	public String getApiMethodName() {
		// Unlike the relative paths in most other requests shown, this returns either apiURL
		// unchanged or the play.app.url property with the path added. If the property is missing,
		// the built-in default base is used.
		return apiURL!=null?apiURL:System.getProperty("play.app.url", "http://app.example") + "/enter.php/Api/Message/random";
	}
	
	public void setApiURL(String apiURL) {
		this.apiURL = apiURL;
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return params;
	}
	@Override
	public HashMap<String, String> getRequestHeaders() {
		// The id is written as its decimal string each time the headers are read. Without
		// setPlugin_id it is 0.
		headers.put("pluginid", plugin_id+"");
		return headers;
	}
	public void setPlugin_id(long plugin_id) {
		this.plugin_id = plugin_id;
	}
	@Override
	public String getResponseContentCharset() {
		return null;
	}
	@Override
	public void setResponseContentCharset(String responseContentCharset) {
	}
	@Override
	public void setRequestParams(Map<String, Object> parmas) {
	}
	@Override
	public String getJsonParams() {
		return null;
	}
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	@Override
	public HttpMethodType getHttpMethodType() {
		// Returns _GET rather than the GET used by the other requests shown.
		return HttpMethodType._GET;
	}
	@Override
	public Class<ResponsePluginMesssageGet> getResponseClass() {
		return ResponsePluginMesssageGet.class;
	}
}
