/*
 * Describes a GET call for one plugin's details. Both the plugin id and its name go into the URL
 * path, and the parameter and header maps stay empty. The response is decoded as
 * ResponsePluginInfo.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePluginInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestPluginInfo implements PlayRequest<ResponsePluginInfo>{
	
	/**
	 * Defaults to 0, which appears in the path as /id/0.
	 */
	private long pluginId = 0;//插件id
	private String pluginName;//插件名称
	
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	@Override
	public String getApiMethodName() {
		try {
			// A null name is replaced by an empty string before UTF-8 URL encoding. So id 7 with
			// no name gives /enter.php/Api/Plugin/plugin/id/7/name/ with nothing after the last
			// slash.
			return String.format("/enter.php/Api/Plugin/plugin/id/%1$s/name/%2$s", pluginId,URLEncoder.encode(pluginName!=null?pluginName:"","utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached only if encoding throws. It still sends the id, but with an empty name
		// segment.
		return String.format("/enter.php/Api/Plugin/plugin/id/%1$s/name/%2$s", pluginId,"");
	}
	
	public void setPluginId(long pluginId) {
		this.pluginId = pluginId;
	}

	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}

	@Override
	public Map<String, Object> getRequestParams() {
		return params;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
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
	public Class<ResponsePluginInfo> getResponseClass() {
		return ResponsePluginInfo.class;
	}
}
