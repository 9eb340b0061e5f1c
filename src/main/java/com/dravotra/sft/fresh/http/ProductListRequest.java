package com.dravotra.sft.fresh.http;

import com.dravotra.sft.fresh.http.volley.FreshRequest;

/**
 * A page of products (params tag, page, per_page, and the filters tags[], min_price, max_price).
 */
public class ProductListRequest extends FreshRequest<ProductListResponse> {

	@Override
	public String getApi() {
		return "/products";
	}

	@Override
	public Class<ProductListResponse> getResponseClass() {
		return ProductListResponse.class;
	}
}
