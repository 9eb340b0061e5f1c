package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Coupon;
import com.dravotra.sft.fresh.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The server answers a list of coupons.
 */
public class CouponsResponse extends FreshResponse {
	private static final String TAG = CouponsResponse.class.getSimpleName();

	private List<Coupon> coupons = new ArrayList<Coupon>();

	@Override
	public void parseResponseBody() {
		try {
			JSONArray array = new JSONArray(getBody());
			for (int i = 0; i < array.length(); i++) {
				coupons.add(new Coupon(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public List<Coupon> getCoupons() {
		return coupons;
	}
}
