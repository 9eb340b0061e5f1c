/*
 * One call for DefaultPlayClient: API name (a path, or a full URL for _GET, _POST and
 * POST_SINAWEIBO_PIC), parameters, headers, response class, charset and method type.
 */
package com.dravotra.horoscope.http;

import java.util.HashMap;
import java.util.Map;

public  interface PlayRequest<T extends PlayResponse> {

	public String getApiMethodName();

	public Map<String, Object> getRequestParams();
	public void setRequestParams(Map<String, Object> params);

	/**
	 * Must return a non-null, writable map, because NetworkTask adds shared headers into it.
	 */
	public HashMap<String, String> getRequestHeaders();

	public Class<T> getResponseClass();

	public String getResponseContentCharset();

	public void setResponseContentCharset(String responseContentCharset);

	public static enum HttpMethodType {

		POST("POST"), POST_JSON("POST_JSON"), GET("GET"), _GET("_GET"),  _POST("_POST"), DELETE(
				"DELETE"), PUT("PUT"), UPLOAD_FILE("UPLOAD_FILE"),POST_SINAWEIBO_PIC("POST_SINAWEIBO_PIC");

		public final String nativeString;

		private HttpMethodType(String nameString) {
			this.nativeString = nameString;
		}
	}

	public HttpMethodType getHttpMethodType();

	public String getJsonParams();

}
