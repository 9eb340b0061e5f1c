package com.dravotra.sft.fresh.http.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class of the mall's responses: the HTTP status, headers and body, and what the body says
 * once parseResponseBody read it.
 */
public abstract class FreshResponse {

	private int statusCode;
	private Map<String, String> headers = new HashMap<String, String>();
	private String body;
	private VoListener.ResultType resultType = VoListener.ResultType.FAILURE;

	/**
	 * Reads getBody() into the response's fields; called for a successful answer only.
	 */
	public abstract void parseResponseBody();

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public VoListener.ResultType getResultType() {
		return resultType;
	}

	public void setResultType(VoListener.ResultType resultType) {
		this.resultType = resultType;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [statusCode=" + statusCode + ", resultType=" + resultType + "]";
	}
}
