package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment info signed by the server (rsa), as the payment SDK takes it.
 */
public class AlipayRsaResponse extends FreshResponse {
	private static final String TAG = AlipayRsaResponse.class.getSimpleName();

	private String rsa;

	@Override
	public void parseResponseBody() {
		try {
			rsa = new JSONObject(getBody()).optString("rsa");
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public String getRsa() {
		return rsa;
	}
}
