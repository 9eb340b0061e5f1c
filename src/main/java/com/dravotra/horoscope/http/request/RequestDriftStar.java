/*
 * Describes a GET call for one drift star, chosen by id, with paging over its entries. The id,
 * page and per are copied into the reused parameter map on each getRequestParams call.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseDriftStar;

import java.util.HashMap;
import java.util.Map;

public class RequestDriftStar implements PlayRequest<ResponseDriftStar> {	
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	private int page = 1;//第page页
	private int per = 10;//每页per个记录
	/**
	 * This stays 0 unless setDriftstarId is called. It is sent as a long under the key id.
	 */
	private long driftstarId;  //漂流瓶id
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/DriftStar/star";
	}
	public void setDriftstarId(long driftstarId) {
		this.driftstarId = driftstarId;
	}
	@Override
	public Map<String, Object> getRequestParams() {
		// All three keys are rewritten on every call, so the map always reflects the current field
		// values.
		params.put("id", driftstarId);
		params.put("page", page);
		params.put("per", per);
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
	public Class<ResponseDriftStar> getResponseClass() {
		return ResponseDriftStar.class;
	}

}
