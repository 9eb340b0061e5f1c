/*
 * Describes a paged GET call to the plugin list. It asks for either the caller's plugins or all
 * plugins, with the caller's plugins as the default. getRequestParams writes the chosen type's
 * string, page and per into a reused map on every call. The response is decoded as
 * ResponsePlugins.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePlugins;

import java.util.HashMap;
import java.util.Map;

public class RequestPlugins implements PlayRequest<ResponsePlugins> {

	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	//请求插件类型
	private RequestPluginType requestPluginType =RequestPluginType.MINE;
	/**
	 * Without setters, the request asks for page 1 with 20 records. That page size is twice the
	 * ten used by the other paged requests shown.
	 */
	private int page = 1;//第page页
	private int per = 20;//每页per个记录
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/Plugin/plugins";
	}
	/**
	 * Passing null here makes requestPluginType.name throw in getRequestParams. The empty catch
	 * hides this, so page and per are not written on that call.
	 */
	public void setRequestPluginType(RequestPluginType requestPluginType) {
		this.requestPluginType=requestPluginType;
	}
	@Override
	public Map<String, Object> getRequestParams() {
		try {
			//我的 mine  全部 all
			params.put("type", requestPluginType.name);
			params.put("page", page);
			params.put("per", per);
		} catch (Exception e) {
		}
		return params;
	}

	

	public void setPage(int page) {
		this.page = page;
	}
	public void setPer(int per) {
		this.per = per;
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
	public Class<ResponsePlugins> getResponseClass() {
		return ResponsePlugins.class;
	}
	
	/**
	 * Gives each choice the lowercase string sent as type: MINE sends mine and ALL sends all.
	 */
	public static enum RequestPluginType{
		MINE("mine"),ALL("all");
		public final String name;
		private RequestPluginType(String name){
			this.name=name;
		}
	}
}
