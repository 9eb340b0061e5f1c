/*
 * Reads a URL-shortening result from the nested "data" object and stores the long URL together
 * with a full short URL.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponseToShortUrlQWei extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseToShortUrlQWei.class.getSimpleName();
	private String long_url;
	private String short_url;
	@Override
	public void parseResonseData() {
		Logger.d(TAG, "ResponseToShortUrlQWei:"+getBodyContent());
		try {
			JSONObject jsonObject = new JSONObject(getBodyContent());
			JSONObject oJsonObject = jsonObject.optJSONObject("data");
			setLong_url(oJsonObject.optString("long_url"));
			// The returned short_url is only a key, so a fixed host prefix is prepended. A missing
			// key still yields the bare prefix, since optString returns "".
			setShort_url("http://url.cn/"+oJsonObject.optString("short_url"));
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	public String getLong_url() {
		return long_url;
	}
	public void setLong_url(String long_url) {
		this.long_url = long_url;
	}
	public String getShort_url() {
		return short_url;
	}
	public void setShort_url(String short_url) {
		this.short_url = short_url;
	}

}
