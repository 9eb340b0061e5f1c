/*
 * Parses a JSON array body into Plugin objects, then separately tries the same body as a JSON
 * object holding an error message.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponsePlugins extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponsePlugins.class.getSimpleName();
	private List<Plugin> plugins;
	private String errorMsg;
	@Override
	public void parseResonseData() {
		Logger.d(TAG, "plugins:"+getBodyContent());
		try {
			JSONArray jArray = new JSONArray(getBodyContent());
			// This local list shadows the field. The field is set through setPlugins only once
			// every element is built, so a failure leaves it null.
			List<Plugin> plugins = new ArrayList<Plugin>();
			for (int i = 0; i < jArray.length(); i++) {
				Plugin p = new Plugin(jArray.optJSONObject(i));
				plugins.add(p);
			}
			setPlugins(plugins);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// This runs whatever the first block did. An array body makes it throw and leaves errorMsg
		// null, while an object body with "errmsg" sets errorMsg and leaves plugins null.
		try {
			errorMsg = new JSONObject(getBodyContent()).getString("errmsg");
		} catch (Exception ex) {
		}
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public List<Plugin> getPlugins() {
		return plugins;
	}

	public void setPlugins(List<Plugin> plugins) {
		this.plugins = plugins;
	}

}
