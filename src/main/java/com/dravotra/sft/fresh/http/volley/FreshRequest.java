package com.dravotra.sft.fresh.http.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class of the mall's requests. getApi() is the path under the store's base URL; a GET or
 * DELETE sends getParams() in the query, a POST or PUT sends getRequestBody() as JSON, or the
 * params as a form when there is no body.
 */
public abstract class FreshRequest<T extends FreshResponse> {

	/**
	 * The values getMethod() answers.
	 */
	public interface Method {
		int GET = 0;
		int POST = 1;
		int PUT = 2;
		int DELETE = 3;
	}

	private Map<String, Object> params = new HashMap<String, Object>();
	private Map<String, String> headers = new HashMap<String, String>();
	private Object tag;
	private boolean shouldCache;

	public abstract String getApi();

	public abstract Class<T> getResponseClass();

	public int getMethod() {
		return Method.GET;
	}

	public String getRequestBody() {
		return null;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * VoRequestManager's queue cancels the requests of a tag (a screen's name) when it stops.
	 */
	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * A GET that should cache keeps its last answer; when the network fails, that answer is
	 * given again, marked NO_NETWORK.
	 */
	public boolean shouldCache() {
		return shouldCache;
	}

	public void setShouldCache(boolean shouldCache) {
		this.shouldCache = shouldCache;
	}
}
