/*
 * Describes a GET call for horoscope data, with the star name placed in the request path instead
 * of in parameters. Its parameter map can be replaced from outside through setRequestParams, which
 * no other request shown here allows.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseHoroscope;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestHoroscope implements PlayRequest<ResponseHoroscope>{
	/**
	 * A fixed GET, stored in a field rather than returned as a literal.
	 */
	private final HttpMethodType HTTP_METHOD_TYPE = HttpMethodType.GET;
	private String starName;//星座名称
	private Map<String, Object> parmas = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	@Override
	public String getApiMethodName() {
		try {
			// The name is URL-encoded as UTF-8 before it goes into the path, so a space becomes +
			// and non-ASCII characters become percent escapes.
			return String.format("/enter.php/Api/Horoscope/%1$s", URLEncoder.encode(starName,"UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached when encoding throws, for example when starName is null. The exception
		// is printed and the path is returned with the placeholder still in it.
		return "/enter.php/Api/Horoscope/%1$s";
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	@Override
	public Map<String, Object> getRequestParams() {
		return parmas;
	}
	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}
	@Override
	public HttpMethodType getHttpMethodType() {
		return HTTP_METHOD_TYPE;
	}
	@Override
	public Class<ResponseHoroscope> getResponseClass() {
		return ResponseHoroscope.class;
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
		// This replaces the map wholesale. getRequestParams then returns the caller's own map
		// object.
		this.parmas = parmas;
	}
	@Override
	public String getJsonParams() {
		return null;
	}
}
