package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Order;
import com.dravotra.sft.fresh.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The server answers a list of orders.
 */
public class OrdersResponse extends FreshResponse {
	private static final String TAG = OrdersResponse.class.getSimpleName();

	private List<Order> orders = new ArrayList<Order>();

	@Override
	public void parseResponseBody() {
		try {
			JSONArray array = new JSONArray(getBody());
			for (int i = 0; i < array.length(); i++) {
				orders.add(new Order(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public List<Order> getOrders() {
		return orders;
	}
}
