/*
 * Describes a GET call to the SmartAnswer chat endpoint that sends a single question under the key
 * q. The question can be changed between sends because it is read each time the parameters are
 * built.
 */
package com.dravotra.horoscope.http.request;

import com.dravotra.horoscope.http.PlayRequest;
import com.dravotra.horoscope.http.response.ResponsePluginChat;

import java.util.HashMap;
import java.util.Map;

public class RequestPluginChat implements PlayRequest<ResponsePluginChat>{
	private HashMap<String, String> headers = new HashMap<String, String>();
	/**
	 * This is a HashMap field returned as a Map. It is reused, so q is overwritten on each call.
	 */
	private HashMap<String, Object> params = new HashMap<String, Object>();
	private String question;
	@Override
	public String getApiMethodName() {
		return "/enter.php/Api/SmartAnswer/chat";
	}
	@Override
	public Map<String, Object> getRequestParams() {
		// A null question is still put, so q is sent as a null value.
		params.put("q", question);
		return params;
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
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	@Override
	public HttpMethodType getHttpMethodType() {
		return HttpMethodType.GET;
	}
	@Override
	public Class<ResponsePluginChat> getResponseClass() {
		return ResponsePluginChat.class;
	}
}
