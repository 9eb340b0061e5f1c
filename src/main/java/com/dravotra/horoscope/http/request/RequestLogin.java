/*
 * Describes a GET call to the login endpoint. It sends a social-network token and type read from a
 * User, plus an optional QQ openid. The values are read from loginInfo each time getRequestParams
 * runs, so the User can be changed after it is passed in.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponseLogin;
import com.dravotra.horoscope.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆
 */
public class RequestLogin implements PlayRequest<ResponseLogin> {
	
	/**
	 * This may stay null. HashMap stores a null value under the qq_openid key.
	 */
	private String qq_openid;
	
	/**
	 * Starts as an empty User. Replacing it through setLoginInfo changes what the next
	 * getRequestParams call sends.
	 */
	private User loginInfo = new User();
	
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/User/login";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		try {
			params.put("access_token", loginInfo.getSns_token());//sns token
			// If getType() returns null, reading name throws. The empty catch keeps access_token
			// from this call but skips type and qq_openid.
			params.put("type", loginInfo.getType().name);//sns 名称标识
			params.put("qq_openid", qq_openid);//qq openid
		} catch (Exception e) {
		}
		return params;
	}
	public void setQq_openid(String qq_openid) {
		this.qq_openid = qq_openid;
	}
	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}
	public User getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(User loginInfo) {
		this.loginInfo = loginInfo;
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
	public Class<ResponseLogin> getResponseClass() {
		return ResponseLogin.class;
	}
}
