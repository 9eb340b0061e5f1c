/*
 * Reads a URL-shortening result from the "urls" array of a JSON object body and stores the long
 * and short URL of its first entry.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseToShortUrlSWei extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseToShortUrlSWei.class.getSimpleName();
	private String long_url;
	private String short_url;
	@Override
	public void parseResonseData() {
		Logger.d(TAG, "ResponseToShortUrl:"+getBodyContent());
		try {
			JSONObject jsonObject = new JSONObject(getBodyContent());
			JSONArray oJsonArray = jsonObject.optJSONArray("urls");
			// only the first entry is used
			int i = 0;
			// An empty array leaves both fields null, and a missing "urls" key makes this check
			// throw. getString throws on an absent key, and since long_url is set first, a missing
			// "url_short" leaves long_url set but short_url null.
			if(i < oJsonArray.length()) {
			setLong_url(oJsonArray.optJSONObject(i).getString("url_long"));
			setShort_url(oJsonArray.optJSONObject(i).getString("url_short"));
			}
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
