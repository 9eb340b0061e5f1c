/*
 * Describes a paged GET call to the AtMe msg endpoint that can be limited by a time line. page,
 * per and an optional Date are set through setters. getRequestParams turns them into the parameter
 * map each time it is called.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseAtmeMsg;
import com.dravotra.horoscope.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RequestAtmeMsg implements PlayRequest<ResponseAtmeMsg>{
	/**
	 * The map is reused. A time key written on one call stays in it even if timeLine is later set
	 * back to null.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	private int page = 1;//第page页
	private int per = 10;//每页per个记录
	private Date timeLine = null;//时间线
	
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/AtMe/msg";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		params.put("page", page);
		params.put("per", per);
		// While timeLine is null, no time key is added. Only page and per are sent.
		if(timeLine!=null){
			// The time is sent as 14 digits running from year down to second, so a moment at
			// 15:05:09 gives a string ending in 150509.
			String time = DateUtils.formatDate(timeLine, "yyyyMMddHHmmss");
			params.put("time",time );
		}
		return params;
	}
	public void setTimeLine(Date timeLine) {
		this.timeLine = timeLine;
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
	public Class<ResponseAtmeMsg> getResponseClass() {
		return ResponseAtmeMsg.class;
	}

}
