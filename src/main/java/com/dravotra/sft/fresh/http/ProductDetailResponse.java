package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.Product;
import com.dravotra.sft.fresh.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server answers the product itself.
 */
public class ProductDetailResponse extends FreshResponse {
	private static final String TAG = ProductDetailResponse.class.getSimpleName();

	private Product product;

	@Override
	public void parseResponseBody() {
		try {
			product = new Product(new JSONObject(getBody()));
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public Product getProduct() {
		return product;
	}
}
