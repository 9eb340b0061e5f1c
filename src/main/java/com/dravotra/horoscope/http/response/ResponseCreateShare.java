/*
 * Reads a JSON object body into a success flag, an error message and a Share built from the nested
 * "share" object. Any exception is swallowed without printing, so a body that is not JSON leaves
 * success false and the other two fields null.
 */
package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.Share;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponseCreateShare extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseCreateShare.class.getSimpleName();
	private boolean success;
	private String errMsg;
	private Share share;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "ResponseCreateShare:" + getBodyContent());
		try {
			JSONObject jObject = new JSONObject(getBodyContent());
			// The fields are set in order, so if building the Share throws, success and errMsg
			// keep the values already read. Missing keys give false and an empty string.
			setSuccess(jObject.optBoolean("success"));
			setErrMsg(jObject.optString("errmsg"));
			setShare(new Share(jObject.optJSONObject("share")));
		} catch (Exception ex) {
		}
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public Share getShare() {
		return share;
	}

	public void setShare(Share share) {
		this.share = share;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
