/*
 * Parses a JSON object body into a User and keeps it only when it passes a basic identity check,
 * so getUser returns null otherwise.
 */
package com.dravotra.horoscope.http.response;

import android.text.TextUtils;

import com.dravotra.horoscope.http.PlayResponse;
import com.dravotra.horoscope.model.User;
import com.dravotra.horoscope.utils.Logger;

import org.json.JSONObject;

public class ResponseLogin extends PlayResponse {

	private static final long serialVersionUID = 1L;
	private static final String TAG = ResponseLogin.class.getSimpleName();

	private User user = null;

	@Override
	public void parseResonseData() {
		Logger.d(TAG, "user:" + getBodyContent());
		try {
			JSONObject json = new JSONObject(getBodyContent());
			User u = new User(json);
			// A user is stored only if it has a positive id and a non-empty nick. For example, an
			// id of 0 or an empty nick leaves user null, and so does any parse exception.
			if (u != null && u.get_id() > 0 && !TextUtils.isEmpty(u.getNick())) {
				setUser(u);
			}
		} catch (Exception ex) {

		}
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
