/*
 * Reads whether a drift star reply succeeded and, when it did not, the error message sent back.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponseReplyDriftStar extends PlayResponse {
	private static final String TAG = ResponseReplyDriftStar.class
			.getSimpleName();
	private static final long serialVersionUID = 1L;

	private boolean success;
	private String errorMsg;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "reply:" + getBodyContent());
		try {
			JSONObject json = new JSONObject(getBodyContent());
			setSuccess(json.optBoolean("success"));
		} catch (Exception e) {

		}

		// This block runs only when the success flag is false or missing. getString throws when
		// "errmsg" is absent, leaving errorMsg null, and an unparseable body leaves both fields at
		// their defaults.
		try {
			if (!isSuccess()) {
				errorMsg = new JSONObject(getBodyContent()).getString("errmsg");
			}
		} catch (Exception ex) {
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
