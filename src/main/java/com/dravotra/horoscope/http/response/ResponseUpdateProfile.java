package com.dravotra.horoscope.http.response;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

/**
 * {success, errmsg, user}: the user as the server keeps it after the update.
 */
public class ResponseUpdateProfile extends PlayResponse {
	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseUpdateProfile.class.getSimpleName();

	private boolean success;
	private String errMsg;
	private User user;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "updateProfile:" + getBodyContent());
		try {
			JSONObject json = new JSONObject(getBodyContent());
			success = json.optBoolean("success");
			errMsg = json.optString("errmsg");
			JSONObject jUser = json.optJSONObject("user");
			if (jUser != null) {
				user = new User(jUser);
			}
		} catch (Exception e) {
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public User getUser() {
		return user;
	}
}
