package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The server answers a list of products.
 */
public class ProductListResponse extends FreshResponse {
	private static final String TAG = ProductListResponse.class.getSimpleName();

	private List<Product> products = new ArrayList<Product>();

	@Override
	public void parseResponseBody() {
		try {
			JSONArray array = new JSONArray(getBody());
			for (int i = 0; i < array.length(); i++) {
				products.add(new Product(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public List<Product> getProducts() {
		return products;
	}
}
