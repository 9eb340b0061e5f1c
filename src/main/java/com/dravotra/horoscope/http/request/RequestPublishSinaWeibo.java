package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePublishSinaWeibo;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a status with a picture to Sina Weibo directly by absolute URL; pic is the local path of
 * the picture, which the client uploads as a file part.
 */
public class RequestPublishSinaWeibo implements PlayRequest<ResponsePublishSinaWeibo> {
	private String access_token;
	private String status;
	private String pic;
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();

	@Override
	public String getApiMethodName() {
		return "https://upload.api.weibo.com/2/statuses/upload.json";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		params.put("access_token", access_token);
		params.put("status", status);
		params.put("pic", pic);
		return params;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPic(String pic) {
		this.pic = pic;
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
		return HttpMethodType.POST_SINAWEIBO_PIC;
	}

	@Override
	public Class<ResponsePublishSinaWeibo> getResponseClass() {
		return ResponsePublishSinaWeibo.class;
	}
}
