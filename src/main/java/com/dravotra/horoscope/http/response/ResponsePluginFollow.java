/*
 * Reads the outcome of a follow request from a JSON object body: a success flag, the plugin id and
 * an error message.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;

import org.json.JSONObject;

public class ResponsePluginFollow extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponsePluginFollow.class.getSimpleName();

	private boolean success;
	private long plugin_id;
	private String errorMsg;
	@Override
	public void parseResonseData() {
		try {
			// Missing keys fall back to false, 0 and an empty string. A body that is not a JSON
			// object is swallowed silently, leaving success false, plugin_id 0 and errorMsg null.
			JSONObject jObject = new JSONObject(getBodyContent());
			setSuccess(jObject.optBoolean("success"));
			setPlugin_id(jObject.optLong("plugin_id"));
			errorMsg=jObject.optString("errmsg");
		} catch (Exception ex) {

		}
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public long getPlugin_id() {
		return plugin_id;
	}

	public void setPlugin_id(long plugin_id) {
		this.plugin_id = plugin_id;
	}

}
