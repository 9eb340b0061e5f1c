/*
 * Describes a paged GET call to the DriftStars list endpoint. The type is either the caller's own
 * stars or random ones, with random as the default. getRequestParams writes the type's string,
 * page and per into a reused map. The response is decoded as ResponseDriftStars.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseDriftStars;

import java.util.HashMap;
import java.util.Map;

public class RequestDriftStars implements PlayRequest<ResponseDriftStars> {

	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	//请求漂流瓶类型
	private RequestDriftType requestDriftType =RequestDriftType.RANDOM;
	/**
	 * Without setters, the request asks for page 1 with 10 records.
	 */
	private int page = 1;//第page页
	private int per = 10;//每页per个记录
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/DriftStar/stars";
	}
	/**
	 * Passing null here makes requestDriftType.name throw in getRequestParams. The empty catch
	 * hides this, so page and per are not written on that call.
	 */
	public void setRequestDriftType(RequestDriftType requestPluginType) {
		requestDriftType=requestPluginType;
	}
	@Override
	public Map<String, Object> getRequestParams() {
		try {
			//我的 mine 随机 random 默认随机
			params.put("type", requestDriftType.name);
			params.put("page", page);
			params.put("per", per);
		} catch (Exception e) {
		}
		return params;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	public void setPer(int per) {
		this.per = per;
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
	public Class<ResponseDriftStars> getResponseClass() {
		return ResponseDriftStars.class;
	}
	
	/**
	 * Gives each choice the lowercase string that is sent as type: MINE sends mine and RANDOM
	 * sends random.
	 */
	public static enum RequestDriftType{
		MINE("mine"),RANDOM("random");
		public final String name;
		private RequestDriftType(String name){
			this.name=name;
		}
	}
}
