/*
 * Describes a call that posts text and a picture to an external microblog endpoint, addressed by
 * an absolute URL instead of an app path. The caller sets the access token, consumer key, openid,
 * content and pic, and getRequestParams copies them into the form with a fixed json format flag.
 * The method type is POST_SINAWEIBO_PIC, not plain POST.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePublishTencentWeibo;

import java.util.HashMap;
import java.util.Map;

public class RequestPublishTencentWeibo implements PlayRequest<ResponsePublishTencentWeibo>{
	private String access_token; 
	private String oauth_consumer_key;
	private String openid;
	private String content;
	private String pic;
	private Map<String, Object> params = new HashMap<String, Object>();
	private HashMap<String, String> headers = new HashMap<String, String>();
	@Override
	public String getApiMethodName() {
		// Returned as a complete URL, not as a path relative to the app's server like most other
		// requests.
		return "https://graph.qq.com/t/add_pic_t";
	}

	@Override
	public Map<String, Object> getRequestParams() {
		// All six keys are written on each call. Fields that were never set go in as null values.
		params.put("access_token", access_token);
		params.put("oauth_consumer_key", oauth_consumer_key);
		params.put("openid", openid);
		params.put("content", content);
		params.put("pic",pic);
		// This value is fixed and cannot be changed through a setter.
		params.put("format", "json");
		return params;
	}

	@Override
	public HashMap<String, String> getRequestHeaders() {
		return headers;
	}
	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	
	public String getOauth_consumer_key() {
		return oauth_consumer_key;
	}

	public void setOauth_consumer_key(String oauth_consumer_key) {
		this.oauth_consumer_key = oauth_consumer_key;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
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
		// This constant is distinct from POST, so the HTTP layer can tell this request apart by
		// its method type.
		return HttpMethodType.POST_SINAWEIBO_PIC;
	}

	@Override
	public Class<ResponsePublishTencentWeibo> getResponseClass() {
		return ResponsePublishTencentWeibo.class;
	}
}
