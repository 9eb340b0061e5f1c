/*
 * Describes a GET call that unfollows a plugin. The plugin id goes into the URL path, and the
 * parameter and header maps stay empty.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePluginUnFollow;

import java.util.HashMap;
import java.util.Map;

public class RequestPluginUnFollow implements PlayRequest<ResponsePluginUnFollow>{
	
	/**
	 * With no setId call, the path ends in /id/0.
	 */
	private long id = 0;
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	@Override
	public String getApiMethodName() {
		// The id is formatted into the path, so id 42 gives /enter.php/Api/Plugin/unfollow/id/42.
		return String.format("/enter.php/Api/Plugin/unfollow/id/%1$s", id);
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return params;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}

	public void setId(long id) {
		this.id = id;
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

	@Override
	public HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	@Override
	public Class<ResponsePluginUnFollow> getResponseClass() {
		return ResponsePluginUnFollow.class;
	}
}
