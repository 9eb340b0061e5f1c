package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server answers the order itself.
 */
public class OrderDeleteResponse extends FreshResponse {
	private static final String TAG = OrderDeleteResponse.class.getSimpleName();

	private Order order;

	@Override
	public void parseResponseBody() {
		try {
			order = new Order(new JSONObject(getBody()));
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public Order getOrder() {
		return order;
	}
}
