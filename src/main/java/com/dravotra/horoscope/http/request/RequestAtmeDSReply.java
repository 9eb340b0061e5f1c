/*
 * Describes one GET call to the AtMe driftstarReply endpoint with paging. Callers set page and
 * per, and the HTTP layer then reads the path, the parameter map, the empty header map and
 * ResponseAtmeDSReply to send the call and decode its reply.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseAtmeDSReply;

import java.util.HashMap;
import java.util.Map;

public class RequestAtmeDSReply implements PlayRequest<ResponseAtmeDSReply>{
	/**
	 * The map is reused across calls. getRequestParams writes page and per into it each time, so
	 * new values overwrite old ones under the same keys.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	/**
	 * If no setter is called, the request asks for the first page of ten records.
	 */
	private int page = 1;//第page页
	private int per = 10;//每页per个记录
	
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/AtMe/driftstarReply";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		params.put("page", page);
		params.put("per", per);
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
	public Class<ResponseAtmeDSReply> getResponseClass() {
		return ResponseAtmeDSReply.class;
	}

}
