package com.dravotra.horoscope.http.response;

import android.text.TextUtils;

import com.dravotra.horoscope.http.PlayResponse;

import org.json.JSONObject;

/**
 * Reads a publishing result: it counts as a success when the nested "data" object has a positive
 * id, and the image address comes from the top level or from "data".
 */
public class ResponsePublishTencentWeibo extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponsePublishTencentWeibo.class
			.getSimpleName();

	private boolean success;
	private String imgURL;

	@Override
	public void parseResonseData() {
		try {
			JSONObject jObject = new JSONObject(getBodyContent());
			// A missing "data" object makes this throw, which is swallowed, leaving success false
			// and imgURL null.
			setSuccess(jObject.optJSONObject("data").optLong("id")>0);
			imgURL = jObject.optString("imgurl");
			if(TextUtils.isEmpty(imgURL)){
				imgURL = jObject.optJSONObject("data").optString("imgurl");
			}
			else {
				// Only a top-level address is rewritten: the first "t1" becomes "t2" and "/460" is
				// appended, so ".../t1/abc" becomes ".../t2/abc/460". An address from "data" is
				// used as is.
				imgURL = imgURL.replaceFirst("t1", "t2");
				imgURL+="/460";
			}
		} catch (Exception ex) {

		}
	}

	public boolean isSuccess() {
		return success;
	}
	public String getImgURL() {
		return imgURL;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
