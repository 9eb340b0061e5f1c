/*
 * Reads the result of throwing a drift star: a success flag, an error message, and the two
 * counters max_throw and throw_num.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponseThrowDriftStar extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseThrowDriftStar.class
			.getSimpleName();

	private String errorMsg;
	private boolean success;
	private int max_throw;
	private int throw_num;
	
	@Override
	public void parseResonseData() {
		try {
			Logger.i(TAG, "throwDriftStar,response:"+getBodyContent());
			JSONObject json = new JSONObject(getBodyContent());
			setSuccess(json.optBoolean("success"));
			
			errorMsg = json.optString("errmsg");
			// optInt gives 0 for an absent key, so both counters read 0 when they are omitted. A
			// failed parse leaves them at 0 and errorMsg null.
			max_throw = json.optInt("max_throw");
			throw_num = json.optInt("throw_num");
		} catch (Exception e) {

		}
	}

	public int getMax_throw() {
		return max_throw;
	}

	public int getThrow_num() {
		return throw_num;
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

}
