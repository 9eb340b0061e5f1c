/*
 * Builds a single Plugin from a JSON object body and logs its isMeFollowed value.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.Plugin;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponsePluginInfo extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponsePluginInfo.class.getSimpleName();
	private Plugin plugin;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "pluginInfo:"+getBodyContent());
		try {
			setPlugin(new Plugin(new JSONObject(getBodyContent())));
			// This runs after setPlugin, so the field is already set. If the Plugin constructor
			// throws, this line is skipped and plugin stays null.
			Logger.i(TAG, "mefollowed:"+plugin.isMeFollowed());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public void setPlugin(Plugin plugin) {
		this.plugin = plugin;
	}

}
