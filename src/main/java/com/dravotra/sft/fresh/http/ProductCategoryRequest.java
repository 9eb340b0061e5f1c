package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * The filters a category offers (param tag).
 */
public class ProductCategoryRequest extends FreshRequest<ProductCategoryResponse> {

	@Override
	public String getApi() {
		return "/product_categories";
	}

	@Override
	public Class<ProductCategoryResponse> getResponseClass() {
		return ProductCategoryResponse.class;
	}
}
