package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshResponse;
import com.dravotra.sft.fresh.model.ProductCategory;
import com.dravotra.sft.fresh.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The server answers the categories kept for the tag asked; the first one is the tag's.
 */
public class ProductCategoryResponse extends FreshResponse {
	private static final String TAG = ProductCategoryResponse.class.getSimpleName();

	private ProductCategory productCategory;

	@Override
	public void parseResponseBody() {
		try {
			JSONArray array = new JSONArray(getBody());
			if (array.length() > 0) {
				productCategory = new ProductCategory(array.getJSONObject(0));
			}
		} catch (JSONException e) {
			Logger.e(TAG, "parseResponseBody :: " + e.getMessage());
		}
	}

	public ProductCategory getProductCategory() {
		return productCategory;
	}
}
